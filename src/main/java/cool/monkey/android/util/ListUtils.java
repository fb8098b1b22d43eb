/*
 * Small list helpers: build an ArrayList from varargs, and swap an equal element in place.
 */
package cool.monkey.android.util;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {
    public static <T> ArrayList<T> newArrayList(T... e) {
        ArrayList<T> result = new ArrayList<>(e.length);
        for (T anE : e) {
            result.add(anE);
        }
        return result;
    }

    /**
     * 替换列表中指定的元素。如果现有列表中有相同元素，则替换为新 item。如果没有，则不变化。
     */
    public static <T> List<T> replaceEqual(@NonNull List<T> list, @NonNull T item) {
        int len = list.size();
        for (int i = 0; i < len; i++) {
            T t = list.get(i);
            if (item.equals(t)) {
                list.set(i, item);
                // Only the first element that equals item is replaced. The same list is changed in
                // place and returned; with no match, it comes back unchanged.
                break;
            }
        }
        return list;
    }

}
