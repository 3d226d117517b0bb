/*
 * Callback that receives a URL string for its implementer to parse.
 */
package com.selroria.android.uimodules.booking.view;

public interface IBDAWebClientView {
    void parseUrlData(String url);
}
