package cool.monkey.android.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of moments and stories for labels, in the device's time zone: the time of day, the day
 * of the week, or the date.
 */
public class DateUtils {

    /** 14:05 */
    public static String formatTime(long millis) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    /** Monday */
    public static String formatDayOfWeek(long millis) {
        return new SimpleDateFormat("EEEE", Locale.getDefault()).format(new Date(millis));
    }

    /** 03/21/2024 */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(new Date(millis));
    }
}
