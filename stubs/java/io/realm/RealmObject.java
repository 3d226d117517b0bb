// Stand-in for Realm, written for running the app on the JVM under Robolectric (the real library
// needs a native library). It keeps everything in memory and has only what the app calls.
package io.realm;

/**
 * Base class of the stored models. An instance remembers the store that holds it, set when it is
 * stored or read back, so that {@link #deleteFromRealm()} knows where to remove it from.
 */
public abstract class RealmObject {

    /** Store holding this instance, or null while it is held by none. Transient: kept out of Gson. */
    transient RealmStore realmStore;

    /**
     * Removes this instance from the store that holds it. The object itself stays readable. An
     * instance held by no store is left as it is.
     */
    public final void deleteFromRealm() {
        RealmStore store = realmStore;
        if (store != null) {
            store.remove(this);
        }
    }
}
