/*
 * Three-way int compare and range clamp: clamp(15, 0, 10) gives 10, clamp(-3, 0, 10) gives 0, and
 * min above max throws IllegalArgumentException.
 */
package util.compare;

import com.google.common.base.Preconditions;

public final class IntMath extends ComparisonBase {
    public static int compare(int a, int b) {
        return a < b ? -1 : a > b ? 1 : 0;
    }
    
    public static int clamp(int value, int min, int max) {
        Preconditions.checkArgument(min <= max, "min (%s) must be less than or equal to max (%s)", min, max);
        return Math.min(Math.max(value, min), max);
    }
}
