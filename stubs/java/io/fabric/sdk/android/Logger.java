// Stand-in for Fabric's Logger (io.fabric.sdk.android; not served by the reachable Maven registry), for running under Robolectric: only the log level the app reads.
package io.fabric.sdk.android;

public interface Logger {

    /** One of android.util.Log's priority constants. */
    int getLogLevel();
}
