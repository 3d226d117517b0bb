// Stand-in for the New Relic Android agent's NewRelic entry point (not served by the reachable Maven registry), for running under Robolectric: it records its settings and reports nothing.
package com.newrelic.agent.android;

import android.content.Context;

/**
 * Builder-like entry point: {@code NewRelic.withApplicationToken(token).withLogLevel(level).start(context)}.
 * Starting only marks the agent as started; no data is collected or sent.
 */
public final class NewRelic {

    private static volatile boolean started;

    private final String applicationToken;
    private int logLevel;

    private NewRelic(String applicationToken) {
        this.applicationToken = applicationToken;
    }

    public static NewRelic withApplicationToken(String applicationToken) {
        return new NewRelic(applicationToken);
    }

    public NewRelic withLogLevel(int logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    /** Accepts any Context (the app passes its Application). Does nothing but mark the agent started. */
    public void start(Context context) {
        started = true;
    }
}
