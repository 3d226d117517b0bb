// Stand-in for Realm, written for running the app on the JVM under Robolectric (the real library
// needs a native library). It keeps everything in memory and has only what the app calls.
package io.realm;

import android.content.Context;

/**
 * A handle on the in-memory store of one configuration. Every instance opened with a
 * configuration of the same name sees the same data and the same write transaction (which, as
 * in Realm, belongs to the thread that began it). Objects stay readable after {@link #close()}.
 */
public class Realm {

    private static final RealmConfiguration DEFAULT_CONFIGURATION = new RealmConfiguration.Builder().build();

    private final RealmStore store;
    private boolean closed;

    private Realm(RealmConfiguration configuration) {
        this.store = RealmStore.forName(configuration.name());
    }

    /** There is no native library to load on the JVM, so this has nothing to do. */
    public static void init(Context context) {
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(configuration);
    }

    /** An instance for the configuration named "default.realm". */
    public static Realm getDefaultInstance() {
        return new Realm(DEFAULT_CONFIGURATION);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, clazz);
    }

    /**
     * Starts a write transaction for the calling thread. Throws IllegalStateException if this
     * thread already has one open on this store; waits while another thread has one.
     */
    public void beginTransaction() {
        store.beginTransaction();
    }

    /** Keeps the writes made since beginTransaction. Does nothing if this thread has none open. */
    public void commitTransaction() {
        store.commitTransaction();
    }

    /**
     * Puts the store back as it was at beginTransaction: objects added since are dropped, deleted
     * ones come back, and the stored fields of the objects held then get their old values again.
     * Does nothing if this thread has no transaction open.
     */
    public void cancelTransaction() {
        store.cancelTransaction();
    }

    public boolean isInTransaction() {
        return store.isInTransaction();
    }

    /**
     * Stores the given object itself, replacing a stored object with the same primary key in its
     * place, or appending it if there is none (or the class has no primary key). Linked objects
     * and objects in its RealmList fields are stored the same way.
     */
    public void insertOrUpdate(RealmObject object) {
        store.upsert(object);
    }

    /** As {@link #insertOrUpdate(RealmObject)}; returns the stored instance, which is the argument. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        store.upsert(object);
        return object;
    }

    /** Removes every stored object of that class. */
    public void delete(Class<? extends RealmObject> clazz) {
        store.deleteAll(clazz);
    }

    /** Marks this instance closed; the data stays in the store, and objects read stay usable. */
    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }
}
