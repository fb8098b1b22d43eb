/*
 * Gson-mapped pair of a JSON file URL and a numeric version, read only through getters.
 */
package app.emoji;

import com.google.gson.annotations.SerializedName;

public class EmojiVersionInfo {

    @SerializedName("json")
    private String mJsonUrl;

    @SerializedName("version")
    private long mVersion;

    public String getJsonUrl() {
        return mJsonUrl;
    }

    public long getVersion() {
        return mVersion;
    }
}
