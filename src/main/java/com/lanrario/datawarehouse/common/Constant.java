/*
 * Groups fixed values into nested holder classes: a log tag, the event-check period, a
 * shared-preferences key, the upload batch size, HTTP status codes, ban types and the keys for
 * event common properties. DwhConfig reads ActionTime, SharedPreferenceKey and Common, passing the
 * period to its timer, using the key to store the token and splitting uploads by the batch size.
 */
package com.lanrario.datawarehouse.common;

public final class Constant {
    public static final String LOG_TAG = "DWH";

    public final static class ActionTime {
        /**
         * Passed as the period to the timer built in DwhConfig.startDwhThread. A smaller value
         * reads the event queue more often, but the upload thresholds in checkDwhEvent still
         * apply.
         */
        public static final int CHECK_EVENT_TIME = 5000;

    }

    public final static class SharedPreferenceKey {
        /**
         * createDwhUser stores the token under this key. Changing the string would leave any
         * previously stored token under the old key, where it would no longer be found.
         */
        public static final String CURRENT_DWH_AUTHORIZATION = "CURRENT_DWH_AUTHORIZATION";

    }

    public final static class Common {
        /**
         * Upper bound on events per upload request. checkDwhEvent splits larger queues, so 41
         * events become batches of 20, 20 and 1.
         */
        public static final int MAX_EVENT_COUNT = 20;

    }


    /**
     * Standard HTTP status codes, whose values are fixed by the HTTP specification rather than
     * chosen here.
     */
    public final static class HttpResponseCode {
        public static final int SUCCESS = 200;
        public static final int API_DEPRECATED = 410;
        public static final int UNAUTHORIZED = 401;
        public static final int INVALID_URL = 404;
        public static final int INVALID_PARAM = 406;

    }

    /**
     * Ban states as integer codes: 0 means not banned, with separate codes for permanent and
     * temporary bans.
     */
    public final static class BannedType {
        public static final int UNBAN = 0;
        public static final int PERMANENT_BAN = 1;
        public static final int TEMPORARY_BAN = 2;

    }

    /**
     * String keys for user and device properties. The values, not the constant names, are the
     * actual keys and are case-sensitive: most are lower snake case, but FACE_BOOK maps to
     * "Facebook" and HOLLA_GMS to "HOLLA_gms". Search by the string value when tracing where a key
     * is used.
     */
    public final static class EventCommonPropertyKey {
        public static final String NAME = "name";
        public static final String APP_ID = "app_id";
        public static final String SHUMEI_DEVICE_ID = "shumei_device_id";
        public static final String APP_NAME = "app_name";
        public static final String APP_VERSION = "app_version";
        public static final String VERSION_CODE = "version_code";
        public static final String SDK_VERSION = "sdk_version";
        public static final String GENDER = "gender";
        public static final String DEVICE_TYPE = "device_type";
        public static final String DEVICE_MANUFACTURER = "device_manufacturer";
        public static final String DEVICE_BRAND = "device_brand";
        public static final String OS = "os";
        public static final String OS_VERSION = "os_version";
        public static final String DEVICE = "device";
        public static final String ANDROID_ID = "android_id";
        public static final String DEVICE_ID = "device_id";
        public static final String CPU_ABI = "cpu_abi";
        public static final String CPU_MODEL = "cpu_model";
        public static final String CPU_CORES = "cpu_cores";
        public static final String HOLLA_GMS = "HOLLA_gms";
        public static final String DEVICE_ROOT = "device_root";
        public static final String SYSTEM_VERSION = "system_version";
        public static final String ROM_MEMORY_AVAILABLE = "rom_memory_available";
        public static final String ROM_MEMORY_TOTAL = "rom_memory_total";
        public static final String RAM_MEMORY_AVAILABLE = "ram_memory_available";
        public static final String RAM_MEMORY_TOTAL = "ram_memory_total";
        public static final String PLATFORM = "platform";
        public static final String GAID = "gaid";
        public static final String TIME_ZONE = "time_zone";
        public static final String AD_SPLASH_EXPERIMENT = "ad_splash_experiment_0914";
        public static final String AD_BANNER_EXPERIMENT = "ad_banner_experiment_0914";
        public static final String FREE_TRIAL = "free_trail";
        public static final String RVC_BAN_STATUS = "rvc_ban_status";
        public static final String MONKEY_PAY = "monkey_pay";
        public static final String CPU_FREQ = "cpu_freq";
        public static final String DEVICE_LANG = "device_lang";
        public static final String NET_TYPE = "net_type";
        public static final String APPSFLYER_ID = "appsflyer_id";
        public static final String MONKEY_BRAND = "monkey_brand";
        public static final String GOOGLE_AID = "google_aid";
        public static final String UNION_UID = "union_uid";

        /**
         * Location properties grouped as region, city and country.
         */
        public static final String REGION = "region";
        public static final String CITY = "city";
        public static final String COUNTRY = "country";

        /**
         * Account and profile properties of the user.
         */
        public static final String AGE = "age";
        public static final String MATCH_USER_TAG = "match_user_tag";
        public static final String VIP = "vip";
        public static final String USER_PROPERTY_CURRENT_BANABNA = "current_banana";
        public static final String YOTI_VERIFY = "yoti_verify";
        public static final String SELFIE_VERIFY = "selfie_verify";
        public static final String FB_VERIFY = "fb_verify";
        public static final String IS_TEST_ACCOUNT = "is_test_account";

        public static final String MOOD = "mood";
        public static final String MODE_TYPE = "mode_type";
        public static final String PHOTOS = "photos";
        public static final String AGE_VERIFIED = "age_verified";
        public static final String BIO = "bio";
        public static final String MUSIC = "music";
        public static final String MOMENTS = "moments";
        public static final String CURRENT_GEM = "current_gem";
        public static final String FACE_BOOK = "Facebook";
        public static final String LOCATION = "location";
        public static final String ACCOUNT_CREATE_TS = "account_create_ts";

        /**
         * Coordinates kept under two separate keys rather than one combined value.
         */
        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "longitude";

        public static final String PREVIOUS_ACCOUNTS = "previous_accounts";
    }
}
