/*
 * Pairs a timestamp fixed at construction with a bitmap; getImage returns the very reference
 * passed to the constructor.
 */
package cool.monkey.android.data.story;

import android.graphics.Bitmap;

public class StoryFrame {
    public final long timeStamp;
    private Bitmap mImage;

    public StoryFrame(long timeStamp, Bitmap image) {
        this.timeStamp = timeStamp;
        mImage = image;
    }

    public Bitmap getImage() {
        return mImage;
    }
}
