/*
 * Maps a source string to a shorter page category name; both recommend-card sources share one
 * category, and any unlisted source falls into "profile".
 */
package cool.monkey.android.util;

public class EventSourceMapper {

    /**
     * A null source throws NullPointerException, because switching on a String needs a non-null
     * value.
     */
    public static String toPageCategory(String source) {
        switch (source) {
            case "convo":
                return "convo";
            case "match_pc_guide_page":
                return "guide";
            case "recommend_card_popular":
            case "recommend_card_new":
                return "recommend";
            case "swip":
                return "swipe";
            case "false_video_replace":
                return "delivery_convo";
            default:
                return "profile";
        }
    }
}
