/*
 * Lets the user pick a cover frame from an edited video and optionally place one text sticker over
 * it, then returns the choice to the caller. After the video container's first layout, the
 * container is resized to 9:16 and the clips are loaded onto an editing timeline shown in a live
 * window. The cover strip's init callback starts background thumbnail extraction, and the
 * thumbnails are posted back to the UI thread. The strip's preview callback seeks the timeline and
 * records coverTime. Sticker-editor callbacks and the text dialog share stickerEditInfo and
 * isEditorReady to decide which controls are visible. Exiting scales the container up and then
 * finishes, adding result extras only on confirm.
 */
package cool.monkey.android.mvp.moment;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineAnimatedSticker;
import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoFrameRetriever;
import com.meicam.sdk.NvsVideoTrack;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.AppManager;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.BasePresenter;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.data.VideoClip;
import cool.monkey.android.data.VideoInfo;
import cool.monkey.android.data.story.StoryFrame;
import cool.monkey.android.data.story.StickerEditInfo;
import cool.monkey.android.data.story.StoryTextUtils;
import cool.monkey.android.databinding.ActivityChooseCoverBinding;
import cool.monkey.android.dialog.ChooseCoverAddTextDialog;
import cool.monkey.android.mvp.widget.CoverView;
import cool.monkey.android.mvp.widget.StickerEditorView;
import cool.monkey.android.mvp.widget.TextStickerView;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.AssetUtils;
import cool.monkey.android.util.FileUtils;
import cool.monkey.android.util.EditorManager;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.ThreadUtils;
import cool.monkey.android.util.ViewUtils;

import cool.monkey.android.util.DimenUtils;

import java.io.File;
import java.util.List;

@NBSInstrumented
public class ChooseCoverActivity extends BaseInviteCallActivity implements Handler.Callback, ChooseCoverAddTextDialog.CoverTextCallback {
    /**
     * Cover position chosen in the strip, in timeline units; it is divided by 1000 when returned
     * as the "data" extra.
     */
    long coverTime;

    private VideoInfo videoInfo;

    /**
     * True while the activity is resumed and no text dialog is open; it decides whether the
     * sticker controls reappear after a drag.
     */
    private boolean isEditorReady;

    /**
     * Animated stickers added to the timeline from the video's sticker list; onDestroy removes
     * them from the timeline.
     */
    private List<NvsTimelineAnimatedSticker> animatedStickers;
    private NvsTimeline timeline;
    private NvsStreamingContext streamingContext;
    private ChooseCoverAddTextDialog textDialog;
    /**
     * State of the single text sticker. It is restored from the "dataSet" extra, replaced when new
     * text is confirmed, and cleared when that sticker is removed.
     */
    private StickerEditInfo stickerEditInfo;
    private ActivityChooseCoverBinding binding;
    /**
     * Both durations start as the video's edit duration. originalDuration sets the end time of a
     * new text sticker, and editDuration scales strip positions and thumbnail spacing.
     */
    private long originalDuration;
    private long editDuration;
    private Vibrator vibrator;

    /**
     * While a sticker is dragged, the delete area replaces the top bar and hint. Entering the
     * delete area vibrates and makes the sticker transparent, and leaving it restores the sticker.
     */
    private StickerEditorView.EditListener stickerEditListener = new StickerEditorView.EditListener() {
        @Override
        public void onStickerDragStart(@NonNull StickerEditorView editor, @NonNull View sticker) {
            ViewUtils.setVisible(binding.deleteView, true);
            ViewUtils.setVisible(binding.topLayout, false);
            ViewUtils.setVisible(binding.addTextHint, false);
        }

        @Override
        public void onStickerLeaveRemoveArea(@NonNull StickerEditorView editor, @NonNull View sticker) {
            showStickerView(sticker);
        }

        @Override
        public void onStickerSelected(@NonNull StickerEditorView editor, @NonNull View sticker, @Nullable View prevView) {

        }

        @Override
        public void onStickerClick(@NonNull StickerEditorView editor, @NonNull View sticker) {
            openTextEditor();
        }

        @Override
        public void onStickerEnterRemoveArea(@NonNull StickerEditorView editor, @NonNull View sticker, float validWidth, float validHeight) {
            vibrate();
            hideStickerView(sticker, validWidth, validHeight);
        }

        @Override
        public void onStickerAdded(@NonNull StickerEditorView editor, @NonNull View sticker) {
            binding.addTextHint.setVisibility(View.GONE);
        }

        @Override
        public void onStickerRemoved(@NonNull StickerEditorView editor, @Nullable View sticker) {
            if (sticker != null) {
                showStickerView(sticker);
            }
            // A null sticker, or one tagged "text", drops the stored text state, so the next
            // add-text opens an empty dialog and a confirm sends an empty "dataPath".
            if (sticker == null || "text".equals(StickerEditorView.getStickerTag(sticker))) {
                stickerEditInfo = null;
            }
            if (editor.getChildCount() == 0) {
                binding.addTextHint.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onStickerDragEnd(@NonNull StickerEditorView editor, @Nullable View sticker) {
            ViewUtils.setVisible(binding.deleteView, false);
            // Controls come back only while isEditorReady is true, so a drag that ends while the
            // text dialog is open or the activity is paused leaves them hidden.
            if (isEditorReady) {
                showStickerEditor();
            }
        }
    };

    // Grabs nine evenly spaced thumbnails across the clips of the video
    private void extractCoverFrames() {
        int frameCount = 9;
        Bitmap coverFrame;
        // With editDuration 9,000,000 the step is 1,000,000, giving positions 0 through 8,000,000.
        // If editDuration is below 9, the step is 0 and every position is 0.
        long stepDuration = editDuration / (frameCount);
        List<VideoClip> clips = videoInfo.getClipList();
        // A video with no clips yields no thumbnails.
        int clipCount = clips != null ? clips.size() : 0;
        if (clipCount == 0) {
            return;
        }
        VideoClip clip;
        long generatedTime;
        long playedTime = generatedTime = 0;
        // Starting at index -1 with generatedTime 0 makes the first pass open clip 0. playedTime
        // is the start of the open clip and generatedTime is its end.
        int clipIdx = -1;
        NvsVideoFrameRetriever frameRetriever = null;
        for (int idx = 0; idx < frameCount; idx++) {
            long pos = idx * stepDuration;
            // A new clip is opened when nothing is open yet or the position has passed the end of
            // the current one. It advances past as many clips as needed per thumbnail, and a
            // position exactly at a clip's end still reads from that clip.
            while (generatedTime == 0 || pos > generatedTime) {
                clipIdx++;
                if (clipIdx >= clipCount) {
                    break;
                }
                clip = clips.get(clipIdx);
                playedTime = generatedTime;
                generatedTime = playedTime + clip.getDuration();
                // Only one retriever is open at a time; the previous one is released before the
                // next clip's retriever is created.
                if (frameRetriever != null) {
                    frameRetriever.release();
                }
                frameRetriever = streamingContext.createVideoFrameRetriever(clip.getPath());
            }
            // If the clips run out before all nine positions are reached, the remaining thumbnails
            // are never produced.
            if (clipIdx >= clipCount) {
                break;
            }
            // The read offset is relative to the open clip, and the frame is requested at height
            // 100. For clips of 4,000,000 and 5,000,000, position 4,000,000 reads clip 0 at
            // 4,000,000, and position 5,000,000 reads clip 1 at 1,000,000.
            coverFrame = frameRetriever.getFrameAtTimeWithCustomVideoFrameHeight(pos - playedTime, 100);
            // The frame's time is stored as the position divided by 1000.
            postCoverFrame(idx, new StoryFrame(pos / 1000L, coverFrame));
        }

        // Release the retriever of the last clip that was opened.
        if (frameRetriever != null) {
            frameRetriever.release();
        }
    }

    /**
     * Extraction runs on a background thread, so each frame is handed to the UI thread before it
     * touches the cover view.
     */
    private void postCoverFrame(int index, StoryFrame coverFrame) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showCoverFrame(index, coverFrame);
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message 1 carries the thumbnail index in arg1 and the frame in obj. Returning false lets
        // the Handler's own handleMessage run as well.
        if (msg.what == 1) {
            showCoverFrame(msg.arg1, (StoryFrame) msg.obj);
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back animates out with next false, so finishWithResult only finishes and never sets
        // RESULT_OK.
        animateExit(false);
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on and runs fullscreen while the video is previewed.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        EditorManager.getInstance();
        binding = ActivityChooseCoverBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        handler = new Handler(this);
        // Video info and any earlier text sticker come from intent extras; stickerEditInfo may be
        // null.
        videoInfo = ActivityNavigator.getParcelableExtra(getIntent(), "INTENT_CHOOSE_COVER_ACTIVITY", VideoInfo.class);
        stickerEditInfo = ActivityNavigator.getParcelableExtra(getIntent(), "dataSet", StickerEditInfo.class);
        // Timeline setup waits for a layout pass with a non-zero width, because sizing needs the
        // container's measured size. The listener is removed at that point, so setup runs once.
        binding.videoContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final float width = binding.videoContainer.getWidth();
                float height = binding.videoContainer.getHeight();
                if (width > 0) {
                    binding.videoContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // shrink to a 9:16 frame that fits the available width
                    while (width < height * 0.5625F) {
                        height -= 10;
                    }
                    ViewGroup.LayoutParams layoutParams = binding.videoContainer.getLayoutParams();
                    layoutParams.width = (int) (height * 0.5625F);
                    layoutParams.height = (int) height;
                    binding.videoContainer.setLayoutParams(layoutParams);
                    setupTimeline();
                }
            }
        });
        // This listener is registered before the timeline exists. Extraction started from init
        // relies on setupTimeline having already set streamingContext and editDuration.
        setupCoverSeekListener();
        // Posted so that the bottom bar, once attached, slides up from 114dp below its place over
        // 300 ms.
        binding.bottomLayout.post(new Runnable() {
            @Override
            public void run() {
                TranslateAnimation animation = new TranslateAnimation(
                        0,
                        0,
                        DimenUtils.dpToPixel(104 + 10),
                        0);

                animation.setDuration(300);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                binding.bottomLayout.startAnimation(animation);
            }
        });
        bindClickListeners();
    }

    private void setupTimeline() {
        binding.stickerEditor.setEditListener(stickerEditListener);
        binding.stickerEditor.setRemoveView(binding.deleteView);
        binding.liveWindow.setFillMode(1);
        // editDuration is later divided by, both for the thumbnail step and for the strip
        // progress.
        editDuration = originalDuration = videoInfo.getEditDuration();
        timeline = EditorManager.getInstance().createTimeline();
        streamingContext = EditorManager.getInstance().getStreamingContext();
        final NvsVideoTrack videoTrack = timeline.appendVideoTrack();
        List<VideoClip> clips = videoInfo.getClipList();
        int clipCount = clips != null ? clips.size() : 0;
        long videoDuration = videoInfo.getEditDuration();
        long appendDuration = 0;
        int clipIdx = 0;
        // Clips are appended back to back and cut at the edit duration. With a duration of 10,000
        // and clips of 6,000 and 6,000, the first is added whole. The second has a remnant of
        // 2,000, so it is added as 4,000 at start 6,000 and the loop stops.
        for (int idx = 0; idx < clipCount; idx++) {
            VideoClip clip = clips.get(idx);
            long clipDuration = clip.getDuration();
            long absDuration = appendDuration + clipDuration;
            long remnantDuration = absDuration - videoDuration;
            if (remnantDuration > 0) {
                clipDuration -= remnantDuration;
            }
            NvsVideoClip videoClip = videoTrack.addClip(clip.getPath(), appendDuration, 0, clipDuration);
            // A clip the track rejects is skipped without advancing appendDuration or clipIdx. The
            // next clip takes its start, and transition indices stay aligned with the clips that
            // were actually added.
            if (videoClip == null) {
                continue;
            }
            appendDuration += clipDuration;
            // Passes null as the transition at the index of each clip that was added.
            videoTrack.setBuiltinTransition(clipIdx++, null);
            videoClip.setPanAndScan(0, 1);
            if (remnantDuration > 0) {
                break;
            }
        }

        // The live window is connected and seeked to 0 so the preview shows the first frame before
        // any strip interaction.
        streamingContext.connectTimelineWithLiveWindowExt(timeline, binding.liveWindow);
        seekToTime(0);

        StickerEditInfo stickerEditInfo = this.stickerEditInfo;
        // A previously saved text sticker is recreated with its text, colours and size, and is
        // offset horizontally by getTextCenterOffset on both sides.
        if (stickerEditInfo != null) {
            String text = StoryTextUtils.getText(stickerEditInfo);
            if (!TextUtils.isEmpty(text)) {
                int offset = getTextCenterOffset();
                binding.stickerEditor.addTextSticker(text, StoryTextUtils.getTextColor(stickerEditInfo), StoryTextUtils.getBgColor(stickerEditInfo), StoryTextUtils.getTextSize(stickerEditInfo), stickerEditInfo, offset, 0, offset, 0);
            }
        }

        final List<StickerEditInfo> stickers = videoInfo.getStickerList();
        if (stickers != null && stickers.size() > 0) {
            // The returned list is kept so that onDestroy can take these stickers off the
            // timeline.
            animatedStickers = EditorManager.getInstance().addStickers(timeline, stickers);
        }
    }

    /**
     * Half of how much wider the video container is than the padded content width, or 0 if it is
     * not wider. With container 1000, content 1000 and padding 20: 1000 − 960 = 40, so the offset
     * is 20.
     */
    private int getTextCenterOffset() {
        int padding = getResources().getDimensionPixelSize(R.dimen.dimen_default_padding);
        int width = binding.contentLayout.getWidth() - padding * 2;
        width = binding.videoContainer.getWidth() - width;
        if (width > 0) {
            return width / 2;
        }
        return 0;
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onConfirmClicked(View view) {
        animateExit(true);
    }

    private void onAddTextClicked(View view) {
        onAddTextRequested();
    }

    private void onAddTextFabClicked(View view) {
        onAddTextRequested();
    }

    private void bindClickListeners() {
        binding.backButton.setOnClickListener(this::onBackClicked);
        binding.confirmButton.setOnClickListener(this::onConfirmClicked);
        binding.addTextButton.setOnClickListener(this::onAddTextClicked);
        binding.addTextHint.setOnClickListener(this::onAddTextFabClicked);
    }

    private void showCoverFrame(int position, StoryFrame coverFrame) {
        if (binding.coverView != null) {
            binding.coverView.setFrame(position, coverFrame);
        }
    }

    private void setupCoverSeekListener() {
        binding.coverView.setOnPreListener(new CoverView.OnPreListener() {
            @Override
            public void onPreview(int index, float rate, float nIndex) {
                // Maps the strip ratio onto the timeline. For example, rate 0.25 of 8,000,000 is
                // 2,000,000. At rate 1 the position is pulled back by one unit, to editDuration −
                // 1.
                long pos = (long) (editDuration * rate);
                if (rate == 1) {
                    pos -= 1;
                }
                seekToTime(pos);
                coverTime = pos;
            }

            @Override
            public void init() {
                // Thumbnails are decoded off the UI thread; postCoverFrame delivers each one as it
                // is ready.
                ThreadUtils.runOnBackground(new Runnable() {
                    @Override
                    public void run() {
                        extractCoverFrames();
                        if (videoInfo == null) return;
                    }
                });

                // Places the strip at the stored cover time, scaled by 1000 against editDuration.
                // For example, 2,500 × 1000 / 10,000,000 gives 0.25.
                binding.coverView.setProgress(videoInfo.getCoverTime() * 1000f / editDuration);
            }
        });
    }

    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public void animateExit(boolean next) {
        if (binding.topLayout == null) {
            return;
        }
        // Overlays are hidden so that only the video scales during the exit.
        binding.deleteView.setVisibility(View.GONE);
        binding.topLayout.setVisibility(View.GONE);
        binding.addTextHint.setVisibility(View.GONE);
        ViewPropertyAnimator animator = binding.videoContainer.animate();
        animator.cancel();
        // Scales the container up to the content layout's size. For example, 540×960 inside
        // 1080×1920 scales by 2 on both axes over 150 ms, then finishes in onAnimationEnd.
        animator.scaleX(binding.contentLayout.getWidth() / (float) binding.videoContainer.getWidth())
                .scaleY(binding.contentLayout.getHeight() / (float) binding.videoContainer.getHeight())
                .setDuration(150)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        finishWithResult(next);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).start();
    }

    private void finishWithResult(boolean next) {
        if (next) {
            Intent result = new Intent();
            // The cover time is returned divided by 1000. For example, a coverTime of 2,500,000
            // gives 2,500.
            result.putExtra("data", coverTime / 1000);
            if (videoInfo != null) {
                // Any image saved for an earlier cover text is deleted before a new result is
                // built.
                String coverAddTextImagePath = videoInfo.getCoverAddTextImagePath();
                if (!TextUtils.isEmpty(coverAddTextImagePath)) {
                    FileUtils.deleteFile(coverAddTextImagePath);
                }
            }

            StickerEditInfo editInfo = stickerEditInfo;
            // When a valid text sticker with a view exists, its geometry relative to the container
            // goes out as "dataSet", and a snapshot of the sticker editor goes out as "dataPath".
            // If such a sticker exists but has no view, neither extra is added.
            if (editInfo != null && StoryTextUtils.isValid(editInfo)) {
                View bubbleView = editInfo.getView();
                if (bubbleView != null) {
                    editInfo.obtainViewProperties(bubbleView, binding.videoContainer.getWidth(), binding.videoContainer.getHeight());
                    result.putExtra("dataSet", editInfo);
                    View targetView = binding.stickerEditor;
                    if (targetView != null) {
                        Bitmap viewBitmap = ViewUtils.createBitmap(targetView, targetView.getWidth(), binding.stickerEditor.getHeight());
                        // The snapshot is a PNG in the cache directory, named by the current time
                        // in milliseconds; "dataPath" is added only if the save succeeds.
                        File outputFile = new File(FileUtils.getCacheDir(AppManager.getContext()), System.currentTimeMillis() + ".png");
                        if (FileUtils.saveBitmap(viewBitmap, outputFile)) {
                            result.putExtra("dataPath", outputFile.getAbsolutePath());
                        }
                    }
                }
            } else {
                // With no valid text sticker, an empty path is sent.
                result.putExtra("dataPath", "");
            }
            setResult(RESULT_OK, result);
        }
        // Runs for both back and confirm; only a confirm has set RESULT_OK beforehand.
        finish();
        overridePendingTransition(R.anim.common_activity_open_translate_enter, R.anim.common_activity_open_translate_exit);
    }

    public void seekToTime(long time) {
        // Used both for the initial frame at 0 and for every strip preview; it needs setupTimeline
        // to have set timeline and streamingContext.
        streamingContext.seekTimeline(timeline, time, 0, 0);
    }

    public void showStickerEditor() {
        if (binding.topLayout == null) {
            return;
        }
        binding.topLayout.setVisibility(View.VISIBLE);
        binding.stickerEditor.setVisibility(View.VISIBLE);
        // The add-text hint is shown only when there is no valid text sticker.
        ViewUtils.setVisible(binding.addTextHint, !StoryTextUtils.isValid(stickerEditInfo));
    }

    public void hideStickerEditor() {
        if (binding.topLayout == null) {
            return;
        }
        binding.topLayout.setVisibility(View.GONE);
        binding.stickerEditor.setVisibility(View.GONE);
        binding.addTextHint.setVisibility(View.GONE);
    }

    public void showTextDialog(String text, View textSticker, int textColor, Integer bgColor) {
        // isEditorReady is cleared before the dialog appears, so a drag ending in the meantime
        // does not bring the controls back.
        isEditorReady = false;
        if (textDialog == null) {
            textDialog = new ChooseCoverAddTextDialog();
        }
        textDialog.setTextParams(text, textSticker, textColor, bgColor);
        textDialog.setCallback(this);
        // The dialog is reused across opens and shown only while the activity is active; the
        // sticker controls are hidden either way.
        if (ActivityNavigator.isActive(this)) {
            textDialog.showInternal(getSupportFragmentManager());
        }
        hideStickerEditor();
    }

    @Override
    public void onTextDialogOpened() {
        isEditorReady = false;
    }

    @Override
    public void onTextDialogDismissed() {
        // Dismissing the dialog re-enables the drag-end restore and shows the controls at once.
        isEditorReady = true;
        showStickerEditor();
    }

    public void vibrate() {
        // A 100 ms pulse marks the moment a dragged sticker enters the delete area.
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(100);
    }

    public void onAddTextRequested() {
        openTextEditor();
    }

    private void openTextEditor() {
        // The defaults (white text, no background, no text, no sticker view) open the dialog in
        // add mode; an existing text sticker fills these in for edit mode.
        int textColor = ResourceUtils.getColorById(R.color.white);
        Integer bgColor = null;
        String text = null;
        View textSticker = null;
        StickerEditInfo stickerEditInfo = this.stickerEditInfo;
        if (stickerEditInfo != null) {
            textSticker = stickerEditInfo.getView();
            text = StoryTextUtils.getText(stickerEditInfo);
            textColor = StoryTextUtils.getTextColor(stickerEditInfo);
            bgColor = StoryTextUtils.getBgColor(stickerEditInfo);
        }
        showTextDialog(text, textSticker, textColor, bgColor);
    }

    private void hideStickerView(View sticker, float validWidth, float validHeight) {
        // The sticker is only made transparent while it is over the delete area; showStickerView
        // sets its alpha back to 1.
        sticker.setAlpha(0.0f);
    }

    @Override
    public void onTextConfirmed(String text, int textColor, float textSize, float height, View textSticker, Integer bgColor) {
        // Without a sticker view, non-empty text creates a new sticker spanning 0 to
        // originalDuration. With a view, empty text removes that sticker and other text restyles
        // it in place.
        if (textSticker == null) {
            if (!TextUtils.isEmpty(text)) {
                StickerEditInfo stickerEditInfo = this.stickerEditInfo = new StickerEditInfo("text", 0, originalDuration);
                int offset = getTextCenterOffset();
                binding.stickerEditor.addTextSticker(text, textColor, bgColor, textSize, stickerEditInfo, offset, 0, offset, 0);
            }
        } else if (TextUtils.isEmpty(text)) {
            binding.stickerEditor.removeSticker(textSticker);
        } else {
            TextStickerView stickerView = (TextStickerView) textSticker;
            stickerView.applyStyle(text, textColor, bgColor, textSize);
        }
    }

    private void showStickerView(View sticker) {
        sticker.setAlpha(1.0f);
    }

    @Override
    public void fitsBar(View barView) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing blocks the drag-end restore of the controls until onResume sets this flag again.
        isEditorReady = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isEditorReady = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages and callbacks are dropped so that no thumbnail reaches the views after
        // destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (animatedStickers != null) {
            // Animated stickers are detached from the shared timeline before the list is released.
            EditorManager.getInstance().removeStickers(timeline, animatedStickers);
            animatedStickers.clear();
            animatedStickers = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int k, KeyEvent e) {
        return super.onKeyDown(k, e);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        return super.dispatchTouchEvent(e);
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }
}
