/*
 * Pairs a code string with a long target union id, which Gson sends under the keys code and
 * target_union_uid.
 */
package cool.monkey.android.data.request;

import com.google.gson.annotations.SerializedName;

public class CodeTargetRequest {
    @SerializedName("code")
    private String code;
    @SerializedName("target_union_uid")
    private long targetId;

    public void setCode(String code) {
        this.code = code;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }
}
