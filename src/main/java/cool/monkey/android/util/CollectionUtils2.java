/*
 * Answers emptiness and match questions about collections and maps that may be null. The three
 * alias methods just route to the two isEmpty overloads, while findFirst and anyMatch treat a null
 * collection as one with no elements.
 */
package cool.monkey.android.util;

import java.util.Collection;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Null-safe emptiness checks: null counts as empty.
 */
public class CollectionUtils2 {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isListEmpty(Collection<?> list) {
        return isEmpty(list);
    }

    public static boolean isMapEmpty(Map<?, ?> map) {
        return isEmpty(map);
    }

    public static boolean isEmptyMap(Map<?, ?> map) {
        return isEmpty(map);
    }

    /**
     * The first element that matches, or null when none does or the collection is null.
     */
    public static <T> T findFirst(Collection<T> collection, Predicate<? super T> predicate) {
        if (collection == null) return null;
        // Stops at the first element the predicate accepts; the predicate is only used when there
        // is an element to test.
        for (T item : collection) {
            // A null element that matches also yields null, so the result cannot tell it apart
            // from no match.
            if (predicate.test(item)) return item;
        }
        return null;
    }

    public static <T> boolean anyMatch(Collection<T> collection, Predicate<? super T> predicate) {
        if (collection == null) return false;
        for (T item : collection) {
            if (predicate.test(item)) return true;
        }
        return false;
    }
}
