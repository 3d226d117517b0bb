// Stand-in for Realm, written for running the app on the JVM under Robolectric (the real library
// needs a native library). It keeps everything in memory and has only what the app calls.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

/** Names of the classes in a schema, as far as a migration needs them. */
public class RealmSchema {

    private final Map<String, RealmObjectSchema> classes = new LinkedHashMap<>();

    RealmSchema() {
    }

    public synchronized boolean contains(String className) {
        return classes.containsKey(className);
    }

    /** Adds a class, or returns the one of that name if the schema already has it. */
    public synchronized RealmObjectSchema create(String className) {
        return classes.computeIfAbsent(className, RealmObjectSchema::new);
    }

    /** The class of that name, or null if the schema has none. */
    public synchronized RealmObjectSchema get(String className) {
        return classes.get(className);
    }
}
