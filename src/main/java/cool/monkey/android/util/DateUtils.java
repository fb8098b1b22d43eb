package cool.monkey.android.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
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

    /** Whether the time falls on today's date. */
    public static boolean isToday(long millis) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar now = Calendar.getInstance();
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    /** 03/21/2024 */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(new Date(millis));
    }
}
