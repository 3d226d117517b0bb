// Stand-in for Realm, written for running the app on the JVM under Robolectric (the real library
// needs a native library). It keeps everything in memory and has only what the app calls.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * The data of one configuration name: for each model class, its stored instances in insertion
 * order. Not part of Realm's API. All access is synchronized on the store.
 */
final class RealmStore {

    /**
     * The stores live only in memory for the life of the process, one per configuration name,
     * unlike Realm, which keeps each one in a file on disk, so nothing written here survives a
     * restart.
     */
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> STORED_FIELDS = Collections.synchronizedMap(new HashMap<>());

    private final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();

    /** Thread whose write transaction is open, or null. */
    private Thread transactionOwner;
    /** State at beginTransaction, put back by cancelTransaction. */
    private Snapshot snapshot;

    private RealmStore() {
    }

    static RealmStore forName(String name) {
        synchronized (STORES) {
            return STORES.computeIfAbsent(name, key -> new RealmStore());
        }
    }

    // ---- transactions ----

    synchronized void beginTransaction() {
        Thread current = Thread.currentThread();
        if (transactionOwner == current) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        while (transactionOwner != null) {
            try {
                wait();
            } catch (InterruptedException e) {
                current.interrupt();
                throw new IllegalStateException("Interrupted while waiting for another thread's write transaction", e);
            }
        }
        transactionOwner = current;
        snapshot = new Snapshot();
    }

    synchronized boolean isInTransaction() {
        return transactionOwner == Thread.currentThread();
    }

    synchronized void commitTransaction() {
        if (transactionOwner == Thread.currentThread()) {
            endTransaction();
        }
    }

    synchronized void cancelTransaction() {
        if (transactionOwner == Thread.currentThread()) {
            snapshot.restore();
            endTransaction();
        }
    }

    private void endTransaction() {
        transactionOwner = null;
        snapshot = null;
        notifyAll();
    }

    // ---- data ----

    /** Copy of the stored instances of exactly this class, in stored order. */
    synchronized List<RealmObject> objectsOf(Class<?> clazz) {
        List<RealmObject> table = tables.get(clazz);
        return table == null ? new ArrayList<>() : new ArrayList<>(table);
    }

    synchronized void upsert(RealmObject object) {
        store(object, Collections.newSetFromMap(new IdentityHashMap<>()));
    }

    synchronized void remove(RealmObject object) {
        List<RealmObject> table = tables.get(object.getClass());
        if (table != null) {
            int index = indexOfInstance(table, object);
            if (index >= 0) {
                table.remove(index);
            }
        }
        if (object.realmStore == this) {
            // Only the link to the store is dropped, so the removed instance stays fully readable,
            // unlike Realm, where a deleted object becomes invalid and reading its fields throws.
            object.realmStore = null;
        }
    }

    synchronized void deleteAll(Class<?> clazz) {
        List<RealmObject> table = tables.get(clazz);
        if (table == null) {
            return;
        }
        for (RealmObject object : table) {
            if (object.realmStore == this) {
                object.realmStore = null;
            }
        }
        table.clear();
    }

    private void store(RealmObject object, Set<RealmObject> visited) {
        if (!visited.add(object)) {
            return;
        }
        Class<?> clazz = object.getClass();
        List<RealmObject> table = tables.computeIfAbsent(clazz, key -> new ArrayList<>());
        int self = indexOfInstance(table, object);
        Field primaryKey = primaryKey(clazz);
        int same = -1;
        if (primaryKey != null) {
            Object key = read(primaryKey, object);
            for (int i = 0; i < table.size(); i++) {
                if (table.get(i) != object && Objects.equals(read(primaryKey, table.get(i)), key)) {
                    same = i;
                    break;
                }
            }
        }
        if (same >= 0) {
            RealmObject replaced = table.get(same);
            if (self >= 0) {
                table.remove(same);
            } else {
                table.set(same, object);
            }
            if (replaced.realmStore == this) {
                replaced.realmStore = null;
            }
        } else if (self < 0) {
            // The caller's own instance is kept and its later field changes show up in the store
            // at once, unlike Realm's insertOrUpdate, which copies the values in and leaves the
            // argument unmanaged.
            table.add(object);
        }
        object.realmStore = this;

        // Linked objects and the objects in list fields are stored along with it.
        for (Field field : storedFields(clazz)) {
            Object value = read(field, object);
            if (value instanceof RealmObject) {
                store((RealmObject) value, visited);
            } else if (value instanceof Collection) {
                for (Object element : new ArrayList<>((Collection<?>) value)) {
                    if (element instanceof RealmObject) {
                        store((RealmObject) element, visited);
                    }
                }
            }
        }
    }

    private static int indexOfInstance(List<RealmObject> table, RealmObject object) {
        for (int i = 0; i < table.size(); i++) {
            if (table.get(i) == object) {
                return i;
            }
        }
        return -1;
    }

    // ---- reflection ----

    /** The field of that name in the class or a superclass below RealmObject. */
    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(name) && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' not found in " + clazz.getName());
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Instance fields of the class and its superclasses below RealmObject, less @Ignore and transient ones. */
    private static List<Field> storedFields(Class<?> clazz) {
        return STORED_FIELDS.computeIfAbsent(clazz, key -> {
            List<Field> fields = new ArrayList<>();
            for (Class<?> c = key; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                            || field.isAnnotationPresent(Ignore.class) || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            return Collections.unmodifiableList(fields);
        });
    }

    /** The field annotated @PrimaryKey in the class or a superclass, or null if there is none. */
    private static Field primaryKey(Class<?> clazz) {
        for (Field field : storedFields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    // ---- rollback ----

    /** Table contents, stored field values and list contents as they were at beginTransaction. */
    private final class Snapshot {

        private final Map<Class<?>, List<RealmObject>> savedTables = new LinkedHashMap<>();
        private final Map<RealmObject, Object[]> savedFields = new IdentityHashMap<>();
        private final Map<Collection<Object>, List<Object>> savedLists = new IdentityHashMap<>();

        Snapshot() {
            for (Map.Entry<Class<?>, List<RealmObject>> entry : tables.entrySet()) {
                savedTables.put(entry.getKey(), new ArrayList<>(entry.getValue()));
                for (RealmObject object : entry.getValue()) {
                    save(object);
                }
            }
        }

        @SuppressWarnings("unchecked")
        private void save(RealmObject object) {
            List<Field> fields = storedFields(object.getClass());
            Object[] values = new Object[fields.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = read(fields.get(i), object);
                if (values[i] instanceof Collection && !savedLists.containsKey(values[i])) {
                    Collection<Object> list = (Collection<Object>) values[i];
                    savedLists.put(list, new ArrayList<>(list));
                }
            }
            savedFields.put(object, values);
        }

        void restore() {
            for (List<RealmObject> table : tables.values()) {
                for (RealmObject object : table) {
                    if (!savedFields.containsKey(object) && object.realmStore == RealmStore.this) {
                        object.realmStore = null;
                    }
                }
            }
            tables.clear();
            for (Map.Entry<Class<?>, List<RealmObject>> entry : savedTables.entrySet()) {
                tables.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
            for (Map.Entry<RealmObject, Object[]> entry : savedFields.entrySet()) {
                RealmObject object = entry.getKey();
                List<Field> fields = storedFields(object.getClass());
                Object[] values = entry.getValue();
                for (int i = 0; i < values.length; i++) {
                    write(fields.get(i), object, values[i]);
                }
                object.realmStore = RealmStore.this;
            }
            for (Map.Entry<Collection<Object>, List<Object>> entry : savedLists.entrySet()) {
                entry.getKey().clear();
                entry.getKey().addAll(entry.getValue());
            }
        }
    }
}
