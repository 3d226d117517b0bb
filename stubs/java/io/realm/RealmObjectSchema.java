// Stand-in for Realm, written for running the app on the JVM under Robolectric (the real library
// needs a native library). It keeps everything in memory and has only what the app calls.
package io.realm;

import java.util.LinkedHashSet;
import java.util.Set;

/** Field names of one class in a {@link RealmSchema}; attributes and types are not kept. */
public class RealmObjectSchema {

    private final Set<String> fields = new LinkedHashSet<>();

    RealmObjectSchema(String className) {
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        addName(fieldName);
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, Class<?> primitiveType) {
        addName(fieldName);
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        addName(fieldName);
        return this;
    }

    /** Whether the field may hold null is not recorded. */
    public RealmObjectSchema setRequired(String fieldName, boolean required) {
        return this;
    }

    public boolean hasField(String fieldName) {
        synchronized (fields) {
            return fields.contains(fieldName);
        }
    }

    private void addName(String fieldName) {
        synchronized (fields) {
            fields.add(fieldName);
        }
    }
}
