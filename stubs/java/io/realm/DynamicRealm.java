// Stand-in for Realm, written for running the app on the JVM under Robolectric (the real library
// needs a native library). It keeps everything in memory and has only what the app calls.
package io.realm;

/**
 * Schema-level view handed to a {@link RealmMigration}. Holds only a {@link RealmSchema}; nothing
 * in the stand-in creates one outside this package, because no migration ever runs.
 */
public class DynamicRealm {

    private final RealmSchema schema = new RealmSchema();

    DynamicRealm() {
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
