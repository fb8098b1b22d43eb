/*
 * Declares a recorder contract in which callers register frame and record callbacks, set duration,
 * camera facing and mirroring, and read state and facing back. Outcomes are announced through
 * notifyRecordResult, and listeners receive them through RecordCallback.
 */
package cool.monkey.android.service.video;

import android.graphics.Bitmap;

import java.io.File;
import java.util.List;

public interface VideoRecorder {

    void setFrameListener(FrameCallback frameCallback);

    void notifyRecordResult(boolean cancel, int recordDurationMs, String snapshotPath, List<Long> wavFileDurationList);
    void setRecordDuration(int durationMs);

    int getState();

    void setRecordListener(RecordCallback listener);

    void setCameraFacing(int back);

    int getCameraFacing();

    void setMirror(boolean back, boolean record);

    /**
     * Plain mutable pair of width and height.
     */
    class FrameSize {
        public int width, height;

        public FrameSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    interface FrameCallback {
        void onFrameReady(int size, int index, int texture, int width, boolean mirror);
    }

    interface RecordCallback {
        void onRecordFinished(File file, int durationMs, String snapPath, List<Long> wavFileDurations);
        void onSnapshotSaved(File file, boolean complete);
        void onThumbnail(Bitmap bitmap);
    }
}
