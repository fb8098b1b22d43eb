package cool.monkey.android.data;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a screenshot report: where the server keeps it.
 */
public class ScreenshotResponse {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
