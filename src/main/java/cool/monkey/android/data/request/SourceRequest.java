/*
 * Built in one step from a target uid and a source string. It has no setters, so the values are
 * fixed once it is constructed.
 */
package cool.monkey.android.data.request;

import com.google.gson.annotations.SerializedName;

public class SourceRequest extends BaseRequest {

    @SerializedName("target_uid")
    private long targetUid;

    @SerializedName("source")
    private String source;

    public SourceRequest(long targetUid, String source) {
        this.targetUid = targetUid;
        this.source = source;
    }
}
