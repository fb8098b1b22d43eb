/*
 * Drives the Meicam streaming SDK through three stages that share one NvsStreamingContext: camera
 * preview and recording, looping playback of a two-track result timeline, and compiling that
 * timeline to an mp4. The presenter registers itself as capture, playback and compile callback, so
 * outcomes arrive asynchronously through the SDK methods at the bottom, and the fields recording,
 * composing, composedPath and saved tie each request to its callback. The calls must come in
 * order: startRecording, stopRecording, then onCaptureRecordingFinished hands over the path;
 * playRecorded builds the timeline from it; save and share need that timeline. onDestroy detaches
 * all three callbacks and drops the timeline.
 */
package cool.monkey.android.mvp.monkeyfamous;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;

import com.meicam.sdk.NvsAudioResolution;
import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsLiveWindowExt;
import com.meicam.sdk.NvsRational;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoFrameRetriever;
import com.meicam.sdk.NvsVideoResolution;
import com.meicam.sdk.NvsVideoTrack;

import cool.monkey.android.R;
import cool.monkey.android.base.AppManager;
import cool.monkey.android.base.BasePresenter;
import cool.monkey.android.data.MonkeyFamous;
import cool.monkey.android.util.EditorManager;
import cool.monkey.android.util.FileCacheUtils;

import java.io.File;

/**
 * Presenter of the famous chat screen: the camera records the user while the famous clip plays,
 * the recording and the clip are played back together as the result, and the result is composed
 * into one video file to save or to share (share types of MonkeyFamousShareDialog: 1 Snapchat,
 * 2 Instagram, 3 WhatsApp, 4 Facebook).
 */
public class FamousPresenter implements BasePresenter, NvsStreamingContext.CaptureDeviceCallback,
        NvsStreamingContext.CompileCallback, NvsStreamingContext.PlaybackCallback {

    /**
     * Indexed by share type, so slot 0 is null and share rejects anything outside 1 to 4; type 2,
     * for example, targets the Instagram package.
     */
    private static final String[] SHARE_PACKAGES = {null, "com.snapchat.android",
            "com.instagram.android", "com.whatsapp", "com.facebook.katana"};
    /**
     * Same indexes as the packages; the name goes to onShareDismissed.
     */
    private static final String[] SHARE_NAMES = {null, "Snapchat", "Instagram", "WhatsApp", "Facebook"};

    private FamousView view;
    private MonkeyFamous famous;
    private ViewGroup container;
    private NvsStreamingContext streamingContext;

    /**
     * Set by the screen: without an app to share to, the result is only saved.
     */
    public boolean saveOnly;

    /**
     * Set by the screen; when true, delivering a share also marks the result saved.
     */
    private boolean checked;
    /**
     * True only between a successful startRecording and the finished or error callback; blocks a
     * second start meanwhile.
     */
    private boolean recording;
    /**
     * Kept after the recording ends, since playRecorded and the timeline read it.
     */
    private String recordPath;
    /**
     * Built on demand by playRecorded and discarded by startRecording, so each new recording gets
     * a fresh timeline.
     */
    private NvsTimeline timeline;
    /**
     * Kept so reset can reconnect and restart playback.
     */
    private NvsLiveWindowExt resultWindow;
    /**
     * The composed result; null until a compose has finished.
     */
    private String composedPath;
    /**
     * Where the running compose writes.
     */
    private String pendingPath;
    /**
     * True while the result is being composed for a save or a share.
     */
    private boolean composing;
    /**
     * The share type the running compose is for; 0 for a save.
     */
    private int composeShareType;
    /**
     * Set by a finished save compose or by a share while checked; cleared by startRecording.
     */
    private boolean saved;

    public FamousPresenter(FamousView view) {
        this.view = view;
        EditorManager.getInstance();
        streamingContext = NvsStreamingContext.getInstance();
    }

    public void setFamous(MonkeyFamous famous) {
        this.famous = famous;
    }

    public MonkeyFamous getFamous() {
        return famous;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    /**
     * A clip kept on the device, not fetched from a server address.
     */
    public boolean isLocal() {
        String source = famous == null ? null : famous.getVideoUrl();
        return !TextUtils.isEmpty(source) && !source.startsWith("http");
    }

    /**
     * True while the result is being composed.
     */
    public boolean isPrepared() {
        return composing;
    }

    public boolean isSaved() {
        return saved;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Connects the camera to the preview; the famous clip may start once the preview runs.
     */
    public void startPreview(NvsLiveWindow liveWindow) {
        if (streamingContext == null || liveWindow == null) return;
        streamingContext.setCaptureDeviceCallback(this);
        // If the window cannot be connected, preview never starts and onVideoReady never comes.
        if (!streamingContext.connectCapturePreviewWithLiveWindow(liveWindow)) return;
        // the front camera when there are two
        int device = streamingContext.getCaptureDeviceCount() > 1 ? 1 : 0;
        // Index 1 is used when there is more than one device; the 9:16 ratio matches the 720x1280
        // result timeline.
        streamingContext.startCapturePreview(device, 2, 0, new NvsRational(9, 16));
    }

    public void startRecording() {
        if (streamingContext == null || recording) return;
        // The old timeline belongs to the previous recording.
        if (timeline != null) {
            streamingContext.removeTimeline(timeline);
            timeline = null;
        }
        // Cleared so save and share compose the new recording instead of reusing the previous
        // file.
        composedPath = null;
        saved = false;
        File dir = FileCacheUtils.getVeditDir(AppManager.getContext());
        recordPath = new File(dir, "famous_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        // Holds the SDK's answer; false leaves the presenter idle and stopRecording then does
        // nothing.
        recording = streamingContext.startRecording(recordPath);
    }

    /**
     * The recording is handed to the screen once the SDK reports it finished.
     */
    public void stopRecording() {
        if (streamingContext == null || !recording) return;
        // recording stays true until onCaptureRecordingFinished or an error clears it.
        streamingContext.stopRecording();
    }

    /**
     * Plays the famous clip and the recording together in the result window.
     */
    public void playRecorded(NvsLiveWindowExt liveWindow) {
        if (streamingContext == null || recordPath == null || view == null) return;
        resultWindow = liveWindow;
        // Reused on later calls, so playing the result again does not rebuild it.
        if (timeline == null) {
            timeline = createResultTimeline();
        }
        NvsVideoFrameRetriever retriever = streamingContext.createVideoFrameRetriever(recordPath);
        if (retriever != null) {
            // The first frame becomes the cover shown before playback fades in; a null retriever
            // or frame just skips it.
            Bitmap cover = retriever.getFrameAtTime(0, 1);
            retriever.release();
            if (cover != null) {
                view.setPreviewImage(cover);
            }
        }
        if (startResultPlayback()) {
            view.fadeInPreview();
        } else {
            view.onError2(new IllegalStateException("The result can't be played"));
        }
    }

    private NvsTimeline createResultTimeline() {
        NvsVideoResolution videoRes = new NvsVideoResolution();
        // Portrait 720x1280 with square pixels, 9:16 like the preview, at 30 fps with 44.1 kHz
        // stereo audio.
        videoRes.imageWidth = 720;
        videoRes.imageHeight = 1280;
        videoRes.imagePAR = new NvsRational(1, 1);
        NvsAudioResolution audioRes = new NvsAudioResolution();
        audioRes.sampleRate = 44100;
        audioRes.channelCount = 2;
        NvsTimeline result = streamingContext.createTimeline(videoRes, new NvsRational(30, 1), audioRes);
        // The famous clip's track is appended first and the recording's second; without a video
        // URL the first track stays empty.
        NvsVideoTrack famousTrack = result.appendVideoTrack();
        if (famous != null && !TextUtils.isEmpty(famous.getVideoUrl())) {
            // Both tracks add their clip at position 0 with the same open-ended trim, so they
            // start together.
            famousTrack.addClip(famous.getVideoUrl(), 0, 0, Long.MAX_VALUE);
        }
        NvsVideoTrack recordTrack = result.appendVideoTrack();
        recordTrack.addClip(recordPath, 0, 0, Long.MAX_VALUE);
        return result;
    }

    private boolean startResultPlayback() {
        if (timeline == null || resultWindow == null) return false;
        // Set before playback so the end of the timeline reaches onPlaybackEOF, which makes the
        // result loop.
        streamingContext.setPlaybackCallback(this);
        streamingContext.connectTimelineWithLiveWindowExt(timeline, resultWindow);
        // Plays the whole timeline from 0 to its duration; the result says whether playback began.
        return streamingContext.playbackTimeline(timeline, 0, timeline.getDuration(), 1, true, 0);
    }

    /**
     * The result is fully shown: the screen may be left from now on.
     */
    public void onPreviewShown() {
        // A local clip never shows the close button here.
        if (view != null && !isLocal()) {
            view.showCloseButton();
        }
    }

    public void stopPlayer() {
        if (streamingContext != null) {
            streamingContext.stop();
        }
    }

    public void pause() {
        stopPlayer();
    }

    /**
     * Plays the result again from its start.
     */
    public void reset() {
        if (view == null) return;
        // Playback is not restarted while composing, but the screen's onReset still runs.
        if (timeline != null && !composing) {
            startResultPlayback();
        }
        view.onReset();
    }

    public void notifyShareClicked() {
        if (view != null) {
            view.trackShare();
        }
    }

    /**
     * Saves the result; a result already composed and saved is shown as saved at once.
     */
    public void saveVideo() {
        if (view == null) return;
        // A second Save after a finished save compose makes no new file and only reports the save.
        if (saved && composedPath != null) {
            view.onSaveStart();
            return;
        }
        compose(0);
    }

    public void share(int type) {
        if (view == null) return;
        // Types 0 and 5, for example, are ignored silently.
        if (type < 1 || type >= SHARE_PACKAGES.length) return;
        // A file from a save or an earlier share is reused, so sharing to a second app composes
        // nothing new.
        if (composedPath != null) {
            deliver(type);
            return;
        }
        compose(type);
    }

    private void compose(int shareType) {
        // A request during a running compose fails instead of waiting; the error follows the type
        // of the new request.
        if (streamingContext == null || timeline == null || composing) {
            fail(shareType, new IllegalStateException("Nothing to compose"));
            return;
        }
        composing = true;
        // One compose runs at a time, so this single field tells the progress and finish callbacks
        // whether to save or share.
        composeShareType = shareType;
        File dir = FileCacheUtils.getVpostDir(AppManager.getContext());
        String path = new File(dir, "famous_result_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        streamingContext.setCompileCallback(this);
        // The whole timeline is compiled; on false nothing started and no compile callback will
        // follow.
        if (!streamingContext.compileTimeline(timeline, 0, timeline.getDuration(), path, 2, 1, 0)) {
            composing = false;
            fail(shareType, new IllegalStateException("Compose not started"));
            return;
        }
        // The old result is dropped only once a compose has started; pendingPath becomes the
        // result in onCompileFinished.
        composedPath = null;
        pendingPath = path;
    }


    private void fail(int shareType, Throwable e) {
        if (view == null) return;
        // Type 0 is a save, so its errors go to the save error path.
        if (shareType == 0) {
            view.onError2(e);
        } else {
            view.onShareFailed(e);
        }
    }

    /**
     * Hands the composed result to the chosen app; Facebook goes through the screen's share helper.
     */
    private void deliver(int type) {
        // Callers reach this only with composedPath set.
        File file = new File(composedPath);
        if (checked) {
            saved = true;
        }
        // Facebook (type 4) gets the raw file through the screen, with no intent.
        if (type == 4) {
            view.onShareToFacebook(file);
            view.onShareDismissed(SHARE_NAMES[type]);
            return;
        }
        Context context = AppManager.getContext();
        try {
            // getUriForFile throws IllegalArgumentException for a file outside the provider's
            // paths; startActivity throws ActivityNotFoundException when the app is missing.
            Uri uri = FileProvider.getUriForFile(context, context.getString(R.string.authorities), file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("video/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setPackage(SHARE_PACKAGES[type]);
            // NEW_TASK is needed because the application context starts the activity; the read
            // grant lets the target app open the content URI.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
            view.onShareDismissed(SHARE_NAMES[type]);
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            view.onShareFailed(e);
        }
    }

    @Override
    public void onCompileProgress(NvsTimeline timeline, int progress) {
        if (view == null) return;
        if (composeShareType == 0) {
            view.onSaveProgress(progress);
        } else {
            // Share progress is reported out of 100.
            view.onShareProgress(progress, 100);
        }
    }

    @Override
    public void onCompileFinished(NvsTimeline timeline) {
        composing = false;
        // Recorded before the view check so later save or share calls reuse this file.
        composedPath = pendingPath;
        if (view == null) return;
        if (composeShareType == 0) {
            // Marks saved so the next saveVideo does not compose again.
            saved = true;
            view.onSaveProgress(100);
        } else {
            view.onShareProgress(100, 100);
            // A share continues straight into delivery.
            deliver(composeShareType);
        }
    }

    @Override
    public void onCompileFailed(NvsTimeline timeline) {
        composing = false;
        // composedPath is left unchanged, so an earlier result is still used.
        fail(composeShareType, new IllegalStateException("Compose failed"));
    }

    @Override
    public void onPlaybackPreloadingCompletion(NvsTimeline timeline) {
    }

    @Override
    public void onPlaybackStopped(NvsTimeline timeline) {
    }

    /**
     * The result loops: at its end the screen is asked to play it again.
     */
    @Override
    public void onPlaybackEOF(NvsTimeline timeline) {
        if (view != null) {
            view.onResetRequested();
        }
    }

    @Override
    public void onCaptureDeviceCapsReady(int captureDeviceIndex) {
    }

    @Override
    public void onCaptureDevicePreviewResolutionReady(int captureDeviceIndex) {
    }

    @Override
    public void onCaptureDevicePreviewStarted(int captureDeviceIndex) {
        if (view != null) {
            view.onVideoReady();
        }
    }

    @Override
    public void onCaptureDeviceError(int captureDeviceIndex, int errorCode) {
        // A device error clears recording so a new start is allowed.
        recording = false;
    }

    @Override
    public void onCaptureDeviceStopped(int captureDeviceIndex) {
    }

    @Override
    public void onCaptureDeviceAutoFocusComplete(int captureDeviceIndex, boolean succeeded) {
    }

    @Override
    public void onCaptureRecordingFinished(int captureDeviceIndex) {
        recording = false;
        if (view != null && recordPath != null) {
            // recordPath stays set after being handed over, for playRecorded.
            view.onSaved(recordPath);
        }
    }

    @Override
    public void onCaptureRecordingError(int captureDeviceIndex) {
        recording = false;
        if (view != null) {
            view.onError2(new IllegalStateException("Recording failed"));
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        // Callbacks are detached first so SDK events after destroy do not reach this object; the
        // shared context itself is neither stopped nor released here.
        if (streamingContext != null) {
            streamingContext.setCaptureDeviceCallback(null);
            streamingContext.setCompileCallback(null);
            streamingContext.setPlaybackCallback(null);
            if (timeline != null) {
                streamingContext.removeTimeline(timeline);
            }
        }
        view = null;
    }
}
