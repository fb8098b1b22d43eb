package cool.monkey.android.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Filters of a wall page request: the ids of the labels the list is narrowed to.
 */
public class WallFilter {
    @SerializedName("label")
    private List<Integer> label;

    public List<Integer> getLabel() {
        return label;
    }

    public void setLabel(List<Integer> label) {
        this.label = label;
    }
}
