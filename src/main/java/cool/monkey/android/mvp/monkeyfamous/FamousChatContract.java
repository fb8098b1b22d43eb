package cool.monkey.android.mvp.monkeyfamous;

import android.graphics.Bitmap;

import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsLiveWindowExt;

import cool.monkey.android.base.BasePresenter;
import cool.monkey.android.base.BaseView;
import cool.monkey.android.data.MonkeyFamous;

import java.io.File;

/**
 * CT display and operation control interface.
 */
public interface FamousChatContract {
    /**
     * Famous presenter contract for composing stuff.
     */
    interface CTPresenter extends BasePresenter {
        /**
         * Restart preview and face detection.
         *
         * @param liveWindow live window for rendering preview
         * @return true if succeed
         */
        boolean startPreview(NvsLiveWindow liveWindow);

        /**
         * Stop preview and face detection.
         */
        void stopPreview();

        /**
         * Start video recording.
         */
        void startRecording();

        /**
         * Stop the recording process and display the preview video.
         */
        void stopRecording();

        /**
         * Set if the record file should be saved to local folder.
         *
         * @param needSave set this when need save
         */
        void setPost(boolean needSave);

        /**
         * Return recorded file path.
         *
         * @return video file path
         */
        File getRecordPath();

        /**
         * Start video playing on given live window.
         *
         * @param liveWindow the render surface
         * @return true if succeed
         */
        boolean startPlayResult(NvsLiveWindowExt liveWindow);

        /**
         * Pause play result.
         */
        void pausePlayResult();

        /**
         * Do the video composing process and has not concerned the recorded audio.
         *
         * @param loop times to loop
         * @return true if succeeded
         */
        boolean compose(int loop);

        /**
         * Fetch current processing progress.
         *
         * @return progress [0, 100]
         */
        int getComposeProgress();

        /**
         * Resume the result player.
         */
        void resumePlayResult();

        /**
         * Return composing or sharing stuff is working.
         *
         * @return true is working
         */
        boolean isComposing();

        /**
         * Check whether the first use has been completed.
         */
        void checkCompleteFirstUse();

        /**
         * Return if stuff has been shared to Facebook page.
         *
         * @return true if yes, otherwise false
         */
        boolean hasShared();

        /**
         * Set the CT material.
         *
         * @param materials the material
         */
        void setMaterial(MonkeyFamous materials);

        /**
         * Return if it's the first entry to use this feature.
         *
         * @return true if yes
         */
        boolean isFirstUse();

        /**
         * Return current material should be ignored the audio.
         *
         * @return true if yes
         */
        boolean isExcludeMaterialAudio();

        /**
         * Get current attached materials.
         *
         * @return the materials
         */
        MonkeyFamous getMaterial();
    }

    /**
     * FamousChat ui view action interface.
     */
    interface CTView extends BaseView {
        /**
         * Callback when preview has started.
         */
        void onPreviewStart();

        /**
         * Callback when video record has finished.
         */
        void onRecordingFinish(String thumb);

        /**
         * Callback when player has ready to play result.
         */
        void onReadyToPlayResult();

        /**
         * Callback when thumbnails has been extracted.
         */
        void onThumbnailReady(Bitmap bitmap);

        /**
         * Callback when first use complete.
         */
        void onFirstUseComplete();

        /**
         * Callback when camera error occurred.
         */
        void onCameraError();

        /**
         * Callback when composing finished successfully.
         */
        void onComposeSuccess(String data);

        /**
         * Callback when composing has failed for some reason.
         */
        void onComposeFail(Throwable t);

        /**
         * Callback when composing process has made progress.
         */
        void onComposeProgressUpdate(int progress, int total);

        /**
         * Callback when sharing to facebook has failed.
         */
        void onShareFail(Throwable t);

        /**
         * Callback when sharing to facebook has finished.
         */
        void onShareSuccess();

        /**
         * Callback when posting has failed.
         */
        void onPostFail(Throwable t);

        /**
         * Callback when saving to local album has finished.
         */
        void onSaveOnlySuccess();

        /**
         * Start a progress animation for saving result.
         */
        void onSaveProgressLottie();

        /**
         * Callback when saving to local album has updated progress.
         *
         * @param progress the progress
         */
        void onSaveProgressUpdate(int progress);

        /**
         * Unlike onShareSuccess and onShareFail, which report an outcome, this callback hands the
         * view the file itself. It is the only view callback here that takes a File.
         */
        void onShareToFaceBook(File file);
    }
}
