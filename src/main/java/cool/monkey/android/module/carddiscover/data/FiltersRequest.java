/*
 * Request body for fetching cards. number defaults to 5, and filters is serialized under its own
 * field name.
 */
package cool.monkey.android.module.carddiscover.data;

import com.google.gson.annotations.SerializedName;

public class FiltersRequest {
    @SerializedName("number")
    private int number = 5;

    CardFilterRequest filters;

    public void setFilters(CardFilterRequest filters) {
        this.filters = filters;
    }
}
