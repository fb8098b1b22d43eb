package cool.monkey.android.util;

/**
 * Capture settings of the story camera: the preview resolution grade handed to the video SDK's
 * startCapturePreview.
 */
public class CaptureConfig {

    /** The SDK's high capture grade (720p). */
    private static final int RESOLUTION_GRADE_HIGH = 2;

    private static final CaptureConfig INSTANCE = new CaptureConfig();

    private final int previewHeight = RESOLUTION_GRADE_HIGH;

    public static CaptureConfig get() {
        return INSTANCE;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }
}
