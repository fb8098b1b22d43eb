/*
 * Drives a full-screen camera screen that records short video segments through the shared
 * streaming context, optionally over a chosen music clip, and hands the collected clips to the
 * edit screen. Holding the record area starts a segment after a short delay and releasing it stops
 * it; countdown mode instead records one segment of a chosen length after a 3-2-1 animation. The
 * engine's callbacks report each segment's running duration and its end; at the end the segment is
 * appended to recordClips, totalDuration grows, and the screen decides whether to keep the
 * segment, discard everything or open the editor. recordClips, totalDuration, recording and
 * countdownDuration are shared by touch handling, engine callbacks, delete and back handling. The
 * audio player is started, paused and rewound to follow what has been kept.
 */
package cool.monkey.android.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsStreamingContext;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.data.AudioClip;
import cool.monkey.android.data.VideoClip;
import cool.monkey.android.data.VideoInfo;
import cool.monkey.android.data.response.MusicInfo;
import cool.monkey.android.dialog.CommitDialog;
import cool.monkey.android.dialog.CutMusicDialog;
import cool.monkey.android.dialog.SelectTimeDialog;
import cool.monkey.android.mvp.widget.MarqueeTextNewView;
import cool.monkey.android.mvp.widget.RecordProgressView;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.FileUtils;
import cool.monkey.android.util.FileShareHelper;
import cool.monkey.android.util.DisplayUtil;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.SharedPrefs;
import cool.monkey.android.util.EditorManager;
import cool.monkey.android.util.CameraManager;
import cool.monkey.android.util.CaptureConfig;

import de.hdodenhof.circleimageview.CircleImageView;

import cool.monkey.android.base.AppManager;
import cool.monkey.android.base.LifecycleListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import cool.monkey.android.event.StartUploadShotVideoEvent;

import cool.monkey.android.helper.MusicHelper;
import cool.monkey.android.helper.PermissionGate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import cool.monkey.android.player.AudioPlayer;

/**
 * 拍摄视频界面
 */
public class ShotVideoActivity extends BaseInviteCallActivity implements View.OnTouchListener,
        NvsStreamingContext.CaptureDeviceCallback, NvsStreamingContext.CaptureRecordingDurationCallback,
        NvsStreamingContext.CaptureRecordingStartedCallback {
    private static final Logger T = LoggerFactory.getLogger(ShotVideoActivity.class.getSimpleName());

    /**
     * The views below are bound by ButterKnife.bind in onCreate and are null before that, which is
     * why several handlers test one of them for null before touching the rest.
     */
    @BindView(R.id.root_view)
    View mRootView;
    @BindView(R.id.shotVideoFrameLayout)
    FrameLayout mShotVideoFrameLayout;
    @BindView(R.id.liveWindow)
    NvsLiveWindow mLiveWindow;
    @BindView(R.id.shot_321_lottie)
    LottieAnimationView m321Lottie;
    @BindView(R.id.holdTextView)
    TextView mHolderTextView;
    @BindView(R.id.deleteView)
    TextView mDeleteTextView;
    @BindView(R.id.toLocalVideo)
    RoundedImageView mToLocalVideo;
    @BindView(R.id.defaultToLocalVideo)
    RoundedImageView mDefaultToLocalVideo;
    @BindView(R.id.otherView)
    RelativeLayout mOtherView;
    @BindView(R.id.outSideCircle)
    TextView mOutSideCircle;
    @BindView(R.id.insideCircle)
    TextView mInsideCircle;
    @BindView(R.id.switchCamera)
    ImageView mSwitchCamera;
    @BindView(R.id.selectTime)
    ImageView mSelectTimeImg;
    @BindView(R.id.stop_shot_time_videoFrameLayout)
    FrameLayout mStopShotTimeVideoFrameLayout;
    @BindView(R.id.shot_close)
    ImageButton mClose;
    @BindView(R.id.select_music_group)
    LinearLayout mMusicGroup;
    @BindView(R.id.select_music_icon)
    ImageView mMusicIcon;
    @BindView(R.id.select_music_cover)
    CircleImageView mMusicCover;
    @BindView(R.id.select_music_name)
    MarqueeTextNewView mMusicName;
    @BindView(R.id.cut_music)
    View mCutView;
    @BindView(R.id.delete_lottie)
    LottieAnimationView mDeleteLottie;
    @BindView(R.id.finish)
    ImageView mFinishImageView;

    @BindView(R.id.recordProgressView)
    RecordProgressView mRecordProgressView;

    /**
     * Read from the intent with default 0; finishWithTransition picks the exit animation from it,
     * with separate cases for 1, 2 and any other value.
     */
    private int shotType;
    /**
     * The intent's "data" extra, stored as the VideoInfo source and forwarded to
     * LocalVideoActivity under the same key.
     */
    private String sourcePath;
    /**
     * Taken from EditorManager in onCreate rather than created here; when it is null,
     * setupCapture, startCapturePreview and onPause skip it.
     */
    private NvsStreamingContext streamingContext; // 视频管理器
    /**
     * Path of the first local video found by refreshLocalThumbnail, or null when none was found;
     * updateToLocalVideoVisibility chooses between the thumbnail and the default button from this
     * cached value without querying again.
     */
    private String localVideoPath;
    // 当前的摄像头
    private int cameraIndex = 1;
    // 视频拍摄信息
    private VideoInfo videoInfo;

    // 拍摄录制的视频列表
    private ArrayList<VideoClip> recordClips = new ArrayList<>();

    // 拍摄定时录制的视频列表
    private ArrayList<VideoClip> timedClips = new ArrayList<>();

    // 拍摄总时长
    private long totalDuration;
    // 倒计时时长
    private long countdownDuration;
    // 每次录制时长
    private long segmentDuration;

    // 拍摄视频保存路径
    private String recordFilePath;

    // 判断是正在录制
    private boolean recording;

    // 添加背景音乐
    private AudioPlayer audioPlayer;

    /**
     * Enters countdown mode: it hides the normal controls, plays the 3-2-1 animation and, when the
     * animation ends, shows the stop layout and starts a timed recording. Existing listeners are
     * removed before the new one is added, so one animation end starts only one recording even
     * after repeated calls.
     */
    public void show321Lottie() {
        T.debug("show321Lottie()");
        mOtherView.setVisibility(View.GONE);
        mHolderTextView.setVisibility(View.GONE);
        mShotVideoFrameLayout.setVisibility(View.GONE);
        m321Lottie.setAnimation("famous_321.json");
        m321Lottie.setVisibility(View.VISIBLE);
        m321Lottie.playAnimation();
        m321Lottie.removeAllAnimatorListeners();

        m321Lottie.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Guards against the bound view being null when the end callback fires.
                if (m321Lottie == null) {
                    return;
                }
                m321Lottie.setVisibility(View.GONE);
                mStopShotTimeVideoFrameLayout.setVisibility(View.VISIBLE);
                startTimedRecording();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Plays the double-tap-to-delete hint only while the stored flag is false. The flag is written
     * before playing, so later calls that read the same preferences return at once. The hint hides
     * itself on end or cancel.
     */
    public void showDeleteLottie() {
        T.debug("showDeleteLottie()");
        if (SharedPrefs.getInstance().getBoolean("DELETE_LOTTIE_SHOW")) {
            return;
        }
        SharedPrefs.getInstance().putBoolean("DELETE_LOTTIE_SHOW", true);

        mDeleteLottie.setAnimation("double_tap_delete.json");
        mDeleteLottie.setVisibility(View.VISIBLE);
        mDeleteLottie.playAnimation();
        mDeleteLottie.removeAllAnimatorListeners();

        mDeleteLottie.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mDeleteLottie == null) {
                    return;
                }
                mDeleteLottie.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (mDeleteLottie == null) {
                    return;
                }
                mDeleteLottie.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public void initProgressView() {
        // Colors come from numeric resource ids. The limits use the units that setDuration
        // receives, which is the engine duration divided by 1000, so 15000 and 1000 match the
        // 15000000 cap and the 1000000 minimum checked in the recording callbacks.
        mRecordProgressView.setColors(ResourceUtils.getColorById(2131099759),
                ResourceUtils.getColorById(2131099761),
                ResourceUtils.getColorById(R.color.white),
                ResourceUtils.getColorById(2131099726));
        mRecordProgressView.setMaxDuration(15000L);
        mRecordProgressView.setMinDuration(1000L);
    }

    /**
     * A single dialog is created lazily and reused; each open refreshes it with the total recorded
     * so far and shows it only while the activity is active.
     */
    public void showSelectTimeDialog() {
        if (selectTimeDialog == null) {
            selectTimeDialog = new SelectTimeDialog();
        }
        selectTimeDialog.setTotalDuration(totalDuration);
        if (ActivityNavigator.isActive(this)) {
            selectTimeDialog.showInternal(getSupportFragmentManager());
        }
        selectTimeDialog.setSelectTimeListener(new SelectTimeDialog.SelectTimeListener() {
            @Override
            public void onStartCountdownClicked(long time) {
                T.debug("showSelectTimeDialog onStartCutdownClicked : " + time);
                if (time < 1) {
                    return;
                }
                if (mRecordProgressView != null) {
                    mRecordProgressView.setmExpireTime(time / 1000);
                }
                countdownDuration = time;
                show321Lottie();
            }
        });
    }

    /**
     * Leaves countdown mode after a timed segment. It clears countdownDuration, segmentDuration
     * and recording, so hasCountdown turns false and presses are accepted again, then restores the
     * normal controls at full alpha.
     */
    public void showTimeRecordingEndView() {
        T.debug("showTimeRecodingEndView");
        if (mStopShotTimeVideoFrameLayout == null) {
            return;
        }
        countdownDuration = 0;
        segmentDuration = 0;
        recording = false;
        mStopShotTimeVideoFrameLayout.setVisibility(View.GONE);
        // Delete and finish appear only when more than 1000000 has been kept in total, the same
        // threshold as the progress view minimum; otherwise the local-video entry returns.
        if (totalDuration > 1000000L) {
            mToLocalVideo.setVisibility(View.GONE);
            mDefaultToLocalVideo.setVisibility(View.GONE);
            mDeleteTextView.setVisibility(View.VISIBLE);
            mFinishImageView.setVisibility(View.VISIBLE);
        } else {
            mDeleteTextView.setVisibility(View.GONE);
            mFinishImageView.setVisibility(View.GONE);
            updateToLocalVideoVisibility();
        }
        mHolderTextView.setVisibility(View.VISIBLE);
        mShotVideoFrameLayout.setVisibility(View.VISIBLE);
        mOtherView.setVisibility(View.VISIBLE);
        mOtherView.setAlpha(1.0f);
        mHolderTextView.setAlpha(1.0f);
    }

    /**
     * Posted by onTouch 300 ms after a press. It runs the recording start and the pulse animation
     * through the permission gate under the "moments_hold" key, so no segment begins until the
     * gate runs the inner task.
     */
    private Runnable holdRunnable = new Runnable() {
        @Override
        public void run() {
            PermissionGate.PermissionGateInstance.getInstance().runWithPermission(ShotVideoActivity.this, "moments_hold", new Runnable() {
                @Override
                public void run() {
                    startCaptureRecording();
                    playPulseAnimation();
                }
            });
        }
    };

    // 半圆动画
    private ObjectAnimator innerScaleYAnimator;
    /**
     * Kept as fields so playResetAnimation can read their current animated values when the pulse
     * is cut short.
     */
    private ObjectAnimator outerScaleYAnimator;
    // 半圆动画
    private ObjectAnimator innerScaleXAnimator;
    private ObjectAnimator outerScaleXAnimator;
    // 还原动画
    private ObjectAnimator restoreOuterScaleYAnimator;
    private ObjectAnimator restoreOuterScaleXAnimator;
    // 还原动画
    private ObjectAnimator restoreInnerScaleYAnimator;
    private ObjectAnimator restoreInnerScaleXAnimator;

    // 动画
    private AnimatorSet pulseAnimatorSet;
    private AnimatorSet resetAnimatorSet;

    /**
     * Created on the first open and reused afterwards.
     */
    private SelectTimeDialog selectTimeDialog;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every event on the record area, so the matching up or cancel
        // event also arrives here. A press with more than one pointer, or one that arrives while a
        // segment is already recording, starts nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 开始录制
                if (event.getPointerCount() > 1) {
                    break;
                }
                if (mShotVideoFrameLayout == null) {
                    break;
                }
                if (recording) {
                    break;
                }
                // Removing before posting keeps at most one pending start.
                mShotVideoFrameLayout.removeCallbacks(holdRunnable);
                // 延迟300ms 录制视频
                mShotVideoFrameLayout.postDelayed(holdRunnable, 300);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (mShotVideoFrameLayout == null) {
                    break;
                }
                // Any release cancels a pending start and then calls endRecording whether or not
                // recording had begun. A tap shorter than 300 ms therefore starts no segment but
                // still stops the engine and plays the reset animation.
                mShotVideoFrameLayout.removeCallbacks(holdRunnable);
                endRecording();
                break;
        }
        return true;
    }

    public boolean hasCountdown() {
        // True only from the moment a countdown is chosen until showTimeRecordingEndView or a
        // reset sets countdownDuration back to 0. Both recording callbacks branch on it.
        return countdownDuration > 0;
    }

    // 打开编辑界面
    public void openVideoEditActivity() {
        LogUtils.d("startVideoEditActivity mCaptureRecordingDuration : " + totalDuration);
        // Nothing opens when no clips exist. VideoInfo receives the summed duration and the clip
        // list; stop-go is set when more than one segment was recorded, and the timer flag is set
        // when any clip came from countdown mode.
        if (recordClips.isEmpty()) {
            return;
        }
        videoInfo.setTotalDuration(totalDuration);
        videoInfo.setClipList(recordClips);
        videoInfo.setStopGo(recordClips.size() > 1);
        videoInfo.setHaveTimerVideo(timedClips != null && timedClips.size() > 0);
        ActivityNavigator.startStoryEditActivity(this, videoInfo, "capture", false, 0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Full-screen and keep-screen-on flags are added before super.onCreate and before the
        // content view is set. The volume keys are tied to the music stream.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        super.onCreate(savedInstanceState);
        CameraManager.init();

        // setupCapture needs both this context and the bound live window, so it runs only after
        // ButterKnife.bind.
        streamingContext = EditorManager.getInstance().getStreamingContext();

        setContentView(2131558492);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        shotType = intent.getIntExtra("INTENT_SHOT_VIDEO_ACTIVITY", 0);
        sourcePath = intent.getStringExtra("data");
        setupCapture();

        // 第一次进入加载视频
        requestLocalThumbnail();
        // Touches on the record area drive recording through onTouch.
        mShotVideoFrameLayout.setOnTouchListener(this);
        initProgressView();

        // The registration is guarded against registering twice; onDestroy unregisters, and
        // receiveStartUploadShotVideoEvent handles the event.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        videoInfo = new VideoInfo();
        videoInfo.setVideoFrom("capture");
        videoInfo.setSource(sourcePath);
        // The returned flag is stored on VideoInfo and also decides whether the music entry stays
        // visible.
        boolean musicEntryEnabled = MusicHelper.getInstance().getSelectedMusic();
        videoInfo.setMusicEntry(musicEntryEnabled);
        if (!musicEntryEnabled) {
            mMusicGroup.setVisibility(View.GONE);
        }
        float screenWidth = DisplayUtil.getScreenWidth();
        float screenHeight = DisplayUtil.getScreenHeight();
        // 上下边距
        int differWidth;
        // 1.7777778 is 16:9. A taller screen is padded top and bottom by half the excess. For
        // example, 2400x1080 gives (2400 - 1920) / 2 = 240.
        if (screenHeight / screenWidth > 1.7777778f) {
            differWidth = (int) ((screenHeight - 1.7777778f * screenWidth) / 2);
            mRootView.setPadding(0, differWidth, 0, differWidth);
            mRootView.requestLayout();
        }
    }

    private void setupCapture() {
        // The preview is connected only when the engine exists and reports at least one capture
        // device. The callbacks are registered only if the live window connection succeeds, so
        // otherwise no duration, start or finish events reach this screen.
        if (streamingContext == null || 0 == streamingContext.getCaptureDeviceCount()) {
            return;
        }
        mLiveWindow.setFillMode(1);
        if (!streamingContext.connectCapturePreviewWithLiveWindow(mLiveWindow)) {
            return;
        }
        streamingContext.setCaptureDeviceCallback(ShotVideoActivity.this);
        streamingContext.setCaptureRecordingDurationCallback(ShotVideoActivity.this);
        streamingContext.setCaptureRecordingStartedCallback(ShotVideoActivity.this);
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .init();
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    @Override
    public void fitsBar(View view) {
    }

    private void refreshLocalThumbnail() {
        // The first local video's path becomes the thumbnail; an empty result leaves
        // localVideoPath null and shows the default button instead. Glide exceptions are
        // swallowed, and the thumbnail view stays visible either way.
        List<VideoClip> localVideos = FileShareHelper.queryLocalVideos(this);
        localVideoPath = localVideos.isEmpty() ? null : localVideos.get(0).getPath();
        if (!TextUtils.isEmpty(localVideoPath) && mToLocalVideo != null) {
            mToLocalVideo.setVisibility(View.VISIBLE);
            mDefaultToLocalVideo.setVisibility(View.GONE);
            try {
                Glide.with(this)
                        .load(localVideoPath)
                        .apply(new RequestOptions().placeholder(2131231477).fitCenter().dontAnimate())
                        .into(mToLocalVideo);
            } catch (Exception e) {
                // 加载失败时忽略
            }
        } else {
            if (mToLocalVideo != null) {
                mToLocalVideo.setVisibility(View.GONE);
                mDefaultToLocalVideo.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 更新临时封面显示状态
     */
    public void updateToLocalVideoVisibility() {
        // Uses the cached localVideoPath only; call refreshLocalThumbnail to pick up new videos.
        if (mToLocalVideo == null) {
            return;
        }
        if (!TextUtils.isEmpty(localVideoPath)) {
            mToLocalVideo.setVisibility(View.VISIBLE);
            mDefaultToLocalVideo.setVisibility(View.GONE);
        } else {
            mToLocalVideo.setVisibility(View.GONE);
            mDefaultToLocalVideo.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.toLocalVideo)
    public void toLocalVideoClicked() {
        // Both the thumbnail and the default button open the same screen after passing the gate
        // under the "moments_upload_from_album" key.
        PermissionGate.PermissionGateInstance.getInstance().runWithPermission(this, "moments_upload_from_album", () -> openLocalVideoFromThumb());
    }

    @OnClick(R.id.defaultToLocalVideo)
    public void defaultToLocalVideoClicked() {
        PermissionGate.PermissionGateInstance.getInstance().runWithPermission(this, "moments_upload_from_album", () -> openLocalVideoFromDefault());
    }

    public void requestLocalThumbnail() {
        // Runs the local video query through the gate under the "moments_hold" key, the same key
        // used before recording starts.
        PermissionGate.PermissionGateInstance.getInstance().runWithPermission(this, "moments_hold", () -> refreshLocalThumbnail());
    }

    private void startRecordingWithPermission() {
        // Called from inside the permission gate by startTimedRecording.
        startCaptureRecording();
    }

    private void openLocalVideoFromDefault() {
        // Opens LocalVideoActivity with sourcePath; it slides in from the bottom while this screen
        // stays in place.
        Intent intent = new Intent(this, LocalVideoActivity.class);
        intent.putExtra("data", sourcePath);
        safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(this, intent);
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
    }

    private void openLocalVideoFromThumb() {
        Intent intent = new Intent(this, LocalVideoActivity.class);
        intent.putExtra("data", sourcePath);
        safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(this, intent);
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 with RESULT_OK and a non-null intent is handled. The returned
        // clip, which may be null, replaces the VideoInfo audio and re-prepares the player; a null
        // clip releases the player. The header shows cover, name and cut button when the clip
        // carries music info, and otherwise returns to the add-music label and hides the cut
        // button.
        if (requestCode == 1001 &&
                resultCode == Activity.RESULT_OK &&
                data != null) {
            AudioClip audioClip = ActivityNavigator.getParcelableExtra(data, "data", AudioClip.class);
            videoInfo.setAudioClip(audioClip);
            videoInfo.setAudioFromCapture(audioClip != null);
            prepareAudio(audioClip);
            if (audioClip != null && audioClip.getMusicInfo() != null) {
                mMusicIcon.setVisibility(View.GONE);
                mMusicCover.setVisibility(View.VISIBLE);
                MusicInfo musicInfo = audioClip.getMusicInfo();
                mMusicName.setText(musicInfo.getName());
                try {
                    Glide.with(this)
                            .load(musicInfo.getCoverUrl())
                            .apply(new RequestOptions().placeholder(2131231636).fitCenter().dontAnimate())
                            .into(mMusicCover);
                } catch (Exception e) {
                }
                mCutView.setVisibility(View.VISIBLE);
            } else {
                mMusicIcon.setVisibility(View.VISIBLE);
                mMusicCover.setVisibility(View.GONE);
                mMusicName.setText(ResourceUtils.getStringById(R.string.shot_video_add_music));
                mCutView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With nothing recorded the screen closes at once; otherwise a confirm dialog is shown.
        // The right button finishes the screen.
        if (totalDuration > 0) {
            CommitDialog commitDialog = new CommitDialog();
            commitDialog.setTitle(ResourceUtils.getStringById(R.string.shot_video_exit_title));
            commitDialog.setMessage(ResourceUtils.getStringById(R.string.shot_video_exit_content));
            commitDialog.setRightButtonText(ResourceUtils.getStringById(R.string.shot_video_exit_confirm));
            commitDialog.setLeftButtonText(ResourceUtils.getStringById(R.string.cancel));
            if (ActivityNavigator.isActive(this)) {
                commitDialog.showInternal(getSupportFragmentManager());
            }
            commitDialog.setButtonListener(new CommitDialog.ButtonClickListener() {
                @Override
                public boolean onRightButtonClick(CommitDialog dialog, View view) {
                    finishWithTransition();
                    return false;
                }

                @Override
                public boolean onMiddleButtonClick(CommitDialog dialog, View view) {
                    return false;
                }

                @Override
                public boolean onLeftButtonClick(CommitDialog dialog, View view) {
                    // The left button handler deletes every recorded file and clears both clip
                    // lists, the progress view, the counters and the delete selection. It then
                    // re-enables the music controls and rewinds the audio to the start, the same
                    // reset that a too-short recording triggers in onCaptureRecordingFinished.
                    if (mDeleteTextView == null) {
                        return false;
                    }
                    if (recordClips != null && recordClips.size() > 0) {
                        for (VideoClip recordFile : recordClips) {
                            if (recordFile != null) {
                                FileUtils.deleteFile(recordFile.getPath());
                            }
                        }
                    }
                    mDeleteTextView.setSelected(false);
                    recording = false;
                    totalDuration = 0;
                    countdownDuration = 0;
                    segmentDuration = 0;
                    recordClips.clear();
                    timedClips.clear();
                    mRecordProgressView.clear();
                    mDeleteTextView.setVisibility(View.GONE);
                    mFinishImageView.setVisibility(View.GONE);
                    updateToLocalVideoVisibility();
                    recordFilePath = null;
                    updateControlsAlpha(true);
                    seekAudio(0);
                    return false;
                }
            });
        } else {
            finishWithTransition();
        }
    }

    public void finishWithTransition() {
        // The result is set before finish, and overridePendingTransition is called after finish so
        // the exit animation chosen by shotType applies to this close.
        setResult(Activity.RESULT_OK);
        finish();
        if (shotType == 1) {
            overridePendingTransition(R.anim.activity_stay, R.anim.top_to_bottom_out);
        } else if (shotType == 2) {
            overridePendingTransition(R.anim.activity_stay, R.anim.slide_right_out);
        } else {
            overridePendingTransition(R.anim.bottom_stay, R.anim.slide_out_bottom);
        }
    }

    @OnClick(R.id.shot_close)
    public void closeClicked() {
        onBackPressed();
    }

    @OnClick(R.id.switchCamera)
    public void switchCamera() {
        // Toggles between camera indices 0 and 1, starting from 1, and restarts the preview on the
        // new index. The icon spins from 0 to 180 degrees over 200 ms on every switch.
        if (cameraIndex == 0) {
            cameraIndex = 1;
        } else {
            cameraIndex = 0;
        }
        startCapturePreview();
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mSwitchCamera, "rotation", 0f, 180f);
        objectAnimator.setDuration(200);
        objectAnimator.start();
    }

    /**
     * The device callbacks are required by the implemented interface and do nothing here.
     */
    @Override
    public void onCaptureDevicePreviewStarted(int i) {
    }

    @Override
    public void onCaptureDeviceAutoFocusComplete(int i, boolean b) {
    }

    @Override
    public void onCaptureDeviceCapsReady(int i) {
    }

    @Override
    public void onCaptureDevicePreviewResolutionReady(int i) {
    }

    @Override
    public void onCaptureDeviceError(int i, int i1) {
    }

    @Override
    public void onCaptureDeviceStopped(int i) {
    }

    /**
     * Logs a fixed message, then starts the activity only when the intent is non-null; a null
     * intent returns without starting anything.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity param1, Intent param2) {
        com.safedk.android.utils.Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (param2 == null) {
            return;
        }
        param1.startActivity(param2);
    }

    /******************************************* 拍摄逻辑 **************************************************/
    @Override
    protected void onResume() {
        super.onResume();
        // The preview starts on every resume because onPause stops the engine.
        startCapturePreview();
    }

    /**
     * 开启预览
     */
    private void startCapturePreview() {
        if (streamingContext == null) {
            return;
        }
        // Uses the current cameraIndex and takes the resolution grade from the preview height in
        // CaptureConfig.
        int resolutionGrade = CaptureConfig.get().getPreviewHeight();
        streamingContext.startCapturePreview(cameraIndex, resolutionGrade, 44, null);
    }

    /**
     * 开始录制
     */
    public void startCaptureRecording() {
        T.debug("startCaptureRecording()");
        // recording is set before the engine starts, so further presses are ignored.
        // segmentDuration restarts at 0 and any pending delete selection is cleared, which means a
        // second delete tap no longer removes a clip.
        recording = true;
        segmentDuration = 0;
        if (mDeleteTextView != null) {
            mDeleteTextView.setSelected(false);
        }
        // Each segment is written to its own file in the private media directory, named by the
        // current time in milliseconds. onCaptureRecordingFinished reads recordFilePath to build
        // the clip, so the path must stay unchanged until the segment finishes.
        recordFilePath = new File(FileUtils.getPrivateMediaDir(AppManager.getContext()), System.currentTimeMillis() + ".mp4").getAbsolutePath();
        Hashtable<String, Object> hashtable = new Hashtable<>();
        // 4000 * 1000 gives a bitrate of 4,000,000.
        hashtable.put("bitrate", 4000 * 1000);
        streamingContext.startRecording(recordFilePath, 0, hashtable);
    }

    /**
     * 定时拍摄录制
     */
    public void startTimedRecording() {
        // Timed recording goes through the same permission gate key as a hold press.
        PermissionGate.PermissionGateInstance.getInstance().runWithPermission(this, "moments_hold", () -> startRecordingWithPermission());
    }

    /**
     * 录制时长回调
     *
     * @param captureDeviceIndex
     * @param duration
     */
    @Override
    public void onCaptureRecordingDuration(int captureDeviceIndex, long duration) {
        // duration is the current segment's length, not the total. It is stored for the finish
        // callback, and the running total is totalDuration plus this value.
        segmentDuration = duration;
        if (mRecordProgressView != null) {
            mRecordProgressView.setDuration(duration / 1000);
        }
        long totalDurationMS = totalDuration + duration;  // 总的录制时长
        // In countdown mode the engine is stopped directly, without the reset animation, because
        // showTimeRecordingEndView restores the controls later. Example: with a countdown of
        // 5000000 and 11000000 already kept, the segment stops at 4000000 because 11000000 +
        // 4000000 reaches the 15000000 cap first.
        if (hasCountdown()) {
            if (duration >= countdownDuration || totalDurationMS >= 15000000L) {
                streamingContext.stopRecording();
                pauseAudio();
            }
        } else {
            // In hold mode reaching the cap ends the segment as a release would. Example: 12000000
            // kept plus a segment at 3000000 gives 15000000 and ends it.
            if (totalDurationMS >= 15000000L) {
                endRecording();
            }
        }
    }

    @Override
    public void onCaptureRecordingError(int captureDeviceIndex) {
        T.debug("onCaptureRecordingError() captureDeviceIndex = " + captureDeviceIndex);
        // Nothing is added to the clip lists. The music is paused and rewound by the failed
        // segment's reported length divided by 1000, so it lines up with the clips that were kept.
        pauseAudio();
        seekAudio(segmentDuration / 1000);
    }

    @Override
    public void onCaptureRecordingFinished(int captureDeviceIndex) {
        T.debug("onCaptureRecordingFinished() captureDeviceIndex = " + captureDeviceIndex + "  Duration = " + segmentDuration + "  mCaptureRecordingDuration \uff1a " + totalDuration);
        // Each finished segment is committed first: its length is added to totalDuration, it is
        // appended to recordClips (and to timedClips in countdown mode), and the progress view
        // commits it. Then one of three cases applies, based on the new total.
        pauseAudio();
        if (mRecordProgressView != null) {
            mRecordProgressView.setmExpireTime(0);
        }
        totalDuration += segmentDuration;
        VideoClip videoClip = new VideoClip(recordFilePath, segmentDuration);
        recordClips.add(videoClip);
        if (hasCountdown()) {
            timedClips.add(videoClip);
        }
        mRecordProgressView.commitSegment();

        // At or over the cap the editor opens. In countdown mode the end view is shown after the
        // editor has been opened.
        if (totalDuration >= 15000000L) {
            openVideoEditActivity();
            if (hasCountdown()) {
                showTimeRecordingEndView();
            }
        } else if (totalDuration < 1000000L) {
            if (hasCountdown()) {
                showTimeRecordingEndView();
            } else {
                playResetAnimation();
            }
            recording = false;
            totalDuration = 0;
            countdownDuration = 0;
            for (VideoClip recordFile : recordClips) {
                if (recordFile != null) {
                    FileUtils.deleteFile(recordFile.getPath());
                }
            }
            recordClips.clear();
            seekAudio(0);
            timedClips.clear();
            mRecordProgressView.clear();
        } else {
            // Between the two thresholds the clips are kept, and countdown mode alone restores the
            // controls here; in hold mode the reset animation already did so.
            if (hasCountdown()) {
                showTimeRecordingEndView();
            }
        }
        // The music and cut controls are dimmed to 0.5 alpha once anything is kept, and return to
        // full alpha only when the total is back to 0. Their click handlers ignore taps unless the
        // alpha is exactly 1.
        updateControlsAlpha(totalDuration == 0);
    }

    @Override
    public void onCaptureRecordingStarted(int i) {
        T.debug("onCaptureRecordingStarted() int i = " + i);
        // Music starts only after the engine confirms that recording has started, keeping it in
        // step with the segment.
        startAudioPlayback();
    }

    /**
     * 结束录制
     */
    private void endRecording() {
        T.debug("recordEnd()");
        // Used for a hold release and for the hold-mode cap: it stops the engine, plays the reset
        // animation and pauses the music.
        streamingContext.stopRecording();
        playResetAnimation();
        pauseAudio();
    }

    /**
     * 录制进行动画
     */
    private void playPulseAnimation() {
        if (mShotVideoFrameLayout == null) {
            return;
        }
        // 外圆放大
        outerScaleYAnimator = ObjectAnimator.ofFloat(mOutSideCircle, "scaleY", 1f, 1.4f);
        outerScaleXAnimator = ObjectAnimator.ofFloat(mOutSideCircle, "scaleX", 1f, 1.4f);
        // 内圆缩小
        innerScaleYAnimator = ObjectAnimator.ofFloat(mInsideCircle, "scaleY", 1f, 0.656f);
        innerScaleXAnimator = ObjectAnimator.ofFloat(mInsideCircle, "scaleX", 1f, 0.656f);
        // 其他动画
        ObjectAnimator alphaOtherAnimator = ObjectAnimator.ofFloat(mOtherView, "alpha", 1f, 0f);
        ObjectAnimator alphaHolderAnimator = ObjectAnimator.ofFloat(mHolderTextView, "alpha", 1f, 0f);
        // 其他动画结合体
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.play(alphaOtherAnimator).with(alphaHolderAnimator);


        pulseAnimatorSet = new AnimatorSet();
        pulseAnimatorSet.play(outerScaleYAnimator).with(outerScaleXAnimator).with(innerScaleYAnimator).with(innerScaleXAnimator);
        // The ring change takes 1000 ms for the first segment and 300 ms once clips already exist.
        if (recordClips != null && !recordClips.isEmpty()) {
            pulseAnimatorSet.setDuration(300);
        } else {
            pulseAnimatorSet.setDuration(1000);
        }
        pulseAnimatorSet.start();
        animatorSet.start();
    }

    private void playResetAnimation() {
        if (mOtherView == null) {
            return;
        }
        // 半圆动画
        if ((pulseAnimatorSet != null) && (pulseAnimatorSet.isRunning())) {
            pulseAnimatorSet.cancel();
            restoreOuterScaleYAnimator = ObjectAnimator.ofFloat(mOutSideCircle, "scaleY", (float) outerScaleYAnimator.getAnimatedValue(), 1f);
            restoreOuterScaleXAnimator = ObjectAnimator.ofFloat(mOutSideCircle, "scaleX", (float) outerScaleXAnimator.getAnimatedValue(), 1f);
            restoreInnerScaleYAnimator = ObjectAnimator.ofFloat(mInsideCircle, "scaleY", (float) innerScaleYAnimator.getAnimatedValue(), 1f);
            restoreInnerScaleXAnimator = ObjectAnimator.ofFloat(mInsideCircle, "scaleX", (float) innerScaleXAnimator.getAnimatedValue(), 1f);
        } else {
            restoreOuterScaleYAnimator = ObjectAnimator.ofFloat(mOutSideCircle, "scaleY", 1.4f, 1f);
            restoreOuterScaleXAnimator = ObjectAnimator.ofFloat(mOutSideCircle, "scaleX", 1.4f, 1f);
            restoreInnerScaleYAnimator = ObjectAnimator.ofFloat(mInsideCircle, "scaleY", 0.656f, 1f);
            restoreInnerScaleXAnimator = ObjectAnimator.ofFloat(mInsideCircle, "scaleX", 0.656f, 1f);
        }

        // 其他动画
        ObjectAnimator alphaOtherAnimator = ObjectAnimator.ofFloat(mOtherView, "alpha", 0f, 1f);
        ObjectAnimator alphaHolderAnimator = ObjectAnimator.ofFloat(mHolderTextView, "alpha", 0f, 1f);
        //回复状态
        resetAnimatorSet = new AnimatorSet();
        resetAnimatorSet.play(restoreOuterScaleYAnimator).with(restoreOuterScaleXAnimator)
                .with(restoreInnerScaleYAnimator).with(restoreInnerScaleXAnimator)
                .with(alphaOtherAnimator).with(alphaHolderAnimator);
        // All restores and the fade-in run together over 150 ms.
        resetAnimatorSet.setDuration(150);
        resetAnimatorSet.start();

        resetAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (mOtherView == null) {
                    return;
                }
                // Delete and finish appear only past the 1000000 minimum. recording is cleared
                // here, so a new press is accepted only after this animation ends.
                if (totalDuration > 1000000L) {
                    mToLocalVideo.setVisibility(View.GONE);
                    mDefaultToLocalVideo.setVisibility(View.GONE);
                    mDeleteTextView.setVisibility(View.VISIBLE);
                    mFinishImageView.setVisibility(View.VISIBLE);
                } else {
                    mDeleteTextView.setVisibility(View.GONE);
                    mFinishImageView.setVisibility(View.GONE);
                    updateToLocalVideoVisibility();
                }
                segmentDuration = 0;
                recording = false;
            }
        });
    }

    /******************************************* 音乐逻辑 **************************************************/

    private void startAudioPlayback() {
        // Every audio helper does nothing while no player exists, that is, when no music clip has
        // been chosen.
        if (audioPlayer != null) {
            audioPlayer.start();
        }
    }

    private void seekAudio(long deltaMillis) {
        if (audioPlayer != null) {
            // A positive delta rewinds from the current position by that amount; zero or a
            // negative value jumps to the start. Example: at position 9000, seekAudio(3000) moves
            // to 9000 - 3000 = 6000.
            if (deltaMillis > 0) {
                audioPlayer.seekTo(audioPlayer.getPosition() - deltaMillis);
            } else {
                audioPlayer.seekTo(0L);
            }
        }
    }

    private void pauseAudio() {
        if (audioPlayer != null) {
            audioPlayer.pause();
        }
    }

    private void prepareAudio(AudioClip audioClip) {
        // A non-null clip reuses the player after reset, or creates one at half volume, then loads
        // the clip's path and its range with start and end points divided by 1000. A null clip
        // releases the player and drops it.
        if (audioClip != null) {
            if (audioPlayer == null) {
                audioPlayer = new AudioPlayer(this);
                audioPlayer.setVolume(0.5f);
            } else {
                audioPlayer.reset();
            }
            audioPlayer.setSource(audioClip.getPath());
            audioPlayer.setRange(audioClip.getStartPoint() / 1000, audioClip.getEndPoint() / 1000);
        } else {
            if (audioPlayer != null) {
                audioPlayer.release();
                audioPlayer = null;
            }
        }
    }

    @OnClick(R.id.selectTime)
    public void onSelectTimeClicked() {
        showSelectTimeDialog();
    }

    @OnClick(R.id.select_time_done_view)
    public void onSelectTimeStopShotVideoClicked() {
        // Stops a timed segment early; the finish callback still sees hasCountdown as true and
        // leaves countdown mode.
        if (streamingContext == null) {
            return;
        }
        streamingContext.stopRecording();
    }

    CutMusicDialog cutMusicDialog;

    @OnClick(R.id.cut_music)
    public void onCutMusicClicked() {
        // Ignored once anything is recorded, because updateControlsAlpha has dimmed the view.
        if (mCutView != null && mCutView.getAlpha() != 1f) {
            return;
        }
        // The dialog and its edit listener are created once, while the video info and the dismiss
        // listener are set again on every open.
        if (cutMusicDialog == null) {
            cutMusicDialog = new CutMusicDialog();
            cutMusicDialog.setEditListener(new CutMusicDialog.EditListener() {

                @Override
                public void onEditApplied(CutMusicDialog.EditState state) {

                }

                @Override
                public void onAudioSeek(int volume) {
                    // The volume arrives as 0 to 100, is stored as-is on VideoInfo and is applied
                    // to the player as a fraction; for example, 50 becomes 0.5.
                    videoInfo.setAudioVolume(volume);
                    if (audioPlayer != null) {
                        audioPlayer.setVolume(volume / 100f);
                    }
                }

                @Override
                public void onVideoSeek(int progress) {
                }

                @Override
                public void onPlayRange(long startPoint, long endPoint) {
                    // Writes the new range into the VideoInfo's clip and reloads the player from
                    // that clip.
                    AudioClip clip = videoInfo.getAudioClip();
                    clip.setRange(startPoint, endPoint);
                    prepareAudio(clip);
                }
            });
        }
        // The controls are hidden while the dialog shows and are restored by the dismiss listener.
        mOtherView.setVisibility(View.INVISIBLE);
        cutMusicDialog.setDismissListener(new BaseFragmentDialog.DismissListener() {
            @Override
            public void onDialogDismissed(BaseFragmentDialog dialog) {
                if (mOtherView != null) {
                    mOtherView.setVisibility(View.VISIBLE);
                }
            }
        });
        cutMusicDialog.setVideoInfo(videoInfo);

        if (ActivityNavigator.isActive(this)) {
            cutMusicDialog.showInternal(getSupportFragmentManager());
        }
    }

    @OnClick(R.id.select_music_group)
    public void onSelectMusicClicked() {
        // Music can be chosen only before anything is recorded, while the group is at full alpha.
        if (mMusicGroup != null && mMusicGroup.getAlpha() != 1f) {
            return;
        }

        ActivityNavigator.openMusicSelect(this, videoInfo.getAudioClip());
    }

    private void updateControlsAlpha(boolean canSelect) {
        // Dims both music controls to 0.5 when canSelect is false, which also makes their click
        // handlers ignore taps.
        mMusicGroup.setAlpha(canSelect ? 1f : 0.5f);
        mCutView.setAlpha(canSelect ? 1f : 0.5f);
    }

    @OnClick(R.id.deleteView)
    public void onDeleteClicked() {
        if (recordClips.isEmpty()) {
            return;
        }
        if (mDeleteTextView == null) {
            return;
        }
        int recordFileListSize = recordClips.size();
        LogUtils.d("onDeleteClicked recordFileListSize : " + recordFileListSize);
        if (recordFileListSize < 1) {
            return;
        }
        // Delete takes two steps. The first tap marks the last segment in the progress view,
        // selects the delete view and may show the hint; a second tap while still selected removes
        // that segment.
        if (mDeleteTextView.isSelected()) {
            VideoClip recordFile = recordClips.get(recordFileListSize - 1);
            String fileName = recordFile.getPath();
            long fileDuration = recordFile.getDuration();
            // The last clip's file is deleted and its duration subtracted. timedClips removes the
            // same object, because both lists hold the same VideoClip instance.
            FileUtils.deleteFile(fileName);
            totalDuration -= fileDuration;
            recordClips.remove(recordFileListSize - 1);
            timedClips.remove(recordFile);
            // While clips remain, the music rewinds by the removed clip's length and stays locked.
            // When none are left, it goes back to the start and the music controls are re-enabled.
            if (recordClips.size() > 0) {
                updateControlsAlpha(false);
                seekAudio(recordFile.getDuration() / 1000);
            } else {
                updateControlsAlpha(true);
                seekAudio(0);
            }
            mRecordProgressView.undo();
            mDeleteTextView.setSelected(false);
            // recordFileListSize is the size before removal, so a value below 2 means the list is
            // now empty.
            if (recordFileListSize < 2) {
                mDeleteTextView.setVisibility(View.GONE);
                mFinishImageView.setVisibility(View.GONE);
                updateToLocalVideoVisibility();
            }
        } else {
            mRecordProgressView.markLastSelected();
            mDeleteTextView.setSelected(true);
            showDeleteLottie();
        }
    }

    @OnClick(R.id.finish)
    public void onFinishClicked() {
        openVideoEditActivity();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (streamingContext != null) {
            // Stops the engine and the music; onResume restarts the preview.
            streamingContext.stop();
        }
        pauseAudio();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded registration in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
        CameraManager.setCameraState(0, false, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveStartUploadShotVideoEvent(StartUploadShotVideoEvent event) {
        // Receiving the upload event on the main thread closes this screen with the same result
        // and transition as a normal exit.
        finishWithTransition();
    }
}
