/*
 * Collects device facts for the app: country and language, time-zone offsets, a device ID that
 * persists, root and silent-mode checks, and the advertising ID. Most lookups go through
 * CCApplication.getInstance(), so they expect the application instance to exist. getDeviceId,
 * generateDeviceId and cacheDeviceId share the "DEVICE_ID" entry in SharedPrefs, so an ID stored
 * once is returned again until that entry changes. Only the advertising ID is asynchronous, and it
 * arrives through a callback.
 */
package cool.monkey.android.util;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;

import antifraud.AntiFraudHelper;
import cool.monkey.android.base.CCApplication;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import okio.Buffer;

public class DeviceInfo {

    /**
     * isRooted checks each of these paths for existence, and any one that exists counts as rooted.
     */
    private final static String[] ROOT_PATHS = new String[] {
            "/su",
            "/su/bin/su",
            "/sbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/data/local/su",
            "/system/xbin/su",
            "/system/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/system/bin/cufsdosck",
            "/system/xbin/cufsdosck",
            "/system/bin/cufsmgr",
            "/system/xbin/cufsmgr",
            "/system/bin/cufaevdd",
            "/system/xbin/cufaevdd",
            "/system/bin/conbb",
            "/system/xbin/conbb", };

    /**
     * A known SIM or network country wins, so a US SIM on a device set to a French locale gives
     * true. Only when both are empty does it use the first configuration locale, and any exception
     * there gives false.
     */
    public static boolean isUnitedStates() {
        String countryString = DeviceInfo.getSimOrNetworkCountry();
        if (!TextUtils.isEmpty(countryString)) {
            return "US".equals(countryString);
        }

        boolean isUs = false;
        try {
            isUs = "US".equals(CCApplication.getInstance().getResources().getConfiguration().getLocales().get(0).getCountry());
        } catch (Exception e) {
        }

        return isUs;
    }

    private static void cacheDeviceId(String value) {
        saveDeviceId(value, true);
    }

    private static void saveDeviceId(String deviceId, boolean isGenerated) {
        SharedPrefs.getInstance().putString("DEVICE_ID", deviceId);
    }

    // Replaces every code point outside printable ASCII with '?'.
    public static String toPrintableAscii(String value) {
        int length = value.length();
        // The scan steps by code point, so a surrogate pair counts once. While every code point is
        // printable, the original string is returned without allocating.
        for (int i = 0; i < length; ) {
            int codePoint = value.codePointAt(i);
            if (codePoint <= 0x1f || codePoint >= 0x7f) {
                // At the first unprintable code point, the clean prefix is copied into an okio
                // Buffer and the rest is rewritten. For example, "a\tb" becomes "a?b", and an
                // emoji becomes one '?' rather than two.
                Buffer out = new Buffer();
                out.writeUtf8(value, 0, i);
                while (i < length) {
                    codePoint = value.codePointAt(i);
                    out.writeUtf8CodePoint(codePoint > 0x1f && codePoint < 0x7f ? codePoint : '?');
                    i += Character.charCount(codePoint);
                }
                return out.readUtf8();
            }
            i += Character.charCount(codePoint);
        }

        return value;
    }

    public static String getAndroidId() {
        String androidId;
        try {
            androidId = Settings.Secure.getString(
                    CCApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            androidId = "";
        }
        return androidId;
    }

    public static String getSimOrNetworkCountry() {
        TelephonyManager tm = (TelephonyManager) CCApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        // Both ISO codes are upper-cased with an English locale, so the "US" comparison does not
        // depend on the device language. The SIM value is preferred, and "" means neither is
        // known.
        String simCountry = tm.getSimCountryIso().toUpperCase(Locale.ENGLISH);
        String networkCountry = tm.getNetworkCountryIso().toUpperCase(Locale.ENGLISH);
        if (!TextUtils.isEmpty(simCountry) ) {
            return simCountry;
        } else if (!TextUtils.isEmpty(networkCountry)) {
            return networkCountry;
        }
        return "";
    }

    public static void fetchAdvertisingId(final BaseGetObjectCallback<String> callback) {
        // Runs inside ThreadUtils.execute because AdvertisingIdClient.getAdvertisingIdInfo must
        // not be called on the main thread. A failed lookup sends "Emulator" to onFetched, a null
        // Info sends it to onError, and a null ID from a non-null Info goes to onFetched
        // unchanged.
        ThreadUtils.execute(() -> {
            AdvertisingIdClient.Info advertisingIdInfo = null;
            try {
                advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(CCApplication.getInstance());
            } catch (Exception e) {
                callback.onFetched("Emulator");
                return;
            }

            try {
                callback.onFetched(advertisingIdInfo.getId());
            } catch (NullPointerException e) {
                callback.onError("Emulator");
            }
        });
    }

    public static String getBrand() {
        return android.os.Build.BRAND;
    }

    public static String getDeviceId() {
        // From Q onward, a stored ID is reused. Otherwise the MD5 of the Android ID is stored, or
        // a random UUID when there is no Android ID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String deviceId = SharedPrefs.getInstance().getString("DEVICE_ID");
            if (TextUtils.isEmpty(deviceId)) {
                String androidId = getAndroidId();
                if (TextUtils.isEmpty(androidId)) {
                    deviceId = generateDeviceId();
                } else {
                    deviceId = Md5Util.md5(androidId);
                }

                SharedPrefs.getInstance().putString("DEVICE_ID", deviceId);
            }
            return deviceId;
        } else {
            // Before Q, a cached ID is returned, or else a new random UUID is created and stored.
            String cachedDeviceId = getCachedDeviceId();
            if (!TextUtils.isEmpty(cachedDeviceId)) {
                return cachedDeviceId;
            }

            try {
                String generatedDeviceId = generateDeviceId();
                cacheDeviceId(generatedDeviceId);
                return generatedDeviceId;
            } catch (Exception e) {
                return generateDeviceId();
            }
        }
    }

    private static String getCachedDeviceId() {
        return SharedPrefs.getInstance().getString("DEVICE_ID");
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getEncodedModel() {
        return StringUtils.removeSpaces(Build.MODEL);
    }

    public static String getEncodedDeviceId() {
        return Md5Util.md5(getDeviceId());
    }

    /**
     * Returns "" when any link of the configuration chain is null or the country is empty;
     * otherwise it returns the country upper-cased.
     */
    public static String getLocaleCountry() {
        if (CCApplication.getInstance() == null
                || CCApplication.getInstance().getResources() == null
                || CCApplication.getInstance().getResources().getConfiguration() == null
                || CCApplication.getInstance().getResources().getConfiguration().locale == null
                || TextUtils.isEmpty(CCApplication.getInstance().getResources().getConfiguration().locale.getCountry())) {
            return "";
        }
        return CCApplication.getInstance().getResources().getConfiguration().locale.getCountry().toUpperCase();
    }

    public static DateFormat getTimeFormat() {
        return DateFormat.getTimeInstance(DateFormat.SHORT, new Locale(getLanguage()));
    }

    public static String getLanguageLowerCase() {
        return getLanguage().toLowerCase();
    }

    /**
     * Keeps the text before the first '-' or '_', so "zh-hans" gives "zh". An empty language gives
     * "", because splitting "" yields one empty element.
     */
    public static String getLanguageCode() {
        return getLanguageLowerCase().replace("-", "_").split("_")[0];
    }

    public static String getOsVersion() {
        return StringUtils.nullToEmpty(android.os.Build.VERSION.RELEASE);
    }

    public static String getStoredAppKey() {
        return AntiFraudHelper.INSTANCE.getDeviceId();
    }

    public static String getSimCountry() {
        return ((TelephonyManager) CCApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso();
    }

    public static String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    public static int getTimeZoneOffsetHours() {
        // The raw offset leaves out daylight saving, and integer division truncates toward zero,
        // so +05:30 gives 5 and -03:30 gives -3.
        return TimeZone.getDefault().getRawOffset() / 3600000;
    }

    public static int getUtcOffsetHours() {
        // The UTC calendar only supplies the current instant. SimpleDateFormat renders pattern "Z"
        // in the default time zone as a sign and four digits, such as "+0530".
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.getDefault());
        Date currentDate = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("Z");
        String timeZone = sdf.format(currentDate);
        String flag = timeZone.substring(0, 1);
        int hour = Integer.valueOf(timeZone.substring(1, 3));
        int minute = Integer.valueOf(timeZone.substring(3, 5));
        // Thirty minutes or more rounds the hour away from zero: "+0530" gives 6, "-0930" gives
        // -10 and "+0545" gives 6.
        if (minute >= 30 && minute < 60) {
            hour += 1;
        }
        if ("-".equals(flag)) {
            return 0 - hour;
        } else {
            return hour;
        }
    }

    /**
     * Each call stores a new random UUID, replacing any saved ID.
     */
    public static String generateDeviceId() {
        String generatedDeviceId = UUID.randomUUID().toString();
        DeviceInfo.cacheDeviceId(generatedDeviceId);
        return generatedDeviceId;
    }

    public static boolean isRooted() {
        boolean found = false;
        for (String path : ROOT_PATHS) {
            if (new File(path).exists()) {
                found = true;
                break;
            }
        }
        // Build tags containing "test-keys" also count as rooted, even when no listed path exists.
        return (Build.TAGS != null && Build.TAGS.contains("test-keys")) || found;
    }

    public static boolean isChineseLanguage(String language) {
        // Only exact "zh" or tags starting with zh-Hans or zh-Hant match, so "zh-CN" does not.
        return !TextUtils.isEmpty(language) && ("zh".equals(language) || language.startsWith("zh-Hans") || language.startsWith("zh-Hant"));
    }

    /**
     * True when this device has recorded that the user chose to skip linking Facebook (the
     * preference FACEBOOK_LINK_SKIPPED).
     */
    public static boolean isFacebookLinkSkipped() {
        return SharedPrefs.getInstance().getBoolean("FACEBOOK_LINK_SKIPPED");
    }

    public static boolean isGooglePlayAvailable() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(CCApplication.getInstance()) == ConnectionResult.SUCCESS;
    }

    public static boolean isDifferentLocale(String localeA, String localeB) {
        // Equal strings, including two nulls, count as the same, and so do two Chinese tags. For
        // example, "zh" against "zh-Hant" gives false.
        return !TextUtils.equals(localeA, localeB) && !(isChineseLanguage(localeA) && isChineseLanguage(localeB));

    }

    public static boolean isSilentMode(Context context) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Vibrate mode counts as not silent.
        return audio.getRingerMode() == AudioManager.RINGER_MODE_SILENT;
    }
}
