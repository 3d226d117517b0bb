// Stand-in for Realm, written for running the app on the JVM under Robolectric (the real library
// needs a native library). It keeps everything in memory and has only what the app calls.
package io.realm;

/**
 * Upgrades a stored schema. The in-memory stand-in never has an older schema on disk, so
 * {@link Realm} never calls it; the interface exists for the app's migration class to compile.
 */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
