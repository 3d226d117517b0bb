// Stand-in for Realm, written for running the app on the JVM under Robolectric (the real library
// needs a native library). It keeps everything in memory and has only what the app calls.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Conditions on one class, all of which must hold, plus an optional sort. Fields are found by
 * name with reflection and compared with the given values when the query runs.
 */
public class RealmQuery<E extends RealmObject> {

    private final RealmStore store;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private final List<Comparator<Object>> sorts = new ArrayList<>();

    RealmQuery(RealmStore store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return addEqualTo(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return addEqualTo(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Double value) {
        return addEqualTo(fieldName, value);
    }

    /** Field value starts with the given text; with Case.INSENSITIVE letters match in any case. */
    public RealmQuery<E> beginsWith(String fieldName, String value, Case casing) {
        Field field = RealmStore.field(clazz, fieldName);
        boolean ignoreCase = casing == Case.INSENSITIVE;
        conditions.add(object -> {
            Object actual = RealmStore.read(field, object);
            if (!(actual instanceof String) || value == null) {
                return false;
            }
            String text = (String) actual;
            return text.regionMatches(ignoreCase, 0, value, 0, value.length());
        });
        return this;
    }

    /** Field value lies from start to end, both included. A null field value does not match. */
    public RealmQuery<E> between(String fieldName, Date start, Date end) {
        Field field = RealmStore.field(clazz, fieldName);
        conditions.add(object -> {
            Object actual = RealmStore.read(field, object);
            if (!(actual instanceof Date)) {
                return false;
            }
            Date date = (Date) actual;
            return date.compareTo(start) >= 0 && date.compareTo(end) <= 0;
        });
        return this;
    }

    /**
     * Orders the results by the field; null counts as lowest, so it comes first in ascending order
     * and last in descending order. Equal values keep their stored order.
     */
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Field field = RealmStore.field(clazz, fieldName);
        Comparator<Object> byField = (a, b) -> compareValues(RealmStore.read(field, a), RealmStore.read(field, b));
        sorts.add(sortOrder == Sort.DESCENDING ? byField.reversed() : byField);
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(run());
    }

    /** First result, or null if nothing matches. */
    public E findFirst() {
        List<E> results = run();
        return results.isEmpty() ? null : results.get(0);
    }

    public long count() {
        return run().size();
    }

    private RealmQuery<E> addEqualTo(String fieldName, Object value) {
        Field field = RealmStore.field(clazz, fieldName);
        conditions.add(object -> valuesEqual(RealmStore.read(field, object), value));
        return this;
    }

    private List<E> run() {
        List<E> matches = new ArrayList<>();
        for (RealmObject object : store.objectsOf(clazz)) {
            boolean all = true;
            for (Predicate<Object> condition : conditions) {
                if (!condition.test(object)) {
                    all = false;
                    break;
                }
            }
            if (all) {
                matches.add(clazz.cast(object));
            }
        }
        // Sorting by each sort in turn, stably, makes the last sort the main order.
        for (Comparator<Object> sort : sorts) {
            matches.sort(sort);
        }
        for (E match : matches) {
            match.realmStore = store;
        }
        return matches;
    }

    private static boolean valuesEqual(Object actual, Object expected) {
        if (actual instanceof Number && expected instanceof Number) {
            return ((Number) actual).doubleValue() == ((Number) expected).doubleValue();
        }
        return Objects.equals(actual, expected);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return ((Comparable) a).compareTo(b);
    }
}
