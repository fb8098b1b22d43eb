/*
 * Gson target for a reply whose conv_ids array becomes a public list of strings.
 */
package cool.monkey.android.data.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ConvIdsResponse {

    @SerializedName("conv_ids")
    public List<String> list;
}
