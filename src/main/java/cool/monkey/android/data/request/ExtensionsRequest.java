/*
 * Extends BaseRequest with a list of strings serialized under the extensions key; setExtensions
 * stores the list reference it is given.
 */
package cool.monkey.android.data.request;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public class ExtensionsRequest extends BaseRequest {
    @SerializedName("extensions")
    private List<String> extensions;

    public void setExtensions(List<String> extensions) {
        this.extensions = extensions;
    }
}
