/*
 * Parses a list of items that each hold one underage restriction status string. Unlike
 * SendResultResponse, it offers no restricted or banned helpers, so callers compare the raw
 * string.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UnderageRestrictionListResponse {
    @SerializedName("list")
    private List<UnderageRestrictionItem> list;

    public List<UnderageRestrictionItem> getList() {
        return list;
    }

    public static class UnderageRestrictionItem {
        @SerializedName("underage_restriction_status")
        private String underageRestrictionStatus;

        public String getUnderageRestrictionStatus() {
            return underageRestrictionStatus;
        }
    }
}
