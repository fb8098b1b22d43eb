/*
 * Gson maps the snake_case JSON keys onto these fields; the class has only getters, and a key
 * missing from the JSON leaves its field at null or 0.
 */
package cool.monkey.android.data.parameter;

import com.google.gson.annotations.SerializedName;

public class MatchParameter {
    @SerializedName("conv_id")
    private String convId;

    @SerializedName("matched_at")
    private long matchedAt;

    @SerializedName("matched_id")
    private int matchedId;

    @SerializedName("type")
    private int type;

    public String getConvId() {
        return convId;
    }

    public long getMatchedAt() {
        return matchedAt;
    }

    public int getMatchedId() {
        return matchedId;
    }

    public int getType() {
        return type;
    }
}
