package cool.monkey.android.data;

import com.google.gson.annotations.SerializedName;

/**
 * One tab of the GIF picker, as the "gif_categories" resource lists it: the name shown on the
 * tab, the name searched for its GIFs, and whether it is the trending tab.
 */
public class GifCategory {

    @SerializedName("display_name")
    private String displayName;

    @SerializedName("real_name")
    private String realName;

    @SerializedName("trending")
    private boolean trending;

    public String getDisplayName() {
        return displayName;
    }

    public String getRealName() {
        return realName;
    }

    public boolean isTrending() {
        return trending;
    }
}
