package com.renleno.ovsdk.api;

/**
 * Key names for device information entries. The string values are the keys themselves, so a
 * constant can be renamed freely, but changing a value changes the key that anything reading these
 * entries must match. Values do not follow one pattern: most Build fields use the "bld_" prefix,
 * but BRAND and MODEL do not, and several keys are short codes such as "d_s", "u_a", "s_c",
 * "c_num" and "it_src", so the constant name, not the string, is the readable form. No two
 * constants share a value, and a new key should keep it that way, or its entry cannot be told
 * apart from the existing one.
 */
public class DeviceInfoKeys {
    /**
     * App Package Name
     */
    public static final String APP_PACKAGE_NAME = "package_name";
    /**
     * App Package Version Code
     */
    public static final String APP_VERSION_CODE = "app_vc";
    /**
     * App Package Version Name
     */
    public static final String APP_VERSION_NAME = "app_vn";

    /**
     * Device IP V4 Address
     */
    public static final String IP_V4 = "ip_v4";
    /**
     * Device IP V6 Address
     */
    public static final String IP_V6 = "ip_v6";
    /**
     * Device MCC - "mcc"
     */
    public static final String MCC = "mcc";

    /**
     * Device MNC - "mnc"
     */
    public static final String MNC = "mnc";

    /**
     * Device OS Version Code
     */
    public static final String OS_VERSION_CODE = "os_vc";

    /**
     * Device OS Version Name
     */
    public static final String OS_VERSION_NAME = "os_vn";

    /**
     * Device Screen Size
     */
    public static final String DEVICE_SCREEN_SIZE = "screen";

    /**
     * Device Timezone
     */
    public static final String TIMEZONE = "timezone";

    /**
     * Battery Level
     */
    public static final String BATTERY_LEVEL = "battery";
    /**
     * Is Device Rooted
     */
    public static final String IS_ROOT = "isroot";
    /**
     * Is Agent
     */
    public static final String IS_AGENT = "isagent";

    /**
     * Is Device (Android) Developer Mode On
     */
    public static final String DEVELOPER_MODE = "d_s";

    /**
     *  Is Device (Android) Enable "USB Debugging"
     */
    public static final String USB_DEBUG= "u_a";

    /**
     * Device Minor Data Deny
     */
    public static final String DEVICE_MINOR_DATA = "device_minor_data_deny";

    /**
     * Device Build Board
     */
    public static final String BUILD_BOARD = "bld_board";

    /**
     * Device Build Bootloader
     */
    public static final String BUILD_BOOTLOADER = "bld_bootloader";

    /**
     * Device Build Brand
     */
    public static final String BRAND = "brand";

    /**
     * Device Build Codename
     */
    public static final String BUILD_CODENAME = "bld_codename";

    /**
     * Device Build Display
     */
    public static final String BUILD_DISPLAY = "bld_display";

    /**
     * Device Build Hardware
     */
    public static final String BUILD_HARDWARE = "bld_hardware";

    /**
     * Device Build Host
     */
    public static final String BUILD_HOST = "bld_host";

    /**
     * Device Build Incremental
     */
    public static final String BUILD_INCREMENTAL = "bld_incremental";

    /**
     * Device Build Model
     */
    public static final String MODEL = "model";

    /**
     * Device Build Radio
     */
    public static final String BUILD_RADIO = "bld_radio";

    /**
     * Device Build Serial
     */
    public static final String BUILD_SERIAL = "bld_serial";

    /**
     * Device Build Tags
     */
    public static final String BUILD_TAGS = "bld_tags";

    /**
     * Device Build Type
     */
    public static final String BUILD_TYPE = "bld_type";

    /**
     * Device Build User
     */
    public static final String BUILD_USER = "bld_user";

    /**
     * Device Build Version Codes
     */
    public static final String BUILD_VERSION_CODES = "bld_version_codes";
    /**
     * Amazon ID
     */
    public static final String AMAZON_ID = "amazon_id";

    /**
     * Orientation
     */
    public static final String ORIENTATION = "orient";
    /**
     * Network Type
     */
    public static final String NETWORK_TYPE = "network_type";
    /**
     * CPU Info
     */
    public static final String CPU_INFO = "cpu";
    /**
     * CPU Count
     */
    public static final String CPU_NUM = "c_num";
    /**
     * Memory Total
     */
    public static final String MEMORY_TOTAL = "t_mem";
    /**
     * Storage Total
     */
    public static final String STORAGE_TOTAL = "t_store";
    /**
     * Google Advertising ID - "gaid"
     */
    public static final String GAID = "gaid";
    /**
     * Android ID
     */
    public static final String ANDROID_ID = "android_id";
    /**
     * SIM Card
     */
    public static final String SIM_CARD = "s_c";

    /**
     * User Agent
     */
    public static final String USER_AGENT = "ua";
    /**
     * Language
     */
    public static final String LANGUAGE = "language";

    /**
     * Installer app that installed this target app
     */
    public static final String INSTALLER = "it_src";
}
