// Stand-in for Fabric (io.fabric.sdk.android, the crash-reporting kit host; not served by the reachable Maven registry), for running under Robolectric: only the logger is offered, nothing is reported.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Fabric {

    private static final Logger DEFAULT_LOGGER = new DefaultLogger();

    private final Context context;
    private final List<Kit> kits;

    private Fabric(Context context, Kit[] kits) {
        this.context = context;
        this.kits = kits == null ? Collections.<Kit>emptyList()
                : Collections.unmodifiableList(Arrays.asList(kits.clone()));
    }

    /** Always available, initialised or not. */
    public static Logger getLogger() {
        return DEFAULT_LOGGER;
    }
}
