// Stand-in for the Meicam video SDK's NvsStreamingContext. There is no camera and no codec: it reports no capture
// devices, recording does not start, playback does not start, and a compile is reported as failed (on the main
// thread, as the SDK reports it). Timelines keep their tracks and clips (see NvsTimeline).
package com.meicam.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

public class NvsStreamingContext {

    public interface CaptureDeviceCallback {
        void onCaptureDeviceCapsReady(int captureDeviceIndex);

        void onCaptureDevicePreviewResolutionReady(int captureDeviceIndex);

        void onCaptureDevicePreviewStarted(int captureDeviceIndex);

        void onCaptureDeviceError(int captureDeviceIndex, int errorCode);

        void onCaptureDeviceStopped(int captureDeviceIndex);

        void onCaptureDeviceAutoFocusComplete(int captureDeviceIndex, boolean succeeded);

        void onCaptureRecordingFinished(int captureDeviceIndex);

        void onCaptureRecordingError(int captureDeviceIndex);
    }

    public interface CaptureRecordingDurationCallback {
        void onCaptureRecordingDuration(int captureDeviceIndex, long duration);
    }

    public interface CaptureRecordingStartedCallback {
        void onCaptureRecordingStarted(int captureDeviceIndex);
    }

    public interface CompileCallback {
        void onCompileProgress(NvsTimeline timeline, int progress);

        void onCompileFinished(NvsTimeline timeline);

        void onCompileFailed(NvsTimeline timeline);
    }

    public interface PlaybackCallback {
        void onPlaybackPreloadingCompletion(NvsTimeline timeline);

        void onPlaybackStopped(NvsTimeline timeline);

        void onPlaybackEOF(NvsTimeline timeline);
    }

    public interface PlaybackCallback2 {
        void onPlaybackTimelinePosition(NvsTimeline timeline, long position);
    }

    private static NvsStreamingContext instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CompileCallback compileCallback;
    private PlaybackCallback playbackCallback;
    private PlaybackCallback2 playbackCallback2;
    private CaptureDeviceCallback captureDeviceCallback;
    private CaptureRecordingDurationCallback captureRecordingDurationCallback;
    private CaptureRecordingStartedCallback captureRecordingStartedCallback;

    private NvsStreamingContext() {
    }

    /**
     * The context, license file path and flags are ignored, so no license is checked here, unlike
     * the SDK, which uses the license file it is given.
     */
    public static synchronized NvsStreamingContext init(Context context, String sdkLicenseFilePath, int flags) {
        if (instance == null) {
            instance = new NvsStreamingContext();
        }
        return instance;
    }

    public static synchronized NvsStreamingContext getInstance() {
        return instance;
    }

    // ---- capture: no devices ----

    public int getCaptureDeviceCount() {
        return 0;
    }

    public boolean connectCapturePreviewWithLiveWindow(NvsLiveWindow liveWindow) {
        return false;
    }

    public boolean startCapturePreview(int captureDeviceIndex, int videoResGrade, int flags, NvsRational aspectRatio) {
        return false;
    }

    public boolean startRecording(String outputFilePath) {
        return false;
    }

    public boolean startRecording(String outputFilePath, int flags, Hashtable<String, Object> recordConfigurations) {
        return false;
    }

    public void stopRecording() {
    }

    public void stop() {
    }

    public void setCaptureDeviceCallback(CaptureDeviceCallback callback) {
        captureDeviceCallback = callback;
    }

    public void setCaptureRecordingDurationCallback(CaptureRecordingDurationCallback callback) {
        captureRecordingDurationCallback = callback;
    }

    public void setCaptureRecordingStartedCallback(CaptureRecordingStartedCallback callback) {
        captureRecordingStartedCallback = callback;
    }

    // ---- effects: none installed ----

    public NvsFxDescription getVideoFxDescription(String fxName) {
        return null;
    }

    public NvsFx appendBeautyCaptureVideoFx() {
        return null;
    }

    // ---- timelines ----

    public NvsTimeline createTimeline(NvsVideoResolution videoEditRes, NvsRational videoFps, NvsAudioResolution audioEditRes) {
        // Only the video resolution is kept here; the frame rate and audio resolution are ignored,
        // unlike the SDK, which builds the timeline with both.
        return new NvsTimeline(videoEditRes);
    }

    public boolean removeTimeline(NvsTimeline timeline) {
        return timeline != null;
    }

    public boolean connectTimelineWithLiveWindow(NvsTimeline timeline, NvsLiveWindow liveWindow) {
        return timeline != null;
    }

    public boolean connectTimelineWithLiveWindowExt(NvsTimeline timeline, NvsLiveWindowExt liveWindow) {
        return timeline != null;
    }

    /**
     * Returns true for any non-null timeline without drawing anything, unlike the SDK, which shows
     * the frame at the timestamp in the connected window.
     */
    public boolean seekTimeline(NvsTimeline timeline, long timestamp, int videoSizeMode, int flags) {
        return timeline != null;
    }

    public boolean playbackTimeline(NvsTimeline timeline, long startTime, long endTime, int videoSizeMode, boolean preload, int flags) {
        return false;
    }

    /**
     * Always 0 here because playback never starts, whereas the SDK reports the playhead position.
     */
    public long getTimelineCurrentPosition(NvsTimeline timeline) {
        return 0;
    }

    public void setPlaybackCallback(PlaybackCallback callback) {
        playbackCallback = callback;
    }

    public void setPlaybackCallback2(PlaybackCallback2 callback) {
        playbackCallback2 = callback;
    }

    public void setCompileCallback(CompileCallback callback) {
        compileCallback = callback;
    }

    /** Starts a compile that fails: onCompileFailed follows on the main thread. */
    public boolean compileTimeline(NvsTimeline timeline, long startTime, long endTime, String outputFilePath,
                                   int videoResolutionGrade, int videoBitrateGrade, int flags) {
        if (timeline == null) {
            return false;
        }
        CompileCallback callback = compileCallback;
        mainHandler.post(() -> {
            if (callback != null) {
                callback.onCompileFailed(timeline);
            }
        });
        return true;
    }

    public NvsVideoFrameRetriever createVideoFrameRetriever(String videoFilePath) {
        return videoFilePath == null ? null : new NvsVideoFrameRetriever(videoFilePath);
    }
}
