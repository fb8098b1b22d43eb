/*
 * Measures first as a plain frame to learn the space it is given. It then shrinks or enlarges one
 * side to the video's ratio and measures again with exact sizes, so the children are laid out in
 * the resized frame. Size and mode setters request a new layout only when the value actually
 * changes.
 */
package cool.monkey.android.mvp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Frame of a video view that sizes itself to the video's aspect ratio. Resize modes: 0 fit, 1 fixed
 * width, 2 fixed height, 3 fill (no adjustment), 4 zoom (cover the frame).
 */
public class PlayerViewBase extends FrameLayout {
    public static final int RESIZE_MODE_FIT = 0;
    public static final int RESIZE_MODE_FIXED_WIDTH = 1;
    public static final int RESIZE_MODE_FIXED_HEIGHT = 2;
    public static final int RESIZE_MODE_FILL = 3;
    public static final int RESIZE_MODE_ZOOM = 4;

    private int resizeMode = RESIZE_MODE_FIT;
    private int videoWidth;
    private int videoHeight;

    public PlayerViewBase(Context context) {
        super(context);
    }

    public PlayerViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResizeMode(int resizeMode) {
        if (this.resizeMode != resizeMode) {
            this.resizeMode = resizeMode;
            requestLayout();
        }
    }

    public int getResizeMode() {
        return resizeMode;
    }

    /**
     * Center crop covers the frame with the video (zoom mode).
     */
    public void setCenterCrop(boolean centerCrop) {
        if (centerCrop) {
            setResizeMode(RESIZE_MODE_ZOOM);
        } else if (resizeMode == RESIZE_MODE_ZOOM) {
            setResizeMode(RESIZE_MODE_FIT);
        }
    }

    public void setVideoSize(int width, int height) {
        if (videoWidth != width || videoHeight != height) {
            videoWidth = width;
            videoHeight = height;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Fill mode, or a video size not yet known, keeps the plain frame measurement.
        if (resizeMode == RESIZE_MODE_FILL || videoWidth <= 0 || videoHeight <= 0) {
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        float videoRatio = (float) videoWidth / videoHeight;
        float viewRatio = (float) width / height;
        switch (resizeMode) {
            case RESIZE_MODE_FIXED_WIDTH:
                height = (int) (width / videoRatio);
                break;
            case RESIZE_MODE_FIXED_HEIGHT:
                width = (int) (height * videoRatio);
                break;
            case RESIZE_MODE_ZOOM:
                // To cover the frame, the side that would fall short is enlarged. Example: a
                // 1920x1080 video in a 1080x1920 frame gives a width of 1920*1.78 = 3413, wider
                // than the frame.
                if (videoRatio > viewRatio) {
                    width = (int) (height * videoRatio);
                } else {
                    height = (int) (width / videoRatio);
                }
                break;
            default:
                // Used for fit mode and for any unknown mode value. Example: a 1920x1080 video in
                // a 1080x1920 frame has ratios 1.78 and 0.56, so the height becomes 1080/1.78 =
                // 607 and the frame measures 1080x607.
                if (videoRatio > viewRatio) {
                    height = (int) (width / videoRatio);
                } else {
                    width = (int) (height * videoRatio);
                }
                break;
        }
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }
}
