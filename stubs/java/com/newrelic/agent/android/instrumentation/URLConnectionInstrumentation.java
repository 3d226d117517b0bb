// Stand-in for New Relic's URLConnectionInstrumentation (agent not served by the reachable Maven registry), for running under Robolectric: the connection opened by the plain URL.openConnection call is passed through unchanged.
package com.newrelic.agent.android.instrumentation;

import java.net.URLConnection;

public final class URLConnectionInstrumentation {

    private URLConnectionInstrumentation() {
    }

    /**
     * Call sites pass the result of {@code url.openConnection()}; it is returned as is, so the
     * caller's cast to HttpURLConnection (or HttpsURLConnection) holds.
     */
    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
