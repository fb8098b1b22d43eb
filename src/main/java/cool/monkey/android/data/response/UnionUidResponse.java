package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * Carries the union_uid value; unionUid is 0 until set.
 */
public class UnionUidResponse extends ResultResponse {
    @SerializedName("union_uid")
    private int unionUid;

    public int getUnionUid() {
        return unionUid;
    }

    public void setUnionUid(int unionUid) {
        this.unionUid = unionUid;
    }
}
