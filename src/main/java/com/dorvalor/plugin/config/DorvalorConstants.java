/*
 * Holds constant values grouped into nested holder classes: endpoint URLs and an API version,
 * numeric codes, level values, SDK name and version, logging settings, and event key strings. None
 * of it has behavior; all values are fixed except the level pair.
 */
package com.dorvalor.plugin.config;

public final class DorvalorConstants {
    public static final class Endpoints {
        public static final String API_VERSION = "1.0";

        public static final String PITK_URL  = "https://pitk.tracking.example/v1/ptk";

        public static final String DATA_URL ="https://aa.tracking.example/v1/d_api";
    }

    public static final class Code {

        public static final int CODE_ZERO = 0;

        public static final int CODE_ONE = 1;
        public static final int CODE_TWO = 2;
    }

    public static final class Level {
        /**
         * Unlike every other value here, these two are neither final nor compile-time constants,
         * so any code can reassign them at run time and readers see whatever value was last set.
         */
        public static int STATE_ONE = 1;
        public static  int STATE_TWO = 2;
    }

    public static final String SDK_VERSION = "1.0.5";
    public static final int VERSION_CODE = 5;


    public static final boolean LOG_ENABLED = false;
    public static final String SDK_NAME = "dorvalor";

    public static final int LOG_LEVEL = 2;

    public static final int FLAG_NONE = 0;


    public static final class EventKeys {
        public static final String KEY_SY = "P_SY";
        public static final String KEY_UD_TE = "P_UD_TE";
        public static final String KEY_CE_PE = "P_CE_PE";
        public static final String KEY_ASF_ATT = "S_ASF_ATT";
        public static final String KEY_AJS_ATT = "S_AJS_ATT";
    }


}
