/*
 * Holds codes shared across the app: a signing key picked by the sandbox flag in
 * config.AppConstants, groups of string codes for login channels, leave types, accept modes, match
 * sources and refuse reasons, and an enum that pairs each privilege with a numeric id and a string
 * value. The string fields in the nested classes are public but not final, so any code can
 * reassign them at runtime.
 */
package app.constants;

public final class AppConstants {
    /**
     * Chosen once, when the class is initialized, from config.AppConstants.useSandbox; changing
     * that flag afterwards leaves this value as it was.
     */
    public static final String SIGNING_KEY = config.AppConstants.useSandbox ? "123456" : "YOUR_APP_SECRET";

    public static final class LoginChannel {
        public static String GOOGLE = "google";
        public static String FACEBOOK = "fb";
        public static String TIKTOK = "tiktok";
        public static String PHONE = "phone";
    }

    public static final class LeaveType {
        public static String LEAVE = "leave";
        public static String JOIN_OTHER = "join_other";

    }

    public static final class AcceptMode {
        public static String MANUAL = "manual";
        public static String AUTO = "auto";
        public static String AUTO_ACCEPT = "auto_accept";
    }

    public static final class MatchSource {
        public static String RECOMMEND = "recommend";
        public static String SQUAD_BOX = "squad_box";
        public static String MATCH_SQUAD = "match_squad";
    }

    public static final class RefuseReason {
        public static String BE_BANNED = "be_ban";
        public static String BLOCK = "block";
        public static String PGC_LIMIT = "pgc_limit";
        public static String PC = "pc";
        public static String OTHER = "other";
        public static String REFUSE = "refuse";
        public static String AUTO_REFUSE = "auto_refuse";
        public static String SQUAD_LOCK = "squad_lock";
        public static String OFFLINE = "offline";
        public static String SQUAD_FULL = "squad_full";
    }

    /**
     * Ids are not unique: both super-like entries share 5, both me entries share 7 and both ad
     * banners share 8, so getId alone cannot tell those members apart.
     */
    public enum PrivilegeType {

        SUPER_LIKE_PAGE(5, "super_like_page"),
        SUPER_LIKE_BTN(5, "super_like_btn"),
        WHO_LIKES_YOU(4, "who_likes_you"),
        ME_ICON(7, "me_icon"),
        ME_BANNER(7, "me_banner"),
        /**
         * The value string differs from the constant name, so a lookup by value must match
         * reward_video.
         */
        UNLIMIT_MATCH(2, "reward_video"),
        AD_DEFAULT_BANNER(8, "ad_default_banner"),
        AD_BANNER(8, "ad_banner"),
        SWAP_CAMERA(9, "rear_camera"),
        GENDER(10, "gender"),
        REGION(11, "regional");

        private final int typeId;

        private final String typeValue;

        PrivilegeType(int typeId, String typeValue) {
            this.typeId = typeId;
            this.typeValue = typeValue;
        }

        public int getId() {
            return typeId;
        }

        public String getValue() {
            return typeValue;
        }
    }

}
