/*
 * Formats how long ago a user was active, and computes age in whole years from a birth date.
 * formatActiveAgo picks English text for minutes, hours or days under a week, and resource strings
 * for under 30 days or older. getAge returns 0 on any exception, including a birth date in the
 * future.
 */
package cool.monkey.android.util;

import android.text.format.DateUtils;

import cool.monkey.android.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils2 {
    private static DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static DateFormat shortDateTimeFormat = new SimpleDateFormat("MM-dd HH:mm");
    private static DateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private static DateFormat yearFormat = new SimpleDateFormat("yyyy");
    private static DateFormat shortDateFormat = new SimpleDateFormat("yy-MM-dd");
    private static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static String formatActiveAgo(long lastActiveTime) {
        long now = System.currentTimeMillis();
        // lastActiveTime is in seconds; it is scaled to milliseconds before subtracting.
        long duration = now - lastActiveTime * 1000L;
        if (duration < 0L) {
            return "Active 0min ago";
        } else if (duration < DateUtils.DAY_IN_MILLIS) {
            // Integer division floors each bucket. For example, 59 seconds gives "Active 0m ago",
            // 90 minutes "Active 1h ago", and 3.5 days "Active 3d ago".
            if (duration < DateUtils.HOUR_IN_MILLIS) {
                long min = duration / (60L * 1000L);
                return String.format("Active %dm ago", min);
            } else {
                long h = duration / DateUtils.HOUR_IN_MILLIS;
                return String.format("Active %dh ago", h);
            }
        } else if (duration < DateUtils.WEEK_IN_MILLIS) {
            long day = duration / DateUtils.DAY_IN_MILLIS;
            return String.format("Active %dd ago", day);
        } else if (duration < 30L * DateUtils.DAY_IN_MILLIS) {
            return ResourceUtils.getStringById(R.string.last_active_week);
        } else {
            return ResourceUtils.getStringById(R.string.last_active_month);
        }
    }

    public static int getAge(Date birthDate) {
        try {
            int age = 0;
            // One Calendar is reused: today's fields are read before setTime replaces them with
            // the birth date.
            Calendar now = Calendar.getInstance();
            if (now.getTime().before(birthDate)) {
                throw new IllegalArgumentException("The birthDay is before Now.It's unbelievable!");
            }
            int yearNow = now.get(Calendar.YEAR);
            int monthNow = now.get(Calendar.MONTH);
            int dayOfMonthNow = now.get(Calendar.DAY_OF_MONTH);
            now.setTime(birthDate);
            int yearBirth = now.get(Calendar.YEAR);
            int monthBirth = now.get(Calendar.MONTH);
            int dayOfMonthBirth = now.get(Calendar.DAY_OF_MONTH);
            age = yearNow - yearBirth;
            // Subtracts a year when the birthday has not come yet this year. For example, someone
            // born 20 calendar years ago in the current month, on day 15, checked on day 10, gets
            // 19.
            if (monthNow <= monthBirth) {
                if (monthNow == monthBirth) {
                    if (dayOfMonthNow < dayOfMonthBirth) {
                        age--;
                    }
                } else {
                    age--;
                }
            }
            return age;
        } catch (Exception e) {
            return 0;
        }
    }

}
