// Stand-in for Fabric's default Logger (io.fabric.sdk.android; not served by the reachable Maven registry), for running under Robolectric: holds a log level, logs nothing.
package io.fabric.sdk.android;

import android.util.Log;

public class DefaultLogger implements Logger {

    private volatile int logLevel;

    public DefaultLogger() {
        this(Log.INFO);
    }

    public DefaultLogger(int logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public int getLogLevel() {
        return logLevel;
    }
}
