/*
 * Holds the Facebook and Snapchat share links, which Gson fills from fb_share_link and
 * sp_share_link. Either link stays null when the reply lacks it.
 */
package cool.monkey.android.data;

import com.google.gson.annotations.SerializedName;

/**
 * Share links for Facebook and Snapchat.
 */
public class ShareLinks {

    @SerializedName("fb_share_link")
    private String fbShareLink;

    @SerializedName("sp_share_link")
    private String spShareLink;

    public String getFbShareLink() {
        return fbShareLink;
    }

    public String getSpShareLink() {
        return spShareLink;
    }
}
