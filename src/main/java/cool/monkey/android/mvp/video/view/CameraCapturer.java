package cool.monkey.android.mvp.video.view;

import capture.BaseCapturer;

import cool.monkey.android.service.video.VideoRecorder;

import java.util.List;

import render.GLPipelineView;

/**
 * Local camera preview on a GLPipelineView. Without a camera device no frame is captured; the
 * preview counts as running once the camera is reported open, until rendering stops or the
 * capturer is released. A face-check recording is kept as its state: 0 idle, 1 recording.
 */
public class CameraCapturer extends BaseCapturer implements VideoRecorder {

    private GLPipelineView view;
    private VideoRecorder.FrameCallback frameListener;
    private VideoRecorder.RecordCallback recordListener;
    private int state;
    private int recordDuration;
    private int cameraFacing = 1;
    private boolean mirror;

    public CameraCapturer(GLPipelineView view) {
        this.view = view;
    }

    public void onCameraOpened() {
        rendering = view != null;
    }

    public boolean isPreviewing() {
        return rendering;
    }

    public void resume() {
        onCameraOpened();
    }

    public void release() {
        stopRendering();
        getFrameQueue().clear();
        frameListener = null;
        recordListener = null;
        view = null;
    }

    public void setFrameListener(VideoRecorder.FrameCallback frameListener) {
        this.frameListener = frameListener;
    }

    public void setRecordListener(VideoRecorder.RecordCallback recordListener) {
        this.recordListener = recordListener;
    }

    public void setRecordDuration(int recordDuration) {
        this.recordDuration = recordDuration;
        state = 1;
    }

    public int getState() {
        return state;
    }

    /**
     * Ends the recording with the server's verdict on it.
     */
    @Override
    public void notifyRecordResult(boolean passed, int score, String roomId, List<Long> results) {
        state = 0;
    }

    /** 1 is the front camera, 0 the back one. */
    @Override
    public void setCameraFacing(int facing) {
        cameraFacing = facing;
    }

    @Override
    public int getCameraFacing() {
        return cameraFacing;
    }

    @Override
    public void setMirror(boolean back, boolean record) {
        mirror = !back;
    }
}
