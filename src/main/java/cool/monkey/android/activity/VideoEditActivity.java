/*
 * Runs the story video editor: it builds a Meicam timeline from the clips in a VideoInfo passed
 * through the intent, loops that timeline in a live window, lets the user add text stickers, and
 * takes cover and music results back from other screens. Posting runs postMoment, then
 * loadStickers, collectStickerInfo and submitStory. That path fills an UploadStoryRequest on the
 * VideoInfo, burns the stickers into the timeline and shows a screenshot as the cover. 100 ms
 * later it hands the VideoInfo and index to StoryUploader and finishes. All editing goes through
 * the EditorManager singleton's streaming context and this activity's timeline; the exporting flag
 * blocks playback restarts and repeated posts once a post starts, and paused with playbackPosition
 * carries the play head across pause and resume. Compile callbacks save a finished compile to the
 * gallery and restore live playback.
 */
package cool.monkey.android.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.IntRange;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.meicam.sdk.NvsAudioTrack;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineAnimatedSticker;
import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoTrack;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.base.ResultCallback;
import cool.monkey.android.data.AudioClip;
import cool.monkey.android.data.VideoClip;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.VideoInfo;
import cool.monkey.android.data.request.UploadStoryRequest;
import cool.monkey.android.data.story.GifExtras;
import cool.monkey.android.data.story.Sticker;
import cool.monkey.android.data.story.StickerEditInfo;
import cool.monkey.android.data.story.StickerExtras;
import cool.monkey.android.data.story.StoryTextUtils;
import cool.monkey.android.databinding.ActivityLocalVideoPreviewBinding;
import cool.monkey.android.dialog.SelectColorDialog;
import cool.monkey.android.event.StartShotVideoUpEvent;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.StickerProcessor;
import cool.monkey.android.manager.StoryUploader;
import cool.monkey.android.util.ToastUtils2;
import cool.monkey.android.mvp.widget.TextStickerView;
import cool.monkey.android.service.CallbackDispatcher;
import cool.monkey.android.stats.StatsUtil;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.ThreadUtils;
import cool.monkey.android.util.DisplayFlagHelper;
import cool.monkey.android.util.ExportHelper;
import cool.monkey.android.util.FileShareHelper;
import cool.monkey.android.util.DialogFactory;
import cool.monkey.android.util.DisplayUtil;
import cool.monkey.android.util.EditorManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import com.badlogic.gdx.utils.IntSet;
import analytics.AnalyticsTracker;

@NBSInstrumented
public class VideoEditActivity extends BaseInviteCallActivity
        implements SelectColorDialog.OnTextConfirmListener,
        NvsStreamingContext.CompileCallback, NvsStreamingContext.PlaybackCallback {
    private static final Logger LOG = LoggerFactory.getLogger(VideoEditActivity.class.getSimpleName());

    /**
     * Set by pausePlayback and cleared by resumePlayback; it tells resume to continue from
     * playbackPosition instead of reconnecting the live window and starting at 0.
     */
    private boolean paused = false;
    private ActivityLocalVideoPreviewBinding binding;
    private SelectColorDialog colorDialog;
    /**
     * True when the intent's source is present, non-empty and not exactly "upload from album"; it
     * controls whether bottomBar and backButton are shown.
     */
    private boolean fromCapture;
    private VideoInfo videoInfo;
    /**
     * Total length of the clips placed on the timeline after the cap in initTimeline; each new
     * text sticker spans 0 to this value.
     */
    private long editDuration;

    private Dialog loadingDialog;
    /**
     * Written false while paused or while the text dialog is up, and true on resume and when the
     * dialog closes.
     */
    private boolean visible;
    /**
     * Timeline position saved by pausePlayback; playback resumes from it after a pause and after a
     * compile finishes or fails.
     */
    private long playbackPosition;
    private NvsTimeline timeline;
    private NvsStreamingContext streamingContext;
    /**
     * Intent extra "index", 0 when absent; sent with the post to StartShotVideoUpEvent and
     * StoryUploader.
     */
    private int index;
    private String outputPath;
    private long compileStartTime;

    /**
     * Set when a post starts and cleared only if loading the stickers fails; while set,
     * seekAndPlay does nothing, pausePlayback leaves the stream running and postMoment ignores
     * further taps.
     */
    private boolean exporting;
    /**
     * Becomes true once the cover screen returns RESULT_OK with a VideoInfo present; sent as
     * coverChose in the upload request.
     */
    private boolean coverSet;
    /**
     * Sticker returned with the chosen cover, possibly null; collectStickerInfo reads its
     * background color into coverBgColor.
     */
    private StickerEditInfo coverSticker;
    /**
     * Non-null only while a sticker processing run is under way; a second loadStickers call during
     * that time gets an error instead of starting another run.
     */
    private StickerProcessor stickerProcessor;
    /**
     * Stickers this activity added to the timeline, kept so clearAnimatedStickers can take them
     * off again.
     */
    private List<NvsTimelineAnimatedSticker> animatedStickers;

    /**
     * Detaches the live window from the timeline, starts the upload of videoInfo with this
     * screen's index and true as the third argument, then closes with the slide-out transition.
     * submitStory schedules it 100 ms after showing the cover screenshot.
     */
    private void finishWithPost() {
        streamingContext.connectTimelineWithLiveWindow(timeline, null);
        StoryUploader.getInstance().startUpload(videoInfo, index, true);
        finishWithTransition();
    }

    /**
     * Summarises the sticker list into VideoInfo fields and a single StickerExtras entry, then
     * calls submitStory. Text stickers with non-empty text are joined with no separator, and any
     * one with a background color sets textBgColor. Gif stickers with a non-empty type add their
     * type, type id and id to three lists, each item followed by a comma.
     */
    private void collectStickerInfo(List<StickerEditInfo> stickerInfos) {
        int size = stickerInfos.size();
        int[] stickerTypes = null;
        StickerEditInfo stickerInfo;
        ArrayList<Sticker> stickerModelList = new ArrayList<>();
        // Reset on every post, before the loop, so these three always start from false, false and
        // an empty question.
        videoInfo.addAMA = false;
        videoInfo.hasSticker = false;
        videoInfo.stickerQuestion = "";
        if (size > 0) {
            String type;
            IntSet stickerTypeSet = new IntSet(3);
            boolean isTextBgColor = false;
            StringBuffer textBuffer = null;
            StringBuffer gifType = null;
            StringBuffer gifTypeId = null;
            StringBuffer gifId = null;
            // This loop's index shadows the field of the same name; inside the loop it is only the
            // list position.
            for (int index = 0; index < size; index++) {
                stickerInfo = stickerInfos.get(index);
                type = stickerInfo.getStickerType();
                switch (type) {
                    case "gif":
                        String gType = GifExtras.getGifType(stickerInfo);
                        String gTypeId = GifExtras.getGifTypeId(stickerInfo);
                        String gId = GifExtras.getGifId(stickerInfo);
                        // A gif without a type is skipped entirely, so its type id and id are not
                        // recorded either.
                        if (!TextUtils.isEmpty(gType)) {
                            if (gifType == null) gifType = new StringBuffer();
                            if (gifTypeId == null) gifTypeId = new StringBuffer();
                            if (gifId == null) gifId = new StringBuffer();
                            gifType.append(gType + ",");
                            gifTypeId.append(gTypeId + ",");
                            gifId.append(gId + ",");
                            // The set keeps each code once; STICKER_TYPE_GIF is the only code
                            // added anywhere here, so stickerTypes ends up either null or holding
                            // that one code.
                            if (!stickerTypeSet.contains(STICKER_TYPE_GIF)) {
                                stickerTypeSet.add(STICKER_TYPE_GIF);
                            }
                        }
                        break;
                    case "text":
                        String text = StoryTextUtils.getText(stickerInfo);
                        if (!TextUtils.isEmpty(text)) {
                            if (textBuffer == null) textBuffer = new StringBuffer();
                            textBuffer.append(text);
                            Integer bgColor = StoryTextUtils.getBgColor(stickerInfo);
                            if (bgColor != null) {
                                isTextBgColor = true;
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

            // Text fields are set only when at least one text sticker carried text.
            if (textBuffer != null) {
                videoInfo.setAddText(true);
                videoInfo.setVideoText(textBuffer.toString());
                videoInfo.setTextBgColor(isTextBgColor);
            }
            if (gifType != null) {
                int len = gifType.length();
                // Strips the trailing comma: gifs of type a and b give "a,b," and this becomes
                // "a,b". A non-empty type plus its comma is at least two characters, so whenever
                // gifType exists the strip happens.
                if (len > 1) {
                    gifType.deleteCharAt(len - 1);
                    videoInfo.setGifType(gifType.toString());
                }
            }
            if (gifTypeId != null) {
                int len = gifTypeId.length();
                if (len > 1) {
                    gifTypeId.deleteCharAt(len - 1);
                    videoInfo.setGifTypeId(gifTypeId.toString());
                }
            }
            if (gifId != null) {
                int len = gifId.length();
                if (len > 1) {
                    gifId.deleteCharAt(len - 1);
                    videoInfo.setGifId(gifId.toString());
                }
            }
            // IntSet exposes size as a field; its iterator's toArray gives an IntArray, whose own
            // toArray yields the plain int[] the request takes.
            if (stickerTypeSet.size > 0) {
                stickerTypes = stickerTypeSet.iterator().toArray().toArray();
            }
        }
        // The cover background comes only from the sticker the cover screen returned, whether or
        // not the video itself has stickers.
        videoInfo.setCoverBgColor(coverSticker != null && StoryTextUtils.getBgColor(coverSticker) != null);
        // Forced to false here, so submitStory on this path always takes the allowNearby branch
        // and adds location when a current user exists.
        videoInfo.setSwitchNearByClosed(false);
        // One summary entry always goes into the list, even with no stickers at all; booleans
        // travel as the text "true" or "false", type is -1, and setGifType receives the gif type
        // id list.
        StickerExtras storyStickerInfo = new StickerExtras();
        storyStickerInfo.setText(videoInfo.isAddText() + "");
        storyStickerInfo.setGifId(videoInfo.getGifId());
        storyStickerInfo.setGifType(videoInfo.getGifTypeId());
        storyStickerInfo.setType(-1);
        storyStickerInfo.setCoverBgColor(videoInfo.isCoverBgColor() + "");
        storyStickerInfo.setTextBgColor(videoInfo.isTextBgColor() + "");
        storyStickerInfo.setCoverText(!TextUtils.isEmpty(videoInfo.getCoverText()) + "");
        storyStickerInfo.setTimer(videoInfo.isHaveTimerVideo() + "");
        storyStickerInfo.setStopGo(videoInfo.isStopGo() + "");
        stickerModelList.add(storyStickerInfo);
        submitStory(stickerInfos, stickerModelList, stickerTypes);
    }

    /**
     * Stops sticker animations and reads the editor's current sticker list. If StickerProcessor
     * reports that the list needs processing, a processor is started and the callback fires when
     * it ends; the field is cleared on both success and error so a later call can start a new run.
     * Otherwise the list is delivered at once through CallbackDispatcher.
     */
    private void loadStickers(ResultCallback<List<StickerEditInfo>> callback) {
        binding.stickerEditor.stopAllStickers();
        List<StickerEditInfo> stickerInfos = binding.stickerEditor.getStickerInfoList();
        if (StickerProcessor.needsProcessing(stickerInfos)) {
            if (stickerProcessor == null) {
                stickerProcessor = new StickerProcessor(stickerInfos,
                        new ResultCallback<List<StickerEditInfo>>() {
                            @Override
                            public void onResult(List<StickerEditInfo> result) {
                                // Delivers stickerInfos, the same list handed to the processor,
                                // rather than the result argument.
                                CallbackDispatcher.notifyResult(callback, stickerInfos);
                                stickerProcessor = null;
                            }

                            @Override
                            public void onError(Throwable reason) {
                                CallbackDispatcher.notifyError(callback, reason);
                                stickerProcessor = null;
                            }
                        });
                stickerProcessor.start();
                return;
            }
            // A run is already going: this caller gets an error at once and is neither queued nor
            // made to wait.
            CallbackDispatcher.notifyError(callback, new IllegalStateException("Still processing stickers."));
            return;
        }
        CallbackDispatcher.notifyResult(callback, stickerInfos);
    }

    /**
     * Takes this activity's stickers back off the timeline and drops the list; returns true only
     * when there was at least one to remove.
     */
    private boolean clearAnimatedStickers() {
        if (animatedStickers != null && animatedStickers.size() > 0) {
            EditorManager.getInstance().removeStickers(timeline, animatedStickers);
            animatedStickers.clear();
            animatedStickers = null;
            return true;
        }
        return false;
    }

    /**
     * Puts the given music on audio track 0, creating that track when the timeline has none and
     * otherwise replacing its clips. The clip starts at timeline position 0 and plays from its
     * start point to its end point. A null clip only empties an existing track.
     */
    private void applyAudioClip(AudioClip audioClip) {
        NvsAudioTrack audioTrack = timeline.getAudioTrackByIndex(0);
        if (audioClip != null) {
            if (audioTrack == null) {
                audioTrack = timeline.appendAudioTrack();
            } else {
                audioTrack.removeAllClips();
            }
            audioTrack.addClip(audioClip.getPath(),
                    0, audioClip.getStartPoint(), audioClip.getEndPoint());
            // Music from capture mutes the video track's own sound, leaving only the music volume.
            if (videoInfo.isAudioFromCapture()) {
                applyVideoVolume(0);
                applyAudioVolume(videoInfo.getAudioVolume());
            } else {
                applyVideoVolume(videoInfo.getVideoVolume());
                applyAudioVolume(videoInfo.getAudioVolume());
            }
        } else if (audioTrack != null) {
            audioTrack.removeAllClips();
        }
    }

    /**
     * @param volume: 音量取值为0~100,将音量映射到0~12放大
     */
    private void applyAudioVolume(@IntRange(from = 0, to = 100) int volume) {
        // Stores the 0–100 value on videoInfo but gives the track that value divided by 8 with
        // integer division: 100 gives 12, 50 gives 6 and anything below 8 gives 0.
        if (videoInfo != null) {
            videoInfo.setAudioVolume(volume);
        }
        NvsAudioTrack audioTrack = timeline.getAudioTrackByIndex(0);
        if (audioTrack != null) {
            EditorManager.setVolume(audioTrack, volume / 8);
        }
    }

    /**
     * Unlike applyAudioVolume, passes the 0–100 value to the video track unchanged; both record it
     * on videoInfo when there is one.
     */
    private void applyVideoVolume(@IntRange(from = 0, to = 100) int volume) {
        if (videoInfo != null) {
            videoInfo.setVideoVolume(volume);
        }
        NvsVideoTrack videoTrack = timeline.getVideoTrackByIndex(0);
        if (videoTrack != null) {
            EditorManager.setVolume(videoTrack, volume);
        }
    }

    /**
     * Starts timeline playback from a given time. With wait true it first attaches the live window
     * and registers this activity for playback callbacks; resumePlayback asks for this only when
     * the activity was not paused before, and every other caller passes false and reuses that
     * setup.
     */
    private void seekAndPlay(long time, boolean wait) {
        if (exporting) return;
        if (wait) {
            streamingContext.connectTimelineWithLiveWindow(timeline, binding.liveWindow);
            streamingContext.setPlaybackCallback(this);
            streamingContext.setPlaybackCallback2(new NvsStreamingContext.PlaybackCallback2() {
                @Override
                public void onPlaybackTimelinePosition(NvsTimeline nvsTimeline, long position) {
                }
            });
        }
        // A negative start is clamped to 0, and playback always runs to the timeline end, where
        // onPlaybackEOF restarts it at 0, so the preview loops.
        streamingContext.playbackTimeline(timeline, time >= 0 ? time : 0,
                timeline.getDuration(), 0, true, 0);
    }

    /**
     * Replaces any stickers added earlier with fresh timeline stickers built from the list, so
     * repeated calls do not stack copies.
     */
    private void applyStickers(List<StickerEditInfo> stickerInfos) {
        clearAnimatedStickers();
        animatedStickers = EditorManager.getInstance().addStickers(timeline, stickerInfos);
    }

    /**
     * Turns the clip's stored rotation into the SDK's quarter-turn count by taking 360 minus it: a
     * rotation of 90 gives 270 and count 3, 270 gives 90 and count 1, 180 gives 2, and 0 gives
     * 360, which falls to the default of 0.
     */
    private void applyClipRotation(VideoClip clipInfo, NvsVideoClip clip) {
        clipInfo.prepareVideoInfo();
        switch (360 - clipInfo.getRotation()) {
            case 90:
                clip.setExtraVideoRotation(1);
                break;
            case 180:
                clip.setExtraVideoRotation(2);
                break;
            case 270:
                clip.setExtraVideoRotation(3);
                break;
            default:
                clip.setExtraVideoRotation(0);
        }
    }

    /**
     * Supplies no lifecycle listener.
     */
    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    /**
     * Has no body; most user actions call it first.
     */
    private void prepareAction() {
    }

    /**
     * Finishes with no enter animation and the slide-out-right exit animation.
     */
    public void finishWithTransition() {
        finish();
        overridePendingTransition(R.anim.no_anim, R.anim.slide_out_right);
    }

    /**
     * closeButton exits the editor, controlsLayout posts, titleText opens the text editor,
     * backButton loads sticker info, nextButton does nothing, and previewContainer runs
     * onSaveClick.
     */
    private void bindClickListeners() {
        binding.closeButton.setOnClickListener(this::onEditClick);
        binding.controlsLayout.setOnClickListener(this::onPostClick);
        binding.titleText.setOnClickListener(this::onTextClick);
        binding.backButton.setOnClickListener(this::onStickerClick);
        binding.nextButton.setOnClickListener(this::onPreviewClick);
        binding.previewContainer.setOnClickListener(this::onDiscardClick);
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).transparentStatusBar().hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
    }

    /**
     * Builds this activity's timeline once, returning false when it already exists or when nothing
     * usable was placed. Clips are laid end to end on a single video track, and the running total
     * is capped at 14800000. After the clips, the saved music is applied and the final length is
     * stored on both this activity and videoInfo.
     */
    private boolean initTimeline() {
        if (timeline != null) {
            return false;
        }
        // Resets the shared editor before taking its streaming context and creating the timeline,
        // and registers this activity for compile callbacks.
        EditorManager.getInstance().reset();
        binding.liveWindow.setFillMode(1);
        streamingContext = EditorManager.getInstance().getStreamingContext();
        timeline = EditorManager.getInstance().createTimeline();
        streamingContext.setCompileCallback(this);
        EditorManager.getInstance().prepare();

        NvsVideoTrack videoTrack = timeline.appendVideoTrack();
        List<VideoClip> clipList = videoInfo.getClipList();
        int size = 0;
        if (clipList != null) {
            size = clipList.size();
        }
        // With no clips the video track stays empty and false is returned; onCreate then finishes.
        if (size == 0) return false;
        //截取合法的片段
        VideoClip clipInfo;
        long editDuration = 0;
        int trackIndex = 0;
        for (int i = 0; i < size; i++) {
            clipInfo = clipList.get(i);
            long duration = clipInfo.getDuration();
            // How far this clip would go past the cap. With clips of 10000000 and 8000000, the
            // first gives -4800000 and is kept whole; the second gives 3200000, is cut to 4800000,
            // and brings the total to exactly 14800000, which ends the loop.
            long cutDuration = duration + editDuration - 14800000L;
            // 截取使总长度不超过上限
            if (cutDuration > 0) {
                duration -= cutDuration;
            }
            NvsVideoClip clip = videoTrack.addClip(clipInfo.getPath(), editDuration, 0, duration);
            // addClip gives null for a file it cannot use; that clip is skipped and does not move
            // the timeline position, so the next clip takes its place.
            if (clip == null) continue;// 无效视频文件
            applyClipRotation(clipInfo, clip);
            editDuration += duration;
            // Sets a null built-in transition after each placed clip; trackIndex counts only clips
            // that were actually added.
            videoTrack.setBuiltinTransition(trackIndex++, null);
            clip.setPanAndScan(0, 1);
            //达到上限后停止截取
            if (cutDuration > 0) {
                break;
            }
        }
        // Every clip failed to load: the activity finishes here and onCreate finishes again on the
        // false result.
        if (editDuration <= 0) {
            finish();
            return false;
        }
        applyAudioClip(videoInfo.getAudioClip());
        this.editDuration = editDuration;
        videoInfo.setEditDuration(editDuration);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // Keeps the screen on and full screen while editing; the hardware volume keys act on the
        // music stream.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        super.onCreate(savedInstanceState);
        // Flag 16 is added here and removed in onDestroy.
        DisplayFlagHelper.getInstance().addFlag(16);
        EditorManager.getInstance();
        setContentView((binding = ActivityLocalVideoPreviewBinding.inflate(getLayoutInflater())).getRoot());
        videoInfo = ActivityNavigator.getParcelableExtra(getIntent(), "INTENT_KEY_VIDEO_INFO", VideoInfo.class);
        index = getIntent().getIntExtra("index", 0);
        String source = getIntent().getStringExtra("source");
        if (source != null && !TextUtils.isEmpty(source)) {
            fromCapture = !"upload from album".equals(source);
        } else {
            fromCapture = false;
        }
        binding.bottomBar.setVisibility(fromCapture ? View.VISIBLE : View.GONE);
        binding.backButton.setVisibility(fromCapture ? View.VISIBLE : View.GONE);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // On failure the activity finishes before the padding and click bindings below run.
        if (!initTimeline()) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        float height = DisplayUtil.getScreenHeight();
        float width = DisplayUtil.getScreenWidth();
        // Letterboxes screens taller than 16:9. A 1080 by 2400 screen gives 2.22, above 1.78; a
        // 16:9 area is 1920 tall, so (2400 - 1920) / 2 = 240 pixels of padding go on top and on
        // bottom.
        if (height / width > 16.0f / 9.0f) {
            int padding = (int) ((height - width * (16.0f / 9.0f)) / 2);
            binding.previewContainer.setPadding(0, padding, 0, padding);
            binding.previewContainer.requestLayout();
        }
        bindClickListeners();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Restores the editing controls when the text dialog closes and restarts the sticker
     * animations; backButton again follows fromCapture.
     */
    public void showControls() {
        View closeButton = binding.closeButton;
        if (closeButton == null) return;
        closeButton.setVisibility(View.VISIBLE);
        binding.titleText.setVisibility(View.VISIBLE);
        binding.backButton.setVisibility(fromCapture ? View.VISIBLE : View.GONE);
        binding.controlsLayout.setVisibility(View.VISIBLE);
        binding.stickerEditor.setVisibility(View.VISIBLE);
        binding.stickerEditor.playAllStickers();
    }

    /**
     * Hides every editing control and the loading animation, and stops the sticker animations
     * while the text dialog is up.
     */
    public void hideControls() {
        View closeButton = binding.closeButton;
        if (closeButton == null) return;
        closeButton.setVisibility(View.GONE);
        binding.titleText.setVisibility(View.GONE);
        binding.backButton.setVisibility(View.GONE);
        binding.nextButton.setVisibility(View.GONE);
        binding.controlsLayout.setVisibility(View.GONE);
        binding.stickerEditor.stopAllStickers();
        binding.stickerEditor.setVisibility(View.GONE);
        binding.loadingAnimation.setVisibility(View.GONE);
    }

    /**
     * Each click handler wraps its action between the click instrumentation enter and exit calls.
     */
    private void onEditClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        exitEditor();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onPostClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        postMoment();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onTextClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        showTextEditor();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onStickerClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        loadStickerInfo();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onPreviewClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        noopAction();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onDiscardClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        onSaveClick();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Shows the loading dialog, runs loadStickers and stores the resulting list on videoInfo; the
     * dialog is dismissed on success and on error.
     */
    public void loadStickerInfo() {
        prepareAction();
        showLoading();
        loadStickers(new ResultCallback<List<StickerEditInfo>>() {
            @Override
            public void onResult(List<StickerEditInfo> result) {
                VideoEditActivity.this.videoInfo.setStickerList(result);
                dismissLoading();
            }

            @Override
            public void onError(Throwable reason) {
                dismissLoading();
            }
        });
    }

    /**
     * Opens the text dialog for a new sticker: null text, view and id make onTextConfirmed create
     * one rather than edit, starting with color c_222327.
     */
    public void showTextEditor() {
        prepareAction();
        showColorDialog(null, null, ResourceUtils.getColorById(R.color.c_222327), null);
    }

    public void closeTimelineAndFinish() {
        // Resets the shared EditorManager before leaving.
        EditorManager.getInstance().reset();
        finishWithTransition();
    }

    public void exitEditor() {
        prepareAction();
        onExitRequested();
    }

    /**
     * Dismisses only when the dialog exists, is showing and the activity is not finishing.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    public void noopAction() {
        // ignored.
    }

    /**
     * Starts a post at most once: exporting is set before the asynchronous sticker load, so
     * repeated taps while it runs are ignored. It does nothing without a videoInfo.
     */
    public void postMoment() {
        prepareAction();
        if (videoInfo == null) return;
        if (!exporting) {
            exporting = true;
            StartShotVideoUpEvent.post(index);
            showLoading();
            loadStickers(new ResultCallback<List<StickerEditInfo>>() {
                @Override
                public void onResult(List<StickerEditInfo> result) {
                    // On success the chain goes on to submitStory, which finishes the activity, so
                    // exporting is left set on this path.
                    collectStickerInfo(result);
                }

                @Override
                public void onError(Throwable reason) {
                    // Clearing exporting lets the user try posting again after a failed sticker
                    // load.
                    exporting = false;
                    dismissLoading();
                }
            });
        }
    }

    public void onSaveClick() {
        prepareAction();
    }

    /**
     * Stops playback, fills an UploadStoryRequest and stores it on videoInfo. It then burns the
     * stickers into the timeline, shows a screenshot of the live window as the cover and schedules
     * finishWithPost. Finally it logs analytics for the post.
     */
    public void submitStory(List<StickerEditInfo> list, ArrayList<Sticker> stickerItems, int[] stickerTypes) {
        streamingContext.stop();
        UploadStoryRequest request = new UploadStoryRequest();
        // Sticker types go into the request only along with a non-empty sticker list.
        if (stickerItems != null && stickerItems.size() > 0) {
            request.setStickerList(stickerItems);
            if (stickerTypes != null) {
                request.setStickerType(stickerTypes);
            }
        }

        // Divides the edit duration by 1000 and rounds up: 14800000 gives 14800, and 14800001
        // gives 14801.
        request.setDuration((int) Math.ceil(videoInfo.getEditDuration() / 1000.0));
        request.setVideoText(videoInfo.getVideoText());
        request.setCoverText(videoInfo.getCoverText());
        request.setCoverChose(coverSet);
        if (videoInfo.isSwitchNearByClosed()) {
            request.setAllowNearby(false);
        } else {
            request.setAllowNearby(true);
            CurrentUser locationInfo = CurrentUserManager.getInstance().getCurrentUser();
            if (locationInfo != null) {
                request.setLatitude(locationInfo.getLatitude());
                request.setLongitude(locationInfo.getLongitude());
            }
        }
        videoInfo.setUploadStoryInfoRequest(request);
        // Stickers go onto the timeline just before the screenshot, so the captured frame and the
        // timeline handed to the uploader both carry them.
        applyStickers(list);
        // The screenshot stays over the preview until finishWithPost detaches the live window 100
        // ms later.
        Bitmap bitmap = binding.liveWindow.takeScreenshot();

        binding.coverImage.setImageBitmap(bitmap);
        binding.coverImage.setVisibility(View.VISIBLE);
        // delay 0.1s
        binding.coverImage.postDelayed(VideoEditActivity.this::finishWithPost, 100);
        LOG.info("postMoment gifType mVideoInfo : " + videoInfo);
        // The count is raised in onActivityResult for request 106: 0 or 1 gives first_enter, 2 or
        // more gives re_enter.
        String enter = videoInfo.getEnterUploadCount() <= 1 ? "first_enter" : "re_enter";
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("text", videoInfo.isAddText() + "");
        paramsMap.put("enter", enter);
        paramsMap.put("cover_text", !TextUtils.isEmpty(videoInfo.getCoverText()) + "");
        paramsMap.put("text_bg_color", videoInfo.isTextBgColor() + "");
        paramsMap.put("cover_bg_color", videoInfo.isCoverBgColor() + "");
        paramsMap.put("gif_type", videoInfo.getGifTypeId());
        paramsMap.put("gif_id", videoInfo.getGifId());
        paramsMap.put("stop_go", videoInfo.isStopGo() + "");
        paramsMap.put("timer", videoInfo.isHaveTimerVideo() + "");
        paramsMap.put("music", (videoInfo.getAudioClip() != null) + "");
        // The same map goes to both trackers under STORY_EDIT_COMPLETE.
        AnalyticsTracker.getInstance().trackEvent("STORY_EDIT_COMPLETE", paramsMap);
        StatsUtil.trackEvent("STORY_EDIT_COMPLETE", paramsMap);

        // log `moment_create`
        AnalyticsTracker.getInstance().trackEvent("moment_create");

        dismissLoading();
    }

    public void onExitRequested() {
        closeTimelineAndFinish();
    }

    /**
     * When called off the main thread it re-posts itself to the UI thread and returns, so the view
     * changes below always run on the main thread.
     */
    public void hideLoadingOverlay() {
        if (!ThreadUtils.isMainThread()) {
            runOnUiThread(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    hideLoadingOverlay();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
            return;
        }
        if (binding.textStickerContainer != null) {
            binding.playIcon.clearAnimation();
            binding.textStickerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the dialog once and reuses it; show is skipped when it is already showing or could
     * not be created.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.getInstance().createDialog(this);
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Reuses one dialog, loads it with the text, sticker view, color and id to edit, and makes
     * this activity its listener. It is shown only while the activity is active, but the controls
     * are hidden either way.
     */
    public void showColorDialog(String text, View view, int red, Integer id) {
        visible = false;
        if (colorDialog == null) {
            colorDialog = new SelectColorDialog();
        }
        colorDialog.setInitialValues(text, view, red, id);
        colorDialog.setListener(this);
        if (ActivityNavigator.isActive(VideoEditActivity.this)) {
            colorDialog.showInternal(getSupportFragmentManager());
        }
        hideControls();
    }

    @Override
    public void onShow() {
        visible = false;
    }

    /**
     * Closing the dialog makes the editor visible again and brings the controls back.
     */
    @Override
    public void onDismissed() {
        visible = true;
        showControls();
    }

    /**
     * A null view means a new sticker: empty text is ignored, otherwise a text sticker spanning
     * the whole edit is added with sticker_padding on the left and right. For an existing sticker,
     * empty text removes it and other text restyles it.
     */
    @Override
    public void onTextConfirmed(String text, int red, float scale, float g, View view, Integer id) {
        if (view == null) {
            if (!TextUtils.isEmpty(text)) {
                int pl = getResources().getDimensionPixelSize(R.dimen.sticker_padding);
                StickerEditInfo stickerInfo = new StickerEditInfo("text", 0, editDuration);
                binding.stickerEditor.addTextSticker(text, red, id, scale, stickerInfo, pl, 0, pl, 0);
            }
            return;
        }
        if (TextUtils.isEmpty(text)) {
            binding.stickerEditor.removeSticker(view);
        } else {
            TextStickerView stickerView = (TextStickerView) view;
            stickerView.applyStyle(text, red, id, scale);
        }
    }

    /**
     * Records the play head even while exporting, but only stops the stream when no export is in
     * progress.
     */
    public void pausePlayback() {
        if (binding.stickerEditor == null) {
            return;
        }
        paused = true;
        binding.stickerEditor.stopAllStickers();
        playbackPosition = streamingContext.getTimelineCurrentPosition(timeline);
        if (exporting) return;
        streamingContext.stop();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        LOG.info(" onResume()");
        visible = true;
        resumePlayback();
        NBSAppInstrumentation.activityResumeEndIns();

    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();

    }

    /**
     * After a pause, continues from the saved position without re-attaching; on any other resume,
     * attaches the live window and starts at 0. Sticker animations restart in both cases.
     */
    public void resumePlayback() {
        if (binding.stickerEditor == null) return;
        if (paused) {
            paused = false;
            seekAndPlay(playbackPosition, false);
        } else {
            seekAndPlay(0, true);
        }
        binding.stickerEditor.playAllStickers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LOG.info(" onPause()");
        visible = false;
        pausePlayback();
    }

    @Override
    public void fitsBar(View view) {
    }

    /**
     * Handles three results: 126 from the cover screen, 106, which counts upload entries, and 1001
     * from the music picker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 126) {
            // Playback restarts at 0 whatever the cover screen returned.
            seekAndPlay(0, false);
            if (resultCode == RESULT_OK) {
                long time = data.getLongExtra("data", 0);
                StickerEditInfo stickerInfo = ActivityNavigator.getParcelableExtra(data, "dataSet", StickerEditInfo.class);
                coverSticker = stickerInfo;
                String path = data.getStringExtra("dataPath");
                if (videoInfo != null) {
                    coverSet = true;
                    videoInfo.setCoverTime(time);
                    videoInfo.setCoverAddTextImagePath(path);
                    if (stickerInfo != null) {
                        videoInfo.setCoverText(StoryTextUtils.getText(stickerInfo));
                    }
                }
            }
        } else if (requestCode == 106) {
            // This count decides first_enter or re_enter in submitStory's analytics.
            if (videoInfo != null) {
                videoInfo.setEnterUploadCount(videoInfo.getEnterUploadCount() + 1);
            }
        } else if (requestCode == 1001) {
            if (resultCode == RESULT_OK && data != null) {
                AudioClip audioClip = ActivityNavigator.getParcelableExtra(data, "data", AudioClip.class);
                if (audioClip != null) {
                    AudioClip oldAudioClip = videoInfo.getAudioClip();
                    // Picking the clip already in use keeps the current one and its trim as they
                    // are.
                    if (oldAudioClip != null && audioClip.getId() == oldAudioClip.getId()) {
                        return;
                    }
                    // A new clip's end point is set to the edit duration so the music does not run
                    // past the video.
                    audioClip.setEndPoint(videoInfo.getEditDuration());
                }
                // A result with data but no clip stores null, and applyAudioClip then empties the
                // music track.
                videoInfo.setAudioClip(audioClip);
                applyAudioClip(audioClip);
            }
        }
    }

    /**
     * Undoes onCreate's registrations: removes flag 16, detaches playback callbacks, unregisters
     * from EventBus and cancels any sticker processing still running.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        DisplayFlagHelper.getInstance().removeFlag(16);
        if (streamingContext != null) {
            streamingContext.setPlaybackCallback(null);
            streamingContext.setPlaybackCallback2(null);
            // A post hands the compile to StoryUploader, whose callback must stay.
            if (!StoryUploader.getInstance().isUploading()) {
                streamingContext.setCompileCallback(null);
            }
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (stickerProcessor != null) {
            stickerProcessor.cancel();
            stickerProcessor = null;
        }
    }

    @Override
    public void onPlaybackEOF(NvsTimeline nvsTimeline) {
        seekAndPlay(0, false);
    }

    @Override
    public void onPlaybackStopped(NvsTimeline nvsTimeline) {

    }

    @Override
    public void onPlaybackPreloadingCompletion(NvsTimeline nvsTimeline) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    /**
     * Compile callback, which may arrive off the main thread: it logs the time taken, then on the
     * UI thread saves the compiled file to the gallery and puts the preview back.
     */
    @Override
    public void onCompileFinished(NvsTimeline timeline) {
        // Logs whole seconds since compileStartTime; integer division drops the fraction, so 2999
        // ms prints 2.
        Log.i("VideoEdit", "Finished cost: " + (System.currentTimeMillis() - compileStartTime) / 1000);
        runOnUiThread(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                ExportHelper.saveVideo(VideoEditActivity.this, outputPath,
                        System.currentTimeMillis(),
                        DisplayUtil.getScreenWidth(),
                        DisplayUtil.getScreenHeight(),
                        videoInfo.getTotalDuration(),
                        new ResultCallback() {
                            @Override
                            public void onError(Throwable reason) {
                                ToastUtils2.showToastMessage(ResourceUtils.getStringById(R.string.str_record_error));
                                hideLoadingOverlay();
                            }

                            @Override
                            public void onResult(Object result) {
                                // Scans the output file so it appears in the media library before
                                // the success toast.
                                FileShareHelper.scanFiles(VideoEditActivity.this, new String[]{outputPath});
                                ToastUtils2.showToastMessage(ResourceUtils.getStringById(R.string.str_record_tip));
                                hideLoadingOverlay();
                                // 发送保存视频事件
                                Map<String, String> map = new HashMap<>();
                                map.put("stop_go", String.valueOf(videoInfo.isStopGo()));
                                map.put("timer", String.valueOf(videoInfo.isHaveTimerVideo()));
                                map.put("music", String.valueOf(videoInfo.getAudioClip() != null));
                                AnalyticsTracker.getInstance().trackEvent("STORY_SAVE", map);
                                StatsUtil.trackEvent("STORY_SAVE", map);
                            }
                        });
                // Takes the burned-in stickers back off the timeline and resumes the on-screen
                // animations and playback from the saved position.
                clearAnimatedStickers();
                binding.stickerEditor.playAllStickers();
                seekAndPlay(playbackPosition, false);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    @Override
    public void onCompileFailed(NvsTimeline timeline) {
        // Shows the failure toast, then on the main thread hides the overlay and restores the
        // preview as a finished compile does.
        ToastUtils.showLong(R.string.common_failed);
        CallbackDispatcher.postToMain(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                hideLoadingOverlay();
                clearAnimatedStickers();
                binding.stickerEditor.playAllStickers();
                seekAndPlay(playbackPosition, false);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    @Override
    public void onCompileProgress(NvsTimeline timeline, int progress) {
        Log.d("VideoEdit", "Compose progress: " + progress);
    }

    /**
     * The only sticker type code collectStickerInfo puts into the type set.
     */
    private static final int STICKER_TYPE_GIF = 4;
}
