// Stand-in for Realm, written for running the app on the JVM under Robolectric (the real library
// needs a native library). It keeps everything in memory and has only what the app calls.
package io.realm;

import java.util.ArrayList;

/** List field of a model: an ordinary ArrayList, stored with the object that holds it. */
public class RealmList<E> extends ArrayList<E> {

    private static final long serialVersionUID = 1L;

    public RealmList() {
        super();
    }
}
