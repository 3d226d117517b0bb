package com.selroria.host;

import android.webkit.WebView;

import java.io.IOException;
import java.util.Collections;

/** Test-side access to the phone's web view stand-in: loads what the app asked a WebView for, fills and submits its form. */
public final class WebFixture {
    private final PhoneWeb web = new PhoneWeb();

    /** Loads the page the app last asked the web view for, reporting it to the app's WebViewClient; false when nothing new. */
    public boolean load(WebView view) {
        return web.update(Collections.singletonList(view));
    }

    public void fill(WebView view, String field, String value) {
        web.fill(view, field, value);
    }

    public void submit(WebView view, String button) throws IOException {
        web.submit(view, button);
    }
}
