/*
 * Time helpers of three kinds: formatting durations given in milliseconds, checking instants
 * against the device clock and default time zone, and parsing and formatting dates with
 * SimpleDateFormat patterns. checkAndMark reads and writes per-account preferences, and
 * calculateAge takes today's date from AppManager's server time rather than the device clock. Most
 * formatters build a new SimpleDateFormat per call, while formatSmartDate reuses shared static
 * instances.
 */
package cool.monkey.android.util;

import cool.monkey.android.base.AppManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class TimeUtils {

    public final static long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1);
    public final static long ONE_HOUR_MILLIS = TimeUnit.HOURS.toMillis(1);
    public final static long ONE_MINUTE_MILLIS = TimeUnit.MINUTES.toMillis(1);
    private static SimpleDateFormat hourFormat = new SimpleDateFormat("HH");
    private static DateFormat amPmTimeFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
    private static DateFormat monthDayFormat = new SimpleDateFormat("MM/dd");
    private static DateFormat shortTimeFormat = new SimpleDateFormat("hh:mm");
    private static DateFormat monthDayTimeFormat = new SimpleDateFormat("MM/dd hh:mm");
    private static DateFormat monthDayYearFormat = new SimpleDateFormat("MM/dd/yyyy");

    public static String formatDateLong(long date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH);
        return simpleDateFormat.format(new Date(date));
    }

    /**
     * Returns true once the stored record time lies on an earlier date, and latches that into
     * dailyCheckKey so later calls keep returning true after the date check stops firing; a stored
     * time of 0 counts as changed. recordKey is never written and dailyCheckKey never cleared
     * here, so callers manage both.
     */
    public static boolean checkAndMark(String recordKey, String dailyCheckKey) {
        long timeMillis = SharedPrefs.getInstance().getLongForAccount(recordKey);
        if (TimeUtils.isDateChangedFrom(timeMillis)) {
            // 只要有一次跨日，所有的关于日的厅都会被记录下来，并不会因为下一次的超过日期而在跨1日
            SharedPrefs.getInstance().putBooleanForAccount(dailyCheckKey, true);
            return true;
        }
        return SharedPrefs.getInstance().getBooleanForAccount(dailyCheckKey);
    }

    /**
     * Treats the value as a duration: 5,430,000 ms gives hours 1 and minutes 30. Hours are not
     * wrapped at 24.
     */
    public static String formatHoursMinutes(long timeMillis) {
        int hours = getHours(timeMillis);
        int minutesOfHour = getMinutesOfHour(timeMillis);
        return StringUtils.padTwoDigits(hours) + ":" +
                StringUtils.padTwoDigits(minutesOfHour);
    }

    public static int getHours(long timeMillis) {
        return (int) (timeMillis / ONE_HOUR_MILLIS);
    }

    /**
     * Minutes are total minutes, not wrapped at 60: 3,725,000 ms gives m = 62 and s = 5.
     */
    public static String formatMinutesSeconds(long timeMillis) {
        long m = timeMillis / 1000 / 60;
        long msWithoutMinutes = timeMillis % ONE_MINUTE_MILLIS;
        long s = msWithoutMinutes / 1000;
        return StringUtils.padTwoDigitsLong(m) + ":" + StringUtils.padTwoDigitsLong(s);
    }

    public static int getMinutesOfHour(long timeMillis) {
        return (int) ((timeMillis % ONE_HOUR_MILLIS) / ONE_MINUTE_MILLIS);
    }

    /**
     * Parses in the default time zone; a parse failure returns 0, which cannot be told apart from
     * an input that is exactly the epoch.
     */
    public static long parseMillis(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(time);
            return date == null ? 0 : date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Takes seconds, which are multiplied by 1000. Instants on or after today's local midnight, as
     * isToday decides, show as hh:mm with AM/PM; earlier ones show as MM/dd.
     */
    public static String formatSmartDate(long time) {
        long realTime = time * 1000;
        DateFormat sdf;
        if (isToday(realTime)) {
            sdf = amPmTimeFormat;
        } else {
            sdf = monthDayFormat;
        }
        return sdf.format(new Date(realTime));
    }

    /**
     * Months are zero-based as in Calendar, which is how getAgeFromBirthday passes them. Age drops
     * by one while this year's birthday is still ahead: born on day 15 of month 5, on day 14 of
     * month 5 the age is one less than the year difference. Negative results become 0.
     */
    public static int calculateAge(int yearOfBirth, int monthOfBirth, int dayofMonthOfBirth) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(AppManager.getInstance().getServerTimeMillis());
        int yearNow = calendar.get(Calendar.YEAR);
        int monthNow = calendar.get(Calendar.MONTH);
        int dayNow = calendar.get(Calendar.DAY_OF_MONTH);
        int age = yearNow - yearOfBirth;
        if (monthNow < monthOfBirth) {
            age--;
        }
        if (monthNow == monthOfBirth && dayNow < dayofMonthOfBirth) {
            age--;
        }
        age = Math.max(age, 0);
        return age;
    }

    /**
     * Null, blank or unparseable yyyy-MM-dd input gives 0, so isAdult returns false for it.
     */
    public static int getAgeFromBirthday(String birthday) {
        if (birthday == null || birthday.trim().isEmpty()) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sdf.parse(birthday);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        calendar.setTime(date);
        return calculateAge(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
    }

    public static boolean isAdult(String birthday) {
        return getAgeFromBirthday(birthday) >= 18;
    }

    /**
     * A time of 0 yields an empty string. A time at least 24 hours old gets a yyyy-MM-dd prefix
     * before the device time format; a newer one shows only the time, even if it fell on the
     * previous calendar day.
     */
    public static String formatDateTime(long time) {
        if (time == 0) {
            return "";
        }
        boolean isOlderThanOneDay = isAtLeastOneDayAgo(time);
        Date date = new Date(time);
        DateFormat timeFormat = DeviceInfo.getTimeFormat();
        String timeStr = timeFormat.format(date);
        if (isOlderThanOneDay) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            String dateStr = dateFormat.format(date);
            return dateStr + " " + timeStr;
        }
        return timeStr;
    }

    /**
     * Compares the day, month and year fields in the default time zone.
     */
    public static boolean isSameDay(long t1, long t2) {
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        c1.setTimeInMillis(t1);
        c2.setTimeInMillis(t2);
        if (c1.get(Calendar.DAY_OF_MONTH) != c2.get(Calendar.DAY_OF_MONTH)) {
            return false;
        } else if (c1.get(Calendar.MONTH) != c2.get(Calendar.MONTH)) {
            return false;
        } else if (c1.get(Calendar.YEAR) != c2.get(Calendar.YEAR)) {
            return false;
        }
        return true;
    }

    /**
     * Rewrites Z as " UTC" so the Z pattern letter can read it as a zone; the input must carry
     * milliseconds. A parse failure, or a result at or before the epoch, returns 0, and a null
     * input throws from replace.
     */
    public static long parseIso8601(String date) {
        date = date.replace("Z", " UTC");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
        Date d = null;
        try {
            d = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (d != null && d.getTime() > 0) {
            return d.getTime();
        }
        return 0;
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Strictly more than 24 hours; isAtLeastOneDayAgo also accepts exactly 24 hours.
     */
    public static boolean isMoreThanOneDayAgo(long time) {
        return currentTimeMillis() - time > ONE_DAY_MILLIS;
    }

    /**
     * Hours show only when nonzero and are not wrapped: 3,725,000 ms gives "01:02:05" and 125,000
     * ms gives "02:05".
     */
    public static String formatElapsed(long millis) {
        long second = millis / 1000;
        int s = (int) (second % 60);
        int m = (int) (second / 60 % 60);
        int h = (int) (second / 3600);
        if (h > 0) {
            return String.format("%02d:%02d:%02d", h, m, s);
        }
        return String.format("%02d:%02d", m, s);
    }

    // 按两小时一个单位向上取整，至少为1。
    public static int getTwoHourUnits(long timeSeconds) {
        // For 7,201 s, hours round up to 3 and units to 2. For 0 s the result is 0, which the
        // check below lifts to 1.
        double hours = Math.ceil(timeSeconds / 3600.0);
        double twoHourUnits = Math.ceil(hours / 2);
        if (twoHourUnits == 0) {
            return 1;
        }
        return (int) twoHourUnits;
    }

    /**
     * A time of 0 always counts as changed. Otherwise the result is true when the current year,
     * month or day of month, each compared on its own in the default time zone, is greater than
     * that of the given time.
     */
    public static boolean isDateChangedFrom(long timeMillisFrom) {
        if (timeMillisFrom == 0) {
            return true;
        }
        Calendar now = Calendar.getInstance();
        int nowYear = now.get(Calendar.YEAR);
        int nowMonth = now.get(Calendar.MONTH) + 1;
        int nowDay = now.get(Calendar.DAY_OF_MONTH);

        Calendar from = Calendar.getInstance();
        from.setTimeInMillis(timeMillisFrom);
        int fromYear = from.get(Calendar.YEAR);
        int fromMonth = from.get(Calendar.MONTH) + 1;
        int fromDay = from.get(Calendar.DAY_OF_MONTH);

        if (nowYear > fromYear || nowMonth > fromMonth || nowDay > fromDay) {
            return true;
        }
        return false;
    }

    /**
     * Counts whole days by integer division; a future time gives a count of 0 or less and returns
     * false.
     */
    public static boolean isAtLeastOneDayAgo(long time) {
        long currentTime = System.currentTimeMillis();
        long timePass = currentTime - time;
        long days = timePass / ONE_DAY_MILLIS;
        if (days >= 1) {
            return true;
        }
        return false;
    }

    /**
     * True only while now lies within the UTC day after the one containing the given instant: for
     * an instant at 23:00 UTC, the window opens one hour later and lasts 24 hours.
     */
    public static boolean isNowInNextUtcDay(long localTimestamp) {
        //拿到下一个UTC日的起止时间
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("UTC"));
        cal.setTimeInMillis(localTimestamp);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.add(Calendar.DAY_OF_YEAR, 1);
        long nextDayTimestamp = cal.getTimeInMillis();
        cal.add(Calendar.DAY_OF_YEAR, 1);
        long dayAfterNextTimestamp = cal.getTimeInMillis();
        if (currentTimeMillis() >= nextDayTimestamp && currentTimeMillis() < dayAfterNextTimestamp) {
            return true;
        }
        return false;
    }

    /**
     * Any instant from local midnight today onward counts, future ones included.
     */
    public static boolean isToday(long timeMillis) {
        Calendar calendarZero = Calendar.getInstance();
        calendarZero.set(Calendar.HOUR_OF_DAY, 0);
        calendarZero.set(Calendar.MINUTE, 0);
        calendarZero.set(Calendar.SECOND, 0);
        calendarZero.set(Calendar.MILLISECOND, 0);
        long todayBeginTime = calendarZero.getTimeInMillis();
        return (timeMillis >= todayBeginTime);
    }

    /**
     * Zero or negative durations show "----".
     */
    public static String formatTimeOrPlaceholder(long timeMillis) {
        if (timeMillis <= 0) {
            return "----";
        }
        return formatMinutesSeconds(timeMillis);
    }

    //MMM dd, yyyy hh:mm a
    public static String formatMonthDayYearTime(long time) {
        DateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.US);
        return simpleDateFormat.format(new Date(time));
    }

    /**
     * DateFormat.format accepts the long as a Number of epoch milliseconds, so no Date is built.
     */
    public static String formatDateTimeEnglish(long timeStamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(timeStamp);
    }

    public static String formatDate(long timeStamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date(timeStamp));
    }

    public static String formatDateTimeFull(long timeStamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date(timeStamp));
    }
}
