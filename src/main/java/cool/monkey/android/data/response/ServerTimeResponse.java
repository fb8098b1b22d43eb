package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of GET v3/general/servertime: the server's clock in milliseconds.
 */
public class ServerTimeResponse extends ResponseConstants {

    @SerializedName("time")
    private long time;

    public long getTime() {
        return time;
    }
}
