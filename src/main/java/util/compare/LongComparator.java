/*
 * Three-way long compare using comparisons rather than subtraction, so no overflow.
 */
package util.compare;

public final class LongComparator {
    public static int compare(long a, long b) {
        return a < b ? -1 : a > b ? 1 : 0;
    }
}
