// Stand-in for Realm, written for running the app on the JVM under Robolectric (the real library
// needs a native library). It keeps everything in memory and has only what the app calls.
package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * Read-only list of the objects a query matched, in result order. The elements are the stored
 * instances themselves. The list is taken when the query runs; later writes do not change it.
 */
public class RealmResults<E> extends AbstractList<E> {

    private final List<E> items;

    RealmResults(List<E> items) {
        this.items = items;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
