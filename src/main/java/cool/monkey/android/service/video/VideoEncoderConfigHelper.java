/*
 * Keeps one shared encoder profile that starts at the smaller size and is replaced when
 * initEncoderConfig reads the display, so getEncoderConfig returns the small profile until that
 * call has run.
 */
package cool.monkey.android.service.video;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The video encoder profile the calls use: 720x1280 on screens at least 720 pixels wide, 480x640
 * otherwise, at 15 frames per second with the engine's standard bitrate.
 */
public class VideoEncoderConfigHelper {

    public static final VideoEncoderConfigHelper instance = new VideoEncoderConfigHelper();

    /**
     * Used until initEncoderConfig runs, for example if the display was never read.
     */
    private VideoEncoderConfig encoderConfig = new VideoEncoderConfig(480, 640, 15, 0);

    public void initEncoderConfig(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Taking the shorter side makes the choice the same in either orientation: 1080x2340 and
        // 2340x1080 both give 1080, so 720x1280; a 600x1024 screen gives 600, so 480x640.
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        // Each call replaces the profile, so calling again after a display change picks the size
        // again.
        encoderConfig = shortSide >= 720
                ? new VideoEncoderConfig(720, 1280, 15, 0)
                : new VideoEncoderConfig(480, 640, 15, 0);
    }

    public VideoEncoderConfig getEncoderConfig() {
        return encoderConfig;
    }

    /**
     * All four values are fixed once built; a different profile needs a new object.
     */
    public static class VideoEncoderConfig {
        private final int width;
        private final int height;
        private final int fps;
        private final int bitrate;

        public VideoEncoderConfig(int width, int height, int fps, int bitrate) {
            this.width = width;
            this.height = height;
            this.fps = fps;
            this.bitrate = bitrate;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getFps() {
            return fps;
        }

        public int getBitrate() {
            return bitrate;
        }
    }
}
