/*
 * Parses the online match options and turns them into an OnlineOption through convert.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

public class OnlineOptionsResponse {
    @SerializedName("gender")
    private String gender;

    /**
     * Gender falls back to "B" when the server sent none, while the prefer option is passed
     * through even if it is null. The response argument must not be null.
     */
    public static OnlineOption convert(OnlineOptionsResponse response, boolean enablePreferOption) {
        OnlineOption onlineOption = new OnlineOption();
        onlineOption.setGender(response.getGender() != null ? response.getGender() : "B");

        onlineOption.setPreferOption(response.getPreferOption());
        onlineOption.setEnablePreferOption(enablePreferOption);
        return onlineOption;
    }

    public String getGender() {
        return gender;
    }

    @SerializedName("prefer_option")
    private PreferOption preferOption;

    public PreferOption getPreferOption() {
        return preferOption;
    }

}
