/*
 * One region option given as a key and a name, both read-only and set only by parsing.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

public class RegionConfig {
    @SerializedName("key")
    private String key;

    @SerializedName("name")
    private String name;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
