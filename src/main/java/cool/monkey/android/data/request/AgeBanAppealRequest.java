package cool.monkey.android.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An age-ban appeal: the addresses of the uploaded pictures.
 */
public class AgeBanAppealRequest {

    @SerializedName("images")
    private List<String> images;

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
