package cool.monkey.android.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST v3/general/install: the install's deep-link source as AppsFlyer reported it.
 */
public class InstallRequest extends BaseRequest {

    @SerializedName("source")
    private String source;

    public InstallRequest(String source) {
        this.source = source;
    }
}
