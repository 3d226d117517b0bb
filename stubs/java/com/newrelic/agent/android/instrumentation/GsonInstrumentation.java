// Stand-in for New Relic's GsonInstrumentation (agent not served by the reachable Maven registry), for running under Robolectric: each helper simply runs the plain Gson call it wraps.
package com.newrelic.agent.android.instrumentation;

import com.google.gson.Gson;

public final class GsonInstrumentation {

    private GsonInstrumentation() {
    }

    // ---- toJson: same as gson.toJson(...) ----

    public static String toJson(Gson gson, Object src) {
        return gson.toJson(src);
    }
}
