// Stand-in for Realm, written for running the app on the JVM under Robolectric (the real library
// needs a native library). It keeps everything in memory and has only what the app calls.
package io.realm;

/** Sort order for {@link RealmQuery#sort(String, Sort)}. */
public enum Sort {
    ASCENDING,
    DESCENDING
}
