/*
 * Camera capture contract: camera choice and switching, a filter, pause and resume with the host
 * lifecycle, and screenshots and raw frames delivered through listener callbacks.
 */
package cool.monkey.android.service.video;

import java.io.File;

public interface IVideoCapturer {

    int getCameraIndex();

    void setFilter(int filter);

    void setFrameListener(FrameListener l);

    void setScreenShotListener(OnScreenShotListener l);

    void cycleCamera();

    void swapCamera(int index);

    void onResume();

    void onPause();

    boolean isCaptureStarted();

    void requestScreenshot();

    interface FrameListener {
        /**
         * Frames arrive as an RGBA byte array with width, height, a top-padding value and a
         * horizontal-flip flag.
         */
        void onFrameAvailable(byte[] rgba, int width, int height, int paddingTopMaximum, boolean flipHorizontal);
    }

    interface OnScreenShotListener {
        void onScreenShot(File file);
    }

    public class Point {
        public int x;
        public int y;

        public Point() {
        }

        public Point(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }

}
