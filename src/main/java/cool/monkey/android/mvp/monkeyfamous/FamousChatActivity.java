/*
 * Runs a screen where a given video clip plays in a player while the camera preview records
 * alongside it, and the player's state callbacks start and stop that recording. After an entry
 * animation shrinks and fades the clip layout, the preview phase plays the clip. A save that
 * follows the player's stop state switches the screen to a result phase. That phase fades in the
 * recorded video and shows the rerecord, checkbox and share controls. A FamousPresenter does the
 * recording, saving and sharing, and calls back through the FamousView methods here. Flags such as
 * isPreview, isShareReady, isIntroDone and isClosing are shared between lifecycle callbacks,
 * animation listeners and presenter callbacks to decide what each step does.
 */
package cool.monkey.android.mvp.monkeyfamous;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.facebook.CallbackManager;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.snapchat.kit.sdk.util.SnapUtils;

import cool.monkey.android.base.AppManager;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.BasePresenter;
import cool.monkey.android.base.ResultCallback;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.MonkeyFamous;
import cool.monkey.android.databinding.ActivityFamousChatBinding;
import cool.monkey.android.dialog.CommitDialog;
import cool.monkey.android.dialog.MonkeyFamousShareDialog;
import cool.monkey.android.helper.FacebookShareHelper;
import cool.monkey.android.helper.PermissionGate;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.player.VideoPlayer;
import cool.monkey.android.stats.FamousStats;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.AppInstallChecker;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.ToastUtils2;
import cool.monkey.android.util.ViewUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import debug.Logger2;

import share.FacebookShareResult;
import java.io.IOException;

import java.io.File;
import java.util.List;
import cool.monkey.android.R;

/**
 * Activity hosting the flow; it listens to the checkbox to pass its state to the presenter and
 * implements FamousView for the presenter's callbacks.
 */
@NBSInstrumented
public class FamousChatActivity extends BaseInviteCallActivity implements CompoundButton.OnCheckedChangeListener, FamousView {
    private static final Logger LOG = LoggerFactory.getLogger(FamousChatActivity.class.getSimpleName());
    /**
     * View binding inflated in onCreate; every view access below goes through it, so nothing here
     * may run before onCreate has set it.
     */
    private ActivityFamousChatBinding binding;

    /**
     * Owns recording, saving and sharing; it is created in onCreate with the clip read from the
     * intent extra "data".
     */
    public FamousPresenter presenter;
    //标识是否处于预览阶段
    private boolean isPreview = true;

    /**
     * Copied from presenter.isLocal() in onCreate and sent with each tracked event.
     */
    private boolean isLocal;

    // 是否需要重新载入数据（需要刷新）
    private boolean needsReload = false;

    /**
     * Handed to setResult in finishWithResult; it stays RESULT_OK unless a cancel path (rerecord,
     * player state -1, leaving during preview) sets RESULT_CANCELED first.
     */
    private int resultCode = Activity.RESULT_OK;

    /**
     * Created lazily by showShareDialog and reused on later shares; progress updates and dismissal
     * go to this instance.
     */
    private MonkeyFamousShareDialog shareDialog;

    /**
     * Width of famousVideoLayout, -1 until a layout pass reports a positive size; the entry
     * animation starts only once width and height are both positive.
     */
    private float windowWidth = -1;

    private float windowHeight = -1;

    /**
     * True until the first onResume, which starts the entry animation instead of taking the reload
     * or permission branches.
     */
    private boolean firstResume = true;

    /**
     * Set when the player reports state 6 and recording stops; onSaved switches to the result
     * phase only while it is set, then clears it.
     */
    private boolean isPendingSave = false;

    /**
     * Recomputed in every onResume; it chooses between opening the share dialog and saving
     * directly, and sets the share button label.
     */
    private boolean isShareAppInstalled;

    /**
     * Current user read in onCreate; it is used only to pick the share hint animation asset, and
     * null falls back to the second asset.
     */
    private CurrentUser region;

    /**
     * Set by onVideoReady and cleared by resetShareState; playback of the clip starts once this
     * flag and isIntroDone are both true.
     */
    private boolean isShareReady = false;

    /**
     * Set by finishWithResult; after that the player state listener ignores events and onPause
     * does not finish a second time.
     */
    private boolean isClosing = false;

    /**
     * Set when the entry animation ends; onVideoReady plays immediately only if this flag is
     * already true.
     */
    private boolean isIntroDone = false;

    /**
     * Counts trackShare calls so the first call is tracked as "share" and later ones as "reshare".
     */
    private int shareCount = 0;

    /**
     * Pending delayed task that shows the share hint; non-null means the timer is armed, and
     * cancelHideTimer clears it.
     */
    private Runnable hideRunnable;

    /**
     * Created on the first video share to Facebook and kept so onActivityResult can forward
     * results to its callback manager.
     */
    private FacebookShareHelper facebookShareHelper;

    /**
     * Share type currently in progress, or -1 for none; it is used to ignore repeated taps on the
     * same type and to tag progress updates.
     */
    int selectedStyle = -1;

    /**
     * Negation of presenter.isPrepared(), used by onBackPressed.
     */
    private boolean isNotPrepared() {
        return !presenter.isPrepared();
    }

    /**
     * True if any of four sharing apps is installed, checked by package name; the first check goes
     * through the Snap kit helper and the rest through AppInstallChecker.
     */
    private boolean checkShareAppInstalled() {
        return SnapUtils.isSnapchatInstalled(
                AppManager.getContext().getPackageManager(), "com.snapchat.android")
                || AppInstallChecker.isAppInstalled("com.instagram.android")
                || AppInstallChecker.isAppInstalled("com.whatsapp")
                || AppInstallChecker.isAppInstalled("com.facebook.katana");
    }

    /**
     * 预览状态下的播放状态监听器
     */
    private VideoPlayer.StateListener playerStateListener = new VideoPlayer.StateListener() {
        // State 3 starts recording, and state 6 flags a pending save and stops recording. State -1
        // stops recording and finishes with RESULT_CANCELED; any other state is ignored.
        @Override
        public void onStateChanged(VideoPlayer player, int state) {
            // Once closing has begun, late player events must not start a new recording or finish
            // a second time.
            if (isClosing) {
                return;
            }

            switch (state) {
                case 3:
                    presenter.startRecording();
                    break;
                case 6:
                    // Set before stopping, so the flag is already true whenever onSaved arrives
                    // for this recording.
                    isPendingSave = true;
                    presenter.stopRecording();
                    break;
                case -1:
                    presenter.stopRecording();
                    resultCode = Activity.RESULT_CANCELED;
                    finishWithResult();
                    break;
            }
        }
    };

    /**
     * Removes the pending share hint task from the handler and clears the field, so
     * scheduleLoadingTimeout can arm a fresh one.
     */
    private void cancelHideTimer() {
        if (hideRunnable != null) {
            handler.removeCallbacks(hideRunnable);
            hideRunnable = null;
        }
    }

    /**
     * Asks for the camera permission; the camera preview starts only from the granted callback, so
     * without the permission nothing is previewed here.
     */
    private void requestCameraPermission() {
        PermissionUtils.permission("CAMERA")
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        // Requests again right after the rationale step instead of showing an
                        // explanation.
                        shouldRequest.again(true);
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        presenter.startPreview(binding.cameraPreviewView);
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // Only a permanent denial opens the app's settings page; an ordinary
                        // denial changes nothing here, and onResume asks again while still in
                        // preview.
                        if (!permissionsDeniedForever.isEmpty()) {
                            PermissionUtils.launchAppDetailsSettings();
                        }
                    }
                })
                .request();
    }

    /**
     * Single exit path: it marks closing, sets resultCode as the result, and calls the superclass
     * back handling directly, which skips the dialogs in this class's onBackPressed.
     */
    private void finishWithResult() {
        isClosing = true;

        setResult(resultCode);
        super.onBackPressed();
    }

    /**
     * Hides the saving overlay and dismisses the share dialog, which also resets selectedStyle.
     */
    private void hideLoading() {
        if (binding.savingLayout != null) {
            binding.savingLayout.setVisibility(View.GONE);
        }
        dismissCurrentDialog();
    }

    /**
     * Each handler wraps its action in the instrumentation enter and exit hooks.
     */
    private void bindClickListeners() {
        binding.backButton.setOnClickListener(v -> onBackClicked(v));
        binding.rerecordButton.setOnClickListener(v -> onRerecordClicked(v));
        binding.shareButton.setOnClickListener(v -> onShareClicked(v));
    }

    /**
     * Goes through onBackPressed, so the same checks and dialogs apply as for the back key.
     */
    private void onBackClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        closeActivity();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onRerecordClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        showRerecordDialog();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onShareClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        onClickShare(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Runs after the permission gate passes. It stops the hint timer and animation, pauses the
     * presenter, then opens the share dialog when a sharing app is installed or otherwise saves
     * the video directly. Either way, the presenter is told about the click.
     */
    private void onShareConfirmed() {
        cancelHideTimer();
        setShareAnimationVisible(false);

        pausePresenter();

        if (isShareAppInstalled) {
            showShareDialog();
        } else {
            if (presenter != null) {
                presenter.saveVideo();
            }
        }

        if (presenter != null) {
            presenter.notifyShareClicked();
        }
    }

    private void pausePresenter() {
        presenter.pause();
    }

    /**
     * RESULT_CANCELED is set before finishing so the caller sees the recording as discarded; the
     * "rerecord" event is then tracked.
     */
    private void rerecord() {
        resultCode = Activity.RESULT_CANCELED;

        finishWithResult();

        trackEvent("rerecord");
    }

    private void resetPresenter() {
        presenter.reset();
    }

    /**
     * Arms a 15000 ms timer that shows the share hint animation; it returns early if one is
     * already armed, so repeated calls do not push the deadline back.
     */
    private void scheduleLoadingTimeout() {
        if (hideRunnable != null) {
            return;
        }

        hideRunnable = new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (hideRunnable != null) {
                    setShareAnimationVisible(true);
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        };
        handler.postDelayed(hideRunnable, 15000L);
    }

    /**
     * Enters the preview phase after the entry animation. It clears the hint, restarts the camera
     * preview, resets the player, reattaches the recording state listener, and hides the result
     * controls. Playback starts here only if onVideoReady already arrived; otherwise onVideoReady
     * starts it.
     */
    private void showPlaybackScene() {
        cancelHideTimer();
        setShareAnimationVisible(false);

        isPreview = true;
        presenter.startPreview(binding.cameraPreviewView);

        binding.playerView.reset();
        binding.playerView.setStateListener(playerStateListener);
        if (isShareReady) {
            binding.playerView.play();
        }

        ViewUtils.setVisible(binding.cameraPreviewView, true);
        ViewUtils.setVisible(binding.rerecordButton, false);
        ViewUtils.setVisible(binding.checkBox, false);
        ViewUtils.setVisible(binding.shareButton, false);

        // The recorded video view is hidden 200 ms later rather than at once.
        binding.shareButton.postDelayed(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                ViewUtils.setVisible(binding.recordedVideoView, false);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }, 200);
    }

    /**
     * Enters the result phase after a save. It arms the hint timer and detaches the state
     * listener, so later player events no longer drive recording. It also shows the result
     * controls and makes the recorded view visible at alpha 0 for fadeInPreview to fade in.
     */
    private void showSaveTransition(String path) {
        scheduleLoadingTimeout();

        isPreview = false;
        binding.playerView.setStateListener(null);

        binding.rerecordButton.setVisibility(View.VISIBLE);
        binding.checkBox.setVisibility(View.VISIBLE);
        binding.shareButton.setVisibility(View.VISIBLE);

        binding.recordedVideoView.setAlpha(0);
        binding.recordedVideoView.setVisibility(View.VISIBLE);

        // Posted so playRecorded runs after this method returns, once the visibility changes above
        // have been applied.
        binding.shareButton.post(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                presenter.playRecorded(binding.recordedVideoView);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * Each direction returns early if the view is already in that state, so a playing hint is not
     * restarted and a hidden one is not cancelled again.
     */
    private void setShareAnimationVisible(boolean visible) {
        if (visible) {
            if (binding.shareHintAnimation.getVisibility() == View.VISIBLE) {
                return;
            }
            binding.shareHintAnimation.setVisibility(View.VISIBLE);
            try {
                // A null region falls through to the non-Philippines asset.
                if (region != null && region.isPhilippines()) {
                    binding.shareHintAnimation.setAnimation("mf_share_philippines.json");
                } else {
                    binding.shareHintAnimation.setAnimation("mf_share_not_philippines.json");
                }
                // A repeat count of 0 plays the animation once.
                binding.shareHintAnimation.setRepeatCount(0);
                binding.shareHintAnimation.playAnimation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (binding.shareHintAnimation.getVisibility() == View.GONE) {
                return;
            }
            binding.shareHintAnimation.setVisibility(View.GONE);
            binding.shareHintAnimation.cancelAnimation();
        }
    }

    /**
     * Waits for a layout pass that gives famousVideoLayout a positive size, then shrinks it toward
     * a rectangle taken from four dimension resources while fading it out. Once the size is
     * stored, later layout passes do nothing.
     */
    private void startEntryAnimation() {
        binding.famousVideoLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (windowWidth <= 0 || windowHeight <= 0) {
                    windowWidth = binding.famousVideoLayout.getWidth();
                    windowHeight = binding.famousVideoLayout.getHeight();

                    if (windowWidth > 0 && windowHeight > 0) {
                        if (Logger2.isDebug()) {
                            Log.i("FamousChat", "Window Size: (" + windowWidth + "," + windowHeight + ")");
                        }

                        Resources res = getResources();
                        float entryX = res.getDimension(2131165197);
                        float entryY = res.getDimension(2131165198);
                        float entryWidth = res.getDimension(2131165201);
                        float entryHeight = res.getDimension(2131165185);

                        ViewPropertyAnimator animator = binding.famousVideoLayout.animate();
                        animator.cancel();
                        // With the default center pivot, scaling keeps the center fixed, so this
                        // translation puts the scaled rectangle's top-left at (entryX, entryY).
                        // Example: windowWidth 1080, entryWidth 360 and entryX 100 give scaleX 1/3
                        // and translationX 100 - 360 = -260; the scaled left edge sits at 540 -
                        // 180 = 360, and 360 - 260 = 100.
                        animator.translationX(entryX - (windowWidth - entryWidth) / 2)
                                .translationY(entryY - (windowHeight - entryHeight) / 2)
                                .scaleX(entryWidth / windowWidth)
                                .scaleY(entryHeight / windowHeight)
                                .alpha(0)
                                .setDuration(300)
                                .setStartDelay(200)
                                .setListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animator) {
                                        // Set before showPlaybackScene, so an onVideoReady that
                                        // arrives later plays at once.
                                        isIntroDone = true;
                                        showPlaybackScene();

                                        // The camera preview starts at alpha 0 in onCreate and
                                        // becomes opaque only after the clip layout has faded out.
                                        binding.cameraPreviewView.setAlpha(1);
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animator) {

                                    }
                                })
                                .withLayer()
                                .start();
                    }
                }
            }
        });
    }

    /**
     * Sends a stats event with the clip's id, the local flag and the checkbox state at call time.
     */
    private void trackEvent(String eventName) {
        FamousStats.trackFamousEvent(String.valueOf(presenter.getFamous().getId()),
                isLocal, eventName, binding.checkBox.isChecked());
    }

    /**
     * Clears readiness and stops the presenter's player, so playback waits for a fresh
     * onVideoReady.
     */
    private void resetShareState() {
        this.isShareReady = false;
        presenter.stopPlayer();
    }

    private void updateShareProgress(int currentNo, int max) {
        updateShareDialogProgress(currentNo, max);
    }

    /**
     * Pauses the presenter and flags the next onResume to reset it instead of requesting the
     * camera again.
     */
    private void markNeedsReload() {
        pausePresenter();

        needsReload = true;
    }

    /**
     * On a save failure, it prints the error if there is one, resets the presenter, hides the
     * overlay and share dialog, and shows a toast.
     */
    @Override
    public void onError2(Throwable e) {
        if (e != null) {
            e.printStackTrace();
        }
        resetPresenter();
        hideLoading();
        ToastUtils2.showToastMessage(getString(R.string.famous_chat_save_failed));
    }

    @Override
    public void showCloseButton() {
        binding.backButton.setVisibility(View.VISIBLE);
    }

    /**
     * Acts only while isPendingSave is set, turning this finished save into the result phase.
     */
    @Override
    public void onSaved(String path) {
        if (isPendingSave) {
            isPendingSave = false;
            showSaveTransition(path);
        }
    }

    /**
     * Hands the presenter to the base class as its lifecycle listener.
     */
    @Override
    public BasePresenter getLifecycleListener() {
        return presenter;
    }

    /**
     * Makes the status bar transparent and hides it.
     */
    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).transparentStatusBar().hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
    }

    @Override
    public void fitsBar(View view) {}

    /**
     * Resetting selectedStyle lets the next dialog accept the same share type again, since
     * onShareModeSelected ignores a type equal to it.
     */
    public void dismissCurrentDialog() {
        // 重置已选中的type
        selectedStyle = -1;

        if (shareDialog != null) {
            shareDialog.dismissInternal();
        }
    }

    /**
     * An IOException is reported as a network error; anything else, including null, is reported as
     * a general share failure. The presenter is reset in both cases.
     */
    @Override
    public void onShareFailed(Throwable e) {
        resetPresenter();

        if (e instanceof IOException) {
            ToastUtils2.showToastMessage(getString(R.string.famous_chat_network_error));
        } else {
            ToastUtils2.showToastMessage(getString(R.string.famous_chat_share_failed));
        }
    }

    /**
     * The counter is incremented first, so the first call sees 1 and is tracked as "share".
     */
    @Override
    public void trackShare() {
        shareCount++;
        if (shareCount == 1) {
            trackEvent("share");
        } else {
            trackEvent("reshare");
        }
    }

    /**
     * Takes the same path as the back key.
     */
    public void closeActivity() {
        onBackPressed();
    }

    /**
     * 操作对话框部分的逻辑
     */

    public void showRerecordDialog() {
        // Only the right button acts: it dismisses the dialog and rerecords, which finishes with
        // RESULT_CANCELED.
        CommitDialog dialog = new CommitDialog();
        dialog.setMessageRes(R.string.famous_chat_tips_leave);
        dialog.setRightButtonTextRes(R.string.confirm);
        dialog.setLeftButtonTextRes(R.string.famous_chat_keep);
        dialog.setButtonListener(new CommitDialog.ButtonClickListener() {
            @Override
            public boolean onRightButtonClick(CommitDialog dialog, View view) {
                dialog.dismiss();
                rerecord();
                return true;
            }

            @Override
            public boolean onMiddleButtonClick(CommitDialog dialog, View view) {
                return false;
            }

            @Override
            public boolean onLeftButtonClick(CommitDialog dialog, View view) {
                return false;
            }
        });
        // The dialog is shown only while the activity is still active.
        if (ActivityNavigator.isActive(this)) {
            dialog.showInternal(getSupportFragmentManager());
        }
    }

    public void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new MonkeyFamousShareDialog();
        }
        // A new listener is set each time the dialog is shown, and each accepted tap starts a
        // share of that type through the presenter.
        shareDialog.setShareModeListener(new MonkeyFamousShareDialog.ShareModeListener() {
            @Override
            public void onShareModeSelected(int type) {
                // ignore a repeated tap on the type already being shared
                if (selectedStyle == type) {
                    return;
                }
                selectedStyle = type;
                presenter.share(type);
            }
        });
        if (ActivityNavigator.isActive(this)) {
            shareDialog.showInternal(getSupportFragmentManager());
        }
    }

    @Override
    public void onShareProgress(int currentNo, int max) {
        updateShareProgress(currentNo, max);
    }

    /**
     * Shares the file through the Facebook helper, created on first use; results are only logged,
     * and onActivityResult must forward to the helper's callback manager for these callbacks to
     * fire.
     */
    @Override
    public void onShareToFacebook(File file) {
        LOG.info("onShareToFaceBook() path : " + file);
        if (facebookShareHelper == null) {
            facebookShareHelper = new FacebookShareHelper(this);
        }

        facebookShareHelper.shareVideo(
                file,
                "monkeyfamous",
                new ResultCallback<FacebookShareResult>() {
                    @Override
                    public void onResult(FacebookShareResult facebookShareResult) {
                        LOG.info("onShareToFaceBook() onResult result : " + facebookShareResult);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LOG.info("onShareToFaceBook() onError error : " + throwable);
                        if (throwable != null) {
                            String error = throwable.getMessage();
                            // An error message containing "onCancel" is treated as the user
                            // backing out, so no failure toast is shown.
                            if (!TextUtils.isEmpty(error)
                                    && error.contains("onCancel")) {
                                // user cancelled
                                return;
                            }
                        }
                        ToastUtils2.showToastMessage(getString(R.string.famous_chat_share_failed));
                    }
                });
    }

    /**
     * Converts progress to per-mille before passing it on with the selected type. For example,
     * currentNo 3 of max 4 gives 3 * 1000 / 4 = 750, while a max of 0 or less gives 0 instead of
     * dividing by zero.
     */
    public void updateShareDialogProgress(final int currentNo, final int max) {
        MonkeyFamousShareDialog dialog = shareDialog;
        if (dialog != null) {
            dialog.updateShareProgress(max > 0 ? currentNo * 1000 / max : 0, selectedStyle);
        }
    }

    @Override
    public void setPreviewImage(Bitmap b) {
        binding.coverImage.setImageBitmap(b);
    }

    @Override
    public void fadeInPreview() {
        // If the view is already fully shown, the fade and its end steps are not repeated.
        if (binding.recordedVideoView.getAlpha() == 1) {
            return;
        }

        binding.recordedVideoView.animate().alpha(1).setDuration(1200).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            // After the 1200 ms fade, it hides the camera preview, stops and resets the clip
            // player, tells the presenter the preview is shown, and enables the share button.
            @Override
            public void onAnimationEnd(Animator animator) {
                binding.cameraPreviewView.setVisibility(View.GONE);
                resetShareState();

                binding.playerView.reset();
                presenter.onPreviewShown();
                binding.shareButton.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        }).start();
    }

    /**
     * If the intro is not done yet, showPlaybackScene starts playing later, because isShareReady
     * is now true.
     */
    @Override
    public void onVideoReady() {
        isShareReady = true;
        if (isIntroDone) {
            binding.playerView.play();
        }
    }

    /**
     * 结束流程控制逻辑
     */

    @Override
    protected void onDestroy() {
        // The player is released after the base teardown.
        super.onDestroy();

        if (binding.playerView != null) {
            binding.playerView.release();
        }
    }

    /**
     * Does nothing when the clip is local or the presenter reports prepared. Once saved, it
     * finishes directly; otherwise it shows a dialog that depends on the phase.
     */
    @Override
    public void onBackPressed() {
        if (presenter.isLocal() || !isNotPrepared()) {
            return;
        }

        if (presenter.isSaved()) {
            finishWithResult();
            return;
        }

        // In the preview phase the dialog cannot be cancelled. The right button dismisses it and
        // rerecords; the left button finishes and tracks "exit".
        if (isPreview) {
            CommitDialog dialog = new CommitDialog();
                dialog.setMessageRes(R.string.famous_chat_tips_share);
            dialog.setRightButtonTextRes(R.string.famous_chat_share_now);
            dialog.setLeftButtonTextRes(R.string.famous_chat_keep);
            dialog.setCancelable(false);
            dialog.setButtonListener(new CommitDialog.ButtonClickListener() {
                @Override
                public boolean onRightButtonClick(CommitDialog dialog, View view) {
                    dialog.dismiss();
                    rerecord();
                    return true;
                }

                @Override
                public boolean onMiddleButtonClick(CommitDialog dialog, View view) {
                    return false;
                }

                @Override
                public boolean onLeftButtonClick(CommitDialog dialog, View view) {
                    dialog.dismiss();
                    finishWithResult();
                    trackEvent("exit");
                    return true;
                }
            });
            dialog.setDismissListener(new BaseFragmentDialog.DismissListener() {
                @Override
                public void onDialogDismissed(BaseFragmentDialog dialog) {

                }
            });
            if (ActivityNavigator.isActive(this)) {
                dialog.showInternal(getSupportFragmentManager());
            }

            // Playback and recording stop as soon as the dialog is requested, before any button is
            // pressed.
            binding.playerView.pausePlayback();
            presenter.stopRecording();
        } else {
            // In the result phase only the right button acts: it finishes and tracks "exit",
            // returning false.
            CommitDialog dialog = new CommitDialog();
                dialog.setMessageRes(R.string.famous_chat_tips_discard);
            dialog.setRightButtonTextRes(R.string.confirm);
            dialog.setLeftButtonTextRes(R.string.famous_chat_discard);
            dialog.setButtonListener(new CommitDialog.ButtonClickListener() {
                @Override
                public boolean onRightButtonClick(CommitDialog dialog, View view) {
                    finishWithResult();
                    trackEvent("exit");
                    return false;
                }

                @Override
                public boolean onMiddleButtonClick(CommitDialog dialog, View view) {
                    return false;
                }

                @Override
                public boolean onLeftButtonClick(CommitDialog dialog, View view) {
                    return false;
                }
            });
            dialog.setDismissListener(new BaseFragmentDialog.DismissListener() {
                @Override
                public void onDialogDismissed(BaseFragmentDialog dialog) {

                }
            });
            if (ActivityNavigator.isActive(this)) {
                dialog.showInternal(getSupportFragmentManager());
            }
        }
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onResetRequested() {
        // Delegates the reset request to the presenter.
        resetPresenter();
    }

    /**
     * Shows the saving overlay and starts the success animation right away.
     */
    @Override
    public void onSaveStart() {
        binding.savingLayout.setVisibility(View.VISIBLE);
        showSaveSuccess();
    }

    /**
     * Keeps the overlay visible and updates the bar; a progress of 100 or more runs the success
     * animation, which may already have run from onSaveStart.
     */
    @Override
    public void onSaveProgress(int progress) {
        binding.savingLayout.setVisibility(View.VISIBLE);
        binding.progressBar.setProgress(progress);

        if (progress >= 100) {
            showSaveSuccess();
        }
    }

    /**
     * Posted to the animation view so it runs after the current message. It swaps the progress bar
     * and hint for the saved text and plays the success animation, then hides the overlay 500 ms
     * after the animation ends.
     */
    public void showSaveSuccess() {
        if (binding.saveSuccessAnimation == null) {
            return;
        }

        binding.saveSuccessAnimation.post(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (binding.saveSuccessAnimation == null) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }

                try {
                    binding.progressBar.setVisibility(View.GONE);
                    binding.progressHint.setVisibility(View.GONE);

                    binding.savingText.setText(ResourceUtils.getStringById(R.string.famous_chat_saved));
                    binding.saveSuccessAnimation.setAnimation("famous_save_success.json");
                    binding.saveSuccessAnimation.setVisibility(View.VISIBLE);
                    // Listeners are cleared before one is added, so repeated calls from
                    // onSaveStart and onSaveProgress leave a single end listener.
                    binding.saveSuccessAnimation.removeAllAnimatorListeners();
                    binding.saveSuccessAnimation.playAnimation();
                    binding.saveSuccessAnimation.addAnimatorListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            if (binding.savingLayout != null) {
                                binding.savingLayout.postDelayed(new Runnable() {
                                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                                    @Override
                                    public void run() {
                                        NBSRunnableInstrumentation.preRunMethod(this);
                                        if (binding.savingLayout != null) {
                                            binding.savingLayout.setVisibility(View.GONE);
                                        }
                                        NBSRunnableInstrumentation.sufRunMethod(this);
                                    }
                                }, 500);
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });

                } catch (Exception e) {
                }
                // Reached both on success and after an ignored exception, closing the
                // instrumentation hook opened above; the early return has its own exit call.
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    @Override
    public void onShareDismissed(String userName) {
        // Hides the overlay and the share dialog when the presenter reports the share was
        // dismissed.
        hideLoading();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Forwards the checkbox state to the presenter; trackEvent reads the checkbox itself
        // separately.
        presenter.setChecked(isChecked);
    }

    public void onClickShare(View view) {
        // The share flow runs only through PermissionGate under the "moments_famous" key.
        PermissionGate.PermissionGateInstance.getInstance().runWithPermission(this, "moments_famous", () -> onShareConfirmed());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Passes the event to the instrumentation hook, then to normal dispatch.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Activity 生命周期方法部分的逻辑
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);

        // Fullscreen and keep-screen-on flags are added before the content view is set, and the
        // volume keys adjust the music stream.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        super.onCreate(savedInstanceState);
        binding = ActivityFamousChatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        MonkeyFamous data = ActivityNavigator.getParcelableExtra(getIntent(), "data", MonkeyFamous.class);
        // Without the "data" extra there is nothing to play, so the activity finishes; the
        // instrumentation end hook is still called before returning, to pair with the begin hook.
        if (data == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        presenter = new FamousPresenter(this);
        presenter.setFamous(data);
        presenter.setContainer((ViewGroup) findViewById(R.id.container));


        isLocal = presenter.isLocal();

        binding.recordedVideoView.setFillMode(1);
        binding.cameraPreviewView.setFillMode(1);

        // The listener is attached before setChecked(false), so the presenter hears the initial
        // state only if that call changes it.
        binding.checkBox.setOnCheckedChangeListener(this);
        binding.checkBox.setChecked(false);

        binding.playerView.setResizeMode(3);
        binding.playerView.setLooping(false);
        binding.playerView.setMute(false);
        binding.playerView.setSource(data.getVideoUrl());

        // Sets up the initial preview layout: the result controls are hidden and both video views
        // are visible at alpha 0.
        isPreview = true;
        binding.rerecordButton.setVisibility(View.GONE);
        binding.checkBox.setVisibility(View.GONE);
        binding.shareButton.setVisibility(View.GONE);
        binding.recordedVideoView.setVisibility(View.VISIBLE);
        binding.recordedVideoView.setAlpha(0);
        binding.cameraPreviewView.setVisibility(View.VISIBLE);
        binding.cameraPreviewView.setAlpha(0);
        // Also requested on later resumes in preview, so the camera preview can start as soon as
        // permission is granted.
        requestCameraPermission();

        if (presenter.isLocal()) {
            // A local clip gets no back button.
            binding.backButton.setVisibility(View.GONE);
        }

        region = CurrentUserManager.getInstance().getCurrentUser();

        bindClickListeners();

        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LOG.info("onActivityResult() requestCode : "
                + requestCode + "  resultCode ： " + resultCode + "  data ： " + data);
        // Results reach the Facebook callback manager only after a share helper has been created.
        if (facebookShareHelper != null) {
            CallbackManager manager = facebookShareHelper.getCallbackManager();
            if (manager != null) {
                manager.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // In the result phase the presenter is paused, then reset on return. In the preview phase,
        // leaving the screen stops playback and recording and, unless already closing, finishes
        // with RESULT_CANCELED.
        if (!isPreview) {
            markNeedsReload();
        } else {
            resetShareState();
            presenter.stopRecording();

            if (!isClosing) {
                resultCode = Activity.RESULT_CANCELED;
                finishWithResult();
            }
        }
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();

        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);

        super.onResume();
        // Rechecked on every resume, since apps may have been installed or removed while the
        // screen was away; saveOnly tells the presenter to save rather than share when no sharing
        // app is present.
        isShareAppInstalled = checkShareAppInstalled();

        if (binding.shareButton != null) {
            if (isShareAppInstalled) {
                binding.shareButton.setText(R.string.famous_chat_share);
                presenter.saveOnly = false;
            } else {
                binding.shareButton.setText(R.string.famous_chat_save);
                presenter.saveOnly = true;
            }
        }

        // Only the first resume starts the entry animation. Later ones either reset the presenter
        // after a result-phase pause or, in preview, request the camera again.
        if (firstResume) {
            startEntryAnimation();
            firstResume = false;
        } else if (needsReload) {
            resetPresenter();
            needsReload = false;
        } else if (isPreview) {
            requestCameraPermission();
        }

        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);

        super.onStart();

        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // Reports the stop to instrumentation before the base class handles it.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
