/*
 * Wraps a MatchOptions object, which holds a PreferOption and a gender string, under the
 * match_options key, so it serializes as nested JSON.
 */
package cool.monkey.android.data.request;

import com.google.gson.annotations.SerializedName;

import cool.monkey.android.data.response.PreferOption;

public class MatchOptionRequest extends BaseRequest {

    /**
     * The field is package-private, but Gson still serializes it because Gson reads fields
     * regardless of access level.
     */
    @SerializedName("match_options")
    MatchOptions mSetOnlineOptiion;

    public void setOnlineOption(MatchOptions option) {
        this.mSetOnlineOptiion = option;
    }

    public static class MatchOptions {

        @SerializedName("prefer_option")
        private PreferOption preferOption;

        @SerializedName("gender")
        private String gender;

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setPreferOption(PreferOption preferOption) {
            this.preferOption = preferOption;
        }
    }
}
