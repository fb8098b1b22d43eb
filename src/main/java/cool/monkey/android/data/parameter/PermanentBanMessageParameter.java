/*
 * Gson-read permanent-ban message with an auth string, a union uid and a ban type.
 */
package cool.monkey.android.data.parameter;

import com.google.gson.annotations.SerializedName;

public class PermanentBanMessageParameter {
    @SerializedName("permanent_ban_type")
    private int banType;
    @SerializedName("auth")
    private String auth;
    @SerializedName("union_uid")
    private long unionUid;

    public String getAuth() {
        return auth;
    }

    public long getUnionUid() {
        return unionUid;
    }

    /**
     * Only a ban type of exactly 1 counts; any other value, including 0 from an absent key,
     * returns false.
     */
    public boolean isAgeBan() {
        return 1 == banType;
    }

    @Override
    public String toString() {
        return "PermanentBanMessageParameter{" +
                "banType=" + banType +
                ", auth='" + auth + '\'' +
                '}';
    }
}
