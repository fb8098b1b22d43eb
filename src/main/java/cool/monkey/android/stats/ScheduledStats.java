/*
 * Declares timing fields for a start time, an end time and a total duration, a static instance
 * slot and a tag, alongside static reset, start and stop hooks and an instance stats-map getter.
 */
package cool.monkey.android.stats;

import java.util.Map;

public class ScheduledStats {
    private static final String TAG = "p";

    private static ScheduledStats instance;

    private long startTime;
    private long endTime;
    private long totalDuration;

    // These hooks currently do nothing.
    public static void reset() {
    }

    public static void start() {
    }

    public static void stop() {
    }

    // Always throws a NullPointerException.
    public Map<String, String> getStatsMap() {
        throw null;
    }

}
