/*
 * Orders false before true: compare(true, false) is 1, reversed -1.
 */
package util.compare;

public final class BooleanComparator {
    public static int compare(boolean a, boolean b) {
        return a == b ? 0 : (a ? 1 : -1);
    }
}
