// Stand-in for the New Relic Android agent's NewRelic entry point (not served by the reachable Maven registry), for running under Robolectric: it records its settings and reports nothing.
package com.newrelic.agent.android;

import android.content.Context;

/**
 * Builder-like entry point: {@code NewRelic.withApplicationToken(token).withLogLevel(level).start(context)}.
 * Nothing is collected or sent.
 */
public final class NewRelic {

    private NewRelic() {
    }

    public static NewRelic withApplicationToken(String applicationToken) {
        return new NewRelic();
    }

    public NewRelic withLogLevel(int logLevel) {
        return this;
    }

    /** Accepts any Context (the app passes its Application). */
    public void start(Context context) {
    }
}
