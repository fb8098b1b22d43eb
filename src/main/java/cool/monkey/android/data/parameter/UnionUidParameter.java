/*
 * Gson-read wrapper for a single union_uid value, which stays 0 when the key is absent.
 */
package cool.monkey.android.data.parameter;

import com.google.gson.annotations.SerializedName;

public class UnionUidParameter {
    @SerializedName("union_uid")
    private long unionUid;

    public long getUnionUid() {
        return unionUid;
    }
}
