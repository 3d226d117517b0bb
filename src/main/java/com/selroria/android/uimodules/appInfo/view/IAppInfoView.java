/*
 * Interface with one no-argument method, setDataToViews, that an implementing view must provide.
 */
package com.selroria.android.uimodules.appInfo.view;

public interface IAppInfoView {
    void setDataToViews();
}
