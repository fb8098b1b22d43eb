/*
 * Gson model that unwraps the "prefer_option" JSON object into a DiscoverFilterResponse and
 * exposes it read-only, since there is no setter.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

public class AllMatchOptionsWrapper {
    @SerializedName("prefer_option")
    private DiscoverFilterResponse allMatchOptionsResponse;

    public DiscoverFilterResponse getAllMatchOptionsResponse() {
        return allMatchOptionsResponse;
    }
}
