/*
 * Shared constants for the adapter bridge: a log tag, version identifiers, a debug switch, ad
 * format codes in int and string form, fill-callback mode codes, and the string keys used in
 * network request parameter maps. Every field is a static final primitive or String set from a
 * constant expression, so it is a compile-time constant. Classes that read these constants get the
 * values copied in at compile time, so changing one means rebuilding those classes.
 */
package com.brilano.sdk.core.api.bridge;

public class ATAdapterBridgeConst {
    public static final String LOG_HEAD = "tpn_brilano";
    /**
     * The version name and the integer bridge version code are separate values, and nothing here
     * ties one to the other.
     */
    public static final String ADAPTER_VERSION_NAME = "UA_6.6.42";
    public static final int ADAPTER_BRIDGE_VERSIONCODE = 1;

    /**
     * Format codes are not in declaration order: REWARDVIDEO is 1 although declared after SPLASH
     * (4). The six values 0, 1, 2, 3, 4 and 50 are all distinct, so each code can serve as a
     * separate key.
     */
    public static class FORMAT {
        public static final int NATIVE = 0;
        public static final int BANNER = 2;
        public static final int INTERSTITIAL = 3;
        public static final int SPLASH = 4;
        public static final int REWARDVIDEO = 1;
        public static final int MEDIA_VIDEO = 50;
        /**
         * Concatenating with "" gives the decimal text of each int code, for example BANNER_FORMAT
         * is "2" and MEDIA_VIDEO_FORMAT is "50". The result is still a constant expression, so
         * these strings are compile-time constants too.
         */
        public static final String NATIVE_FORMAT = "" + NATIVE;
        public static final String BANNER_FORMAT = "" + BANNER;
        public static final String SPLASH_FORMAT = "" + SPLASH;
        public static final String REWARDEDVIDEO_FORMAT = "" + REWARDVIDEO;
        public static final String INTERSTITIAL_FORMAT = "" + INTERSTITIAL;
        public static final String MEDIA_VIDEO_FORMAT = "" + MEDIA_VIDEO;

    }

    /**
     * Because DEBUG is a constant false, the compiler may drop code guarded by it. Turning it on
     * needs a rebuild of every class that reads it.
     */
    public static final boolean DEBUG = false;

    /**
     * The two fill-callback modes use the distinct codes 1 and 2. No zero value is defined here.
     */
    public static class AD_FILL_CALLBACK_MODE {
        public static final int RENDER_FINISHED = 1;
        public static final int DATA_LOADED = 2;
    }


    /**
     * Keys must be used with their exact string values, which do not always follow the field
     * names. For example GSP_INFO is "brilano_gsp", MIXED_FORMAT_AD_TYPE is "ad_type", and
     * NATIVE_MATERIAL_TITTLE keeps the spelling "tittle" in its value.
     */
    public static class NETWORK_REQUEST_PARAMS_KEY {
        public static final String BASE_AD_PARAMS_KEY = "basead_params";
        public static final String GDT_LOAD_PARAM_SWITCH = "load_params_switch";
        public static final String GM_CURRENCY = "gm_currency";
        public static final String REQUEST_AGENT_LABEL = "brilano_g_ra_label";
        public static final String MEDIATION_REQUEST_ID = "mediation_request_id";
        public static final String APP_CCPA_SWITCH_KEY = "app_ccpa_switch";
        public static final String APP_COPPA_SWITCH_KEY = "app_coppa_switch";
        public static final String GDPR_CONSENT = "gdpr_consent";
        public static final String MEDIATION_SWITCH = "mediation_switch";

        public static final String CUSTOM_INHOUSE_BID_RESULT = "custom_inhouse_bid_result";
        public static final String NW_EXTRA_INFO = "nw_extra_info";
        public static final String BID_TOKEN_KEY = "bidtoken";
        public static final String BID_PAYLOAD_KEY = "payload";
        public static final String SHOW_WITH_PAY_INFO = "admob_show_with_pay_info";
        public static final String BID_MAX_TIME = "bid_max_time";
        public static final String NW_CREATIVE_ID = "creative_id";
        public static final String NATIVE_TEMPLATE_TYPE = "template_type";
        public static final String NATIVE_MATERIAL_TYPE = "native_material_type";
        public static final String MIXED_FORMAT_AD_TYPE = "ad_type";
        public static final String NATIVE_RENDER_TYPE = "render_type";

        public static final String NATIVE_MATERIAL_INTERACTION_TYPE = "native_material_interaction_type";
        public static final String NATIVE_MATERIAL_PACKAGE_NAME = "native_material_package_name";
        public static final String NATIVE_MATERIAL_PUBLISHER_NAME = "native_material_publisher_name";
        public static final String NATIVE_MATERIAL_TITTLE = "native_material_tittle";
        /**
         * This field name is lower case, unlike its neighbours, and must be referenced exactly as
         * c_btn_it_rate.
         */
        public static final String c_btn_it_rate = "c_b_i_r";
        public static final String PANGLE_REQUEST_ID = "pangle_request_id";

        public static final String ADMOB_ADSOURCE_ID = "admob_adsource_id";
        public static final String ADMOB_HYBRID_STATUS = "admob_hybrid_status";
        public static final String ADMOB_INIT_MODE = "admob_init_mode";

        public static final String SPLASH_TYPE = "splash_type";
        public static final String BD_IMP_TYPE = "bd_imp_type";
        public static final String GSP_INFO = "brilano_gsp";
        public static final String BRILANO_TRACKING_INFO = "brilano_tracking_info";
        /**
         * The ten bd_ keys share one prefix and differ only in their last letter, so each is a
         * separate map entry. Mixing up two of them silently reads or writes the wrong entry.
         */
        public static final String BAIDU_S = "bd_s";
        public static final String BAIDU_A = "bd_a";
        public static final String BAIDU_N = "bd_n";
        public static final String BAIDU_B = "bd_b";
        public static final String BAIDU_E = "bd_e";
        public static final String BAIDU_C = "bd_c";
        public static final String BAIDU_O = "bd_o";
        public static final String BAIDU_R = "bd_r";
        public static final String BAIDU_F = "bd_f";
        public static final String BAIDU_P = "bd_p";
        public static final String BRILANO_PLACEMENT_ID = "brilano_placement_id";
    }
}
