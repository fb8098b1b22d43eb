package cool.monkey.android.helper;

import java.util.List;

/**
 * Remote skins of the main screen (emoji skins, the topic icon, and per key a background image,
 * an icon and text colours), looked up by key. Nothing in this app delivers such a configuration
 * (no endpoint or remote config key carries it), so every lookup answers null and the views keep
 * their layout's own art and colours.
 */
public class ResourceConfig {

    public static List<String> getEmojiSkinUrls() {
        return null;
    }

    public static String getTopicIconUrl() {
        return null;
    }

    // keys: mode_switch, btn_gender_filter, btn_preference
    public static String getBackgroundUrl(String key) {
        return null;
    }

    public static String getIconUrl(String key) {
        return null;
    }

    // colours as #RRGGBB or #AARRGGBB
    public static String getTextColor(String key) {
        return null;
    }

    public static String getSubTextColor(String key) {
        return null;
    }

    /**
     * An animated image: the URL's path ends in .gif (any case, before a query).
     */
    public static boolean isGif(String url) {
        if (url == null) {
            return false;
        }
        int query = url.indexOf('?');
        String path = query >= 0 ? url.substring(0, query) : url;
        return path.toLowerCase(java.util.Locale.ROOT).endsWith(".gif");
    }
}
