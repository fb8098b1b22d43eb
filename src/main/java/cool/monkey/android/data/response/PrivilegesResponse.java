/*
 * Gson reads the "data" array into VipPrivilege objects, beside what ResultResponse supplies.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

import cool.monkey.android.data.VipPrivilege;

import java.util.List;

/**
 * The current user's VIP privileges.
 */
public class PrivilegesResponse extends ResultResponse {

    @SerializedName("data")
    private List<VipPrivilege> data;

    /**
     * Null when the reply has no data.
     */
    public List<VipPrivilege> getData() {
        return data;
    }
}
