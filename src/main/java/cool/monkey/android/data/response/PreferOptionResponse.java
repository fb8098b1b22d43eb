/*
 * Groups the online options with the enable_prefer_option flag, which is false when absent. These
 * two values match the two arguments of OnlineOptionsResponse.convert.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

public class PreferOptionResponse  extends ResponseConstants {

    @SerializedName("online")
    OnlineOptionsResponse mOnlineOptionsResponse;

    @SerializedName("enable_prefer_option")
    boolean enablePreferOption;

    public OnlineOptionsResponse getOnlineOptionsResponse() {
        return mOnlineOptionsResponse;
    }

    public boolean isEnablePreferOption() {
        return enablePreferOption;
    }
}
