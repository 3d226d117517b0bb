/*
 * Marker interface with no methods, implemented by AppSettingMapperImpl.
 */
package com.selroria.android.dataconverters;

public interface IAppSettingsMapper {
}
