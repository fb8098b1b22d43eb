package cool.monkey.android.util;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import java.util.Random;

public class RandomPercent {
    /**
     * Returns 1 to 100 inclusive; a null source is replaced by a new Random seeded from the clock.
     */
    public static int randomPercent(@Nullable Random random) {
        if (random == null) {
            random = new Random(System.currentTimeMillis());
        }

        return random.nextInt(100) + 1; // range 1 ~ 100
    }

    /**
     * Determine with a given chance percent
     * @param chancePercent from 0~100
     * @return true, false
     */
    public static boolean rollChance(@IntRange(from = 0, to = 100) int chancePercent) {
        // 0 always gives false and 100 always gives true.
        return rollChanceRange(0, chancePercent, null);
    }

    /**
     * Determine whether a random percent falls in (start, end]
     * @param chancePercentStart from 0~100, treated as 0 when not below the end
     * @param chancePercentEnd from 0~100
     * @param random source of randomness, or null for a new one
     * @return true, false
     */
    public static boolean rollChanceRange(
            @IntRange(from = 0, to = 100) int chancePercentStart,
            @IntRange(from = 0, to = 100) int chancePercentEnd,
            @Nullable Random random
    ) {
        // An end of zero or below never succeeds.
        if (chancePercentEnd <= 0) {
            return false;
        }

        if (chancePercentStart >= chancePercentEnd) {
            chancePercentStart = 0;
        }

        int percent = randomPercent(random);
        // Succeeds with a chance of (end - start) percent, e.g. start 20, end 50 matches 21 to 50,
        // a 30 percent chance.
        return percent > chancePercentStart && percent <= chancePercentEnd;
    }

    public static boolean rollChanceWithRandom(@IntRange(from = 0, to = 100) int chancePercent, @Nullable Random random) {
        return rollChanceRange(0, chancePercent, random);
    }

    public static boolean isInRangeFromZero(@IntRange(from = 0, to = 100)int end, @IntRange(from = 0, to = 100) int value) {
        return isInRange(0, end, value);
    }

    /**
     * Applies the rules of rollChanceRange to a given value instead of a random one.
     */
    public static boolean isInRange(@IntRange(from = 0, to = 100)int start, @IntRange(from = 0, to = 100) int end, @IntRange(from = 0, to = 100) int value) {
        if (end <= 0) {
            return false;
        }

        if (start >= end) {
            start = 0;
        }

        return value > start && value <= end;
    }
}
