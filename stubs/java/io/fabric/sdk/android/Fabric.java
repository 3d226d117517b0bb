// Stand-in for Fabric (io.fabric.sdk.android, the crash-reporting kit host; not served by the reachable Maven registry), for running under Robolectric: only the logger is offered, nothing is reported.
package io.fabric.sdk.android;

public final class Fabric {

    private static final Logger DEFAULT_LOGGER = new DefaultLogger();

    private Fabric() {
    }

    /** Always available, initialised or not. */
    public static Logger getLogger() {
        return DEFAULT_LOGGER;
    }
}
