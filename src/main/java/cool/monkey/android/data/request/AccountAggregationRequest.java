package cool.monkey.android.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * Names the parts of the account aggregation to return, e.g. "hashtag" or "match_porn_punish".
 */
public class AccountAggregationRequest {

    @SerializedName("fields")
    private String[] fields;

    public String[] getFields() {
        return fields;
    }

    public void setFields(String[] fields) {
        this.fields = fields;
    }
}
