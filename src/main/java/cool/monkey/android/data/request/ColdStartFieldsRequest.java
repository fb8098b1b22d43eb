/*
 * Asks for a set of named fields and flags whether this is a cold start; Gson writes both the
 * boolean and the string array.
 */
package cool.monkey.android.data.request;

import com.google.gson.annotations.SerializedName;

public class ColdStartFieldsRequest extends BaseRequest {
    @SerializedName("is_cold_start")
    private boolean isColdStart;
    @SerializedName("fields")
    private String[] fields;

    public void setColdStart(boolean coldStart) {
        isColdStart = coldStart;
    }

    public void setFields(String[] fields) {
        this.fields = fields;
    }

    public ColdStartFieldsRequest() {
    }
}
