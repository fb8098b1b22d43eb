/*
 * Static helpers that read app, device, locale and time zone data and normalise strings. ApiClient
 * uses getMainVersion and toHumanReadableAscii to build its User-Agent header. getMainVersion and
 * getPackageName depend on DwhConfig.getApplication returning the running application.
 */
package com.lanrario.datawarehouse.util;

import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.lanrario.datawarehouse.DwhConfig;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import okio.Buffer;

public class DeviceUtil {

    /**
     * Upper-cases the first letter at the start and after each whitespace, e.g. "samsung galaxy" →
     * "Samsung Galaxy"; null or empty input is returned unchanged.
     */
    private static String capitalize(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        char[] arr = str.toCharArray();
        boolean capitalizeNext = true;

        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            // A non-letter leaves the flag set, so "1abc" becomes "1Abc".
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }

        return phrase.toString();
    }

    public static String getDeviceLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getMainVersion() {
        try {
            // Version name of the running app; returns "" when the package cannot be found.
            return DwhConfig.getApplication().getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getPackageName() {
        return DwhConfig.getApplication().getPackageName();
    }

    public static String getPhoneModelName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The prefix check is case-sensitive. "Google" with "Google Pixel 7" gives "Google Pixel
        // 7", while "samsung" with "SM-G991B" gives "Samsung SM-G991B".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Maps two specific package names to 1 and 2; any other package gives 0.
     */
    public static int getProjectId() {
        if ("com.exutech.chacha".equals(getPackageName())) {
            return 1;
        } else if ("cool.monkey.android".equals(getPackageName())) {
            return 2;
        } else {
            return 0;
        }
    }

    public static int getTimeZoneOffsetInHour() {
        Calendar cal = Calendar.getInstance(
                TimeZone.getTimeZone("UTC"), Locale.getDefault());
        Date currentLocalTime = cal.getTime();
        // SimpleDateFormat formats in the default time zone, not the calendar's UTC, so "Z" yields
        // the device's offset, such as "+0530" or "-0330".
        DateFormat date = new SimpleDateFormat("Z");
        String localTime = date.format(currentLocalTime);
        String symbol = localTime.substring(0, 1);
        int hourOffset = Integer.valueOf(localTime.substring(1, 3));
        int minuteOffset = Integer.valueOf(localTime.substring(3, 5));
        // Half-hour offsets round away from zero: "+0530" gives 6, "-0330" gives -4 and "+0545"
        // gives 6, while "+0515" gives 5.
        if (minuteOffset >= 30 && minuteOffset < 60) {
            hourOffset++;
        }
        if ("-".equals(symbol)) {
            return 0 - hourOffset;
        } else {
            return hourOffset;
        }
    }

    /**
     * Returns s unchanged when every code point is in 0x20–0x7E. At the first code point outside
     * that range it copies the prefix, then turns each remaining out-of-range code point into one
     * '?'. For example, "Café\n" becomes "Caf??".
     */
    public static String toHumanReadableAscii(String s) {
        for (int i = 0, length = s.length(); i < length; ) {
            int c = s.codePointAt(i);
            if (c > 0x1f && c < 0x7f) {
                i += Character.charCount(c);
            } else {
                Buffer out = new Buffer();
                out.writeUtf8(s, 0, i);
                while (i < length) {
                    c = s.codePointAt(i);
                    out.writeUtf8CodePoint(c > 0x1f && c < 0x7f ? c : '?');
                    i += Character.charCount(c);
                }
                return out.readUtf8();
            }
        }

        return s; // This string is all human-readable ASCII.
    }
}
