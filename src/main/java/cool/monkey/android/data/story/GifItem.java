package cool.monkey.android.data.story;

import com.google.gson.annotations.SerializedName;

/**
 * One GIF of the GIF pickers, as the server lists it: its renditions under "images".
 */
public class GifItem {

    @SerializedName("images")
    private Images images;

    public Images getImages() {
        return images;
    }

    public static class Images {

        @SerializedName("preview_gif")
        private Image preview_gif;

        public Image getPreview_gif() {
            return preview_gif;
        }
    }

    public static class Image {

        @SerializedName("url")
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
