package app.emoji;

import app.json.JsonName;

/**
 * There are no setters; both values come in through the JSON keys below.
 */
public class EmojiVersionInfo {

    @JsonName("json")
    private String mJsonUrl;

    @JsonName("version")
    private long mVersion;

    public String getJsonUrl() {
        return mJsonUrl;
    }

    public long getVersion() {
        return mVersion;
    }
}
