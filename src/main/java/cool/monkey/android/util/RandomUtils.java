/*
 * Picks pseudo-random integers from a half-open range; randomUpTo delegates to randomBetween,
 * which creates a new Random on every call.
 */
package cool.monkey.android.util;

import java.util.Random;

public class RandomUtils {
    /**
     * Returns a value in [0, value) for positive value, for example 0..4 for 5; zero or negative
     * input returns 0 through the guards in randomBetween.
     */
    public static int randomUpTo(int value) {
        return randomBetween(0, value);
    }

    /**
     * Returns a value in [min, max), excluding max: randomBetween(3, 7) gives bound 4 and a result
     * of 3, 4, 5 or 6. An inverted range returns 0, not min.
     */
    public static int randomBetween(int min, int max) {
        if (min > max) {
            return 0;
        }

        // Needed because nextInt requires a positive bound; equal ends would give bound 0.
        if (min == max) {
            return min;
        }

        int bound = max - min;
        int random = new Random().nextInt(bound);
        return min + random;
    }
}
