package cool.monkey.android.renderer;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import cool.monkey.android.renderer.filter.FilterGroup;
import cool.monkey.android.renderer.filter.GLFilter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.function.Consumer;

/**
 * Keeps the last RGBA frame of one remote user for its surface view, with the filter chosen for
 * it. A screenshot writes that frame to a PNG file.
 */
public class RemoteRenderer {

    private final GLSurfaceView surfaceView;
    private final FilterGroup filterGroup = new FilterGroup();
    private ByteBuffer frame;
    private int frameWidth;
    private int frameHeight;
    private int frameRotation;

    public RemoteRenderer(GLSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public GLSurfaceView getSurfaceView() {
        return surfaceView;
    }

    public synchronized void renderFrame(ByteBuffer data, int width, int height, int rotation) {
        frame = data;
        frameWidth = width;
        frameHeight = height;
        frameRotation = rotation;
    }

    public FilterGroup getFilter() {
        return filterGroup;
    }

    public void setFilter(GLFilter filter) {
        filterGroup.setFilter(filter);
    }

    public String getRemoteScreenShotName(int uid) {
        return new File(surfaceView.getContext().getCacheDir(), "remote_" + uid + "_" + System.currentTimeMillis() + ".png")
                .getAbsolutePath();
    }

    /**
     * Writes the last frame to path and hands over the file; without a frame nothing is written and
     * the callback is not called.
     */
    public void takeScreenshot(int count, String path, Consumer<File> callback) {
        Bitmap bitmap;
        synchronized (this) {
            if (frame == null || frameWidth <= 0 || frameHeight <= 0) {
                return;
            }
            bitmap = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
            frame.rewind();
            bitmap.copyPixelsFromBuffer(frame);
        }
        File file = new File(path);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return;
        }
        callback.accept(file);
    }
}
