package cool.monkey.android.data.story;

import android.graphics.Bitmap;

/**
 * One frame of a story video shown in the cover picker's strip.
 */
public class StoryImage {

    private final Bitmap image;

    public StoryImage(Bitmap image) {
        this.image = image;
    }

    public Bitmap getImage() {
        return image;
    }
}
