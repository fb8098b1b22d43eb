package com.lanrario.datawarehouse.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Clock readings and the time texts used in events and countdowns.
 */
public class TimeUtil {
    private static final long THIRTY_SECONDS_MILLIS = 30 * 1000L;

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long getCurrentTimeSeconds() {
        return System.currentTimeMillis() / 1000L;
    }

    /**
     * True when the time (milliseconds) lies more than 30 seconds in the past.
     */
    public static boolean isMoreThirtySecond(long timeMillis) {
        return getCurrentTimeMillis() - timeMillis > THIRTY_SECONDS_MILLIS;
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" in UTC for a time in milliseconds.
     */
    public static String getMilliSecondDateFromTimeStampUTC(long timeMillis) {
        return formatUTC("yyyy-MM-dd HH:mm:ss", timeMillis);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" in UTC for a time in seconds.
     */
    public static String getSecondDateFromTimeStampUTC(long timeSeconds) {
        return formatUTC("yyyy-MM-dd HH:mm:ss", timeSeconds * 1000L);
    }

    /**
     * "yyyy-MM-dd" in UTC for a time in seconds.
     */
    public static String formatTimeYYYYMMDDUTC(long timeSeconds) {
        return formatUTC("yyyy-MM-dd", timeSeconds * 1000L);
    }

    /**
     * A duration in milliseconds as two-digit fields joined by ":", the last {@code fields} of
     * days, hours, minutes, seconds; the first field shown also holds the larger units. For
     * example 3,725,000 ms with 3 fields gives "01:02:05".
     */
    public static String getFormateMillis(long millis, int fields) {
        return getFormateSeconds(millis / 1000L, fields);
    }

    /**
     * As getFormateMillis, for a duration in seconds: 90,061 s with 4 fields gives "01:01:01:01".
     */
    public static String getFormateSecondsUnlimitedCard(long seconds, int fields) {
        return getFormateSeconds(seconds, fields);
    }

    /**
     * Elapsed seconds as "mm:ss", or "hh:mm:ss" from one hour on.
     */
    public static String getStopWatchTimeString(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        return getFormateSeconds(seconds, seconds >= 3600 ? 3 : 2);
    }

    private static String getFormateSeconds(long seconds, int fields) {
        if (seconds < 0) {
            seconds = 0;
        }
        long[] units = {seconds / 86400, seconds / 3600 % 24, seconds / 60 % 60, seconds % 60};
        long[] limits = {Long.MAX_VALUE, 24, 60, 60};
        int count = Math.max(1, Math.min(fields, units.length));
        int first = units.length - count;
        // the first field shown carries every larger unit
        long head = units[first];
        for (int i = first - 1, factor = 1; i >= 0; i--) {
            factor *= limits[i + 1];
            head += units[i] * factor;
        }
        StringBuilder builder = new StringBuilder(String.format(Locale.US, "%02d", head));
        for (int i = first + 1; i < units.length; i++) {
            builder.append(':').append(String.format(Locale.US, "%02d", units[i]));
        }
        return builder.toString();
    }

    private static String formatUTC(String pattern, long timeMillis) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(timeMillis));
    }
}
