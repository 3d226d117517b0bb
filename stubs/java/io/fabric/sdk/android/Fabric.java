// Stand-in for Fabric (io.fabric.sdk.android, the crash-reporting kit host; not served by the reachable Maven registry), for running under Robolectric: with(...) only remembers the kits, nothing is reported.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Fabric {

    private static volatile Fabric singleton;
    private static final Logger DEFAULT_LOGGER = new DefaultLogger();

    private final Context context;
    private final List<Kit> kits;

    private Fabric(Context context, Kit[] kits) {
        this.context = context;
        this.kits = kits == null ? Collections.<Kit>emptyList()
                : Collections.unmodifiableList(Arrays.asList(kits.clone()));
    }

    /** Remembers the context and kits; starts no service. The first call wins, as for a singleton. */
    public static Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            synchronized (Fabric.class) {
                if (singleton == null) {
                    singleton = new Fabric(context, kits);
                }
            }
        }
        return singleton;
    }

    public static boolean isInitialized() {
        return singleton != null;
    }

    /** Always available, initialised or not. */
    public static Logger getLogger() {
        return DEFAULT_LOGGER;
    }

    public Context getContext() {
        return context;
    }

    public List<Kit> getKits() {
        return kits;
    }
}
