/*
 * Drives a chat-matching screen. onCreate builds a presenter from the intent's "source" extra and
 * starts matching, and the presenter reports back through the view methods (waiting, scheduled
 * check, cancel, failure, opened conversation). One Runnable posted on a main-thread Handler acts
 * as the shared timer: waiting posts it after a configured delay, and cancel, failure,
 * conversation opening, the settings dialog and every exit remove it. When it fires, it swaps the
 * tips panel for the match panel and sets the title and action text from the user's image count.
 * The action text then decides what a tap does, and the back, close, selfie and conversation paths
 * all end in onBackPressed.
 */
package cool.monkey.android.mvp.monkeychat;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.StoryMedia;
import cool.monkey.android.data.im.RichConversation;
import cool.monkey.android.databinding.ActivityMonkeyChatMatchBinding;
import cool.monkey.android.dialog.MonkeyChatSettingDialog;
import cool.monkey.android.event.NotificationEvent;
import cool.monkey.android.helper.AppConfig;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.DimenUtils;

import java.util.List;

@NBSInstrumented
public class MonkeyChatMatchActivity extends BaseInviteCallActivity implements MonkeyChatMatchView {

    private ActivityMonkeyChatMatchBinding binding;

    private MonkeyChatMatchPresenter presenter;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, here the
     * main thread, so matchCheckRunnable runs on the UI thread and may touch views.
     */
    private Handler handler = new Handler();
    /**
     * A single shared instance lets removeCallbacks cancel exactly the pending post; each new post
     * must reuse this same object for cancellation to reach it.
     */
    private Runnable matchCheckRunnable = new Runnable() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            // 检查用户是否有足够的照片
            CurrentUser user = CurrentUserManager.getInstance().getCurrentUser();
            // If the view, the current user or the presenter is missing, nothing happens: no match
            // state, no animation and no text change.
            if (binding.matchLayout != null && user != null && presenter != null) {
                // 显示找到匹配的状态
                presenter.onMatchFound();
                animateTipsIn();
                binding.tipsView.resetAnimations();

                List<StoryMedia> images = user.getImages();
                // Needs more than three images: 4 images shows the start-chat pair, while exactly
                // 3 images or a null list shows the take-selfie pair.
                if (images != null && images.size() > 3) {
                    binding.tvTitle.setText(ResourceUtils.getStringById(R.string.knock_ready_to_chat));
                    binding.tvAction.setText(ResourceUtils.getStringById(R.string.knock_start_chat));
                } else {
                    binding.tvTitle.setText(ResourceUtils.getStringById(R.string.knock_want_to_chat));
                    binding.tvAction.setText(ResourceUtils.getStringById(R.string.knock_take_selfie));
                }
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActivityMonkeyChatMatchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // This may be null when the extra is absent; it is passed to the presenter unchanged.
        String source = getIntent().getStringExtra("source");

        presenter = new MonkeyChatMatchPresenter(this, source);

        // 启动匹配
        presenter.startMatching();

        // Buttons are wired only after matching has been requested, so every click handler can
        // assume a non-null presenter was created.
        bindClickListeners();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void bindClickListeners() {
        // Back and close share closePage, so both exit through the same cleanup in onBackPressed.
        binding.backButton.setOnClickListener(v -> onBackClick(v));
        binding.closeButton.setOnClickListener(v -> onCloseClick(v));
        binding.tvAction.setOnClickListener(v -> onActionClick(v));
        binding.settingButton.setOnClickListener(v -> onSettingClick(v));
    }

    private void onBackClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        closePage();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onCloseClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        closePage();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onActionClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        handleActionButton();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onSettingClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        showSettingsDialog();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Stops the tips animation and drops the pending check, so the match panel cannot fade in
     * after matching was canceled.
     */
    @Override
    public void onMatchCanceled() {
        binding.tipsView.resetAnimations();

        // 取消匹配检查
        if (handler != null) {
            handler.removeCallbacks(matchCheckRunnable);
        }
    }

    @Override
    public void onMatchFailed() {
        // Same cleanup as a cancel; a failure also leaves no queued check that could show the
        // match panel.
        binding.tipsView.resetAnimations();

        // 取消匹配检查
        if (handler != null) {
            handler.removeCallbacks(matchCheckRunnable);
        }
    }

    @Override
    public boolean isContentVisible() {
        // A missing matchLayout counts as visible; otherwise its alpha must be at least 0.9, so
        // 0.95 is visible and 0.5, mid-fade, is not.
        return binding.matchLayout == null || binding.matchLayout.getAlpha() >= 0.9;
    }

    @Override
    protected boolean shouldHandleNow(NotificationEvent event) {
        // Every notification event is handled at once, whatever the matching state.
        return true;
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        // The presenter is returned as the lifecycle listener, so it is the object that receives
        // the activity's lifecycle through the base class.
        return presenter;
    }

    @Override
    public void onWaitingStarted() {
        binding.tipsView.scheduleFadeOut();
        binding.tipsView.startProgress();

        // 延迟检查匹配状态
        if (handler != null) {
            // Removing before posting keeps at most one pending check, so a repeated waiting
            // callback restarts the delay instead of queuing a second run.
            handler.removeCallbacks(matchCheckRunnable);
            handler.postDelayed(matchCheckRunnable, AppConfig.getInstance().getMatchCheckDelay());
        }
    }

    @Override
    public void openConversation(MatchedUserEvent event) {
        binding.tipsView.resetAnimations();
        if (handler != null) {
            handler.removeCallbacks(matchCheckRunnable);
        }

        // 打开聊天界面
        ActivityNavigator.openTextChat(this,
                new RichConversation(event.conversationId, event.userId), 2, "knock");
        // Going through onBackPressed after launching the chat also cancels progress and clears
        // the Handler before finishing.
        onBackPressed();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void scheduleMatchCheck() {
        if (handler != null) {
            // An earlier post is not removed first, so each call adds one more queued run of the
            // check.
            handler.postDelayed(matchCheckRunnable, AppConfig.getInstance().getMatchCheckDelay());
        }
    }


    @Override
    public void onBackPressed() {
        if (binding.tipsView != null) {
            binding.tipsView.cancelProgress();
        }
        if (handler != null) {
            // The null token removes every callback and message on this Handler, including the
            // pending match check.
            handler.removeCallbacksAndMessages(null);
        }
        finish();
        // Called after finish to pick the exit animation for this screen.
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_alpha_up_out);
    }

    @Override
    protected void onDestroy() {
        // The same cleanup runs again here to cover a destruction that did not pass through
        // onBackPressed, along with releasing the presenter.
        super.onDestroy();

        // 清理资源
        if (presenter != null) {
            presenter.release();
        }

        // 清理Handler
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        // 清理MatchTipsView的动画
        if (binding.tipsView != null) {
            binding.tipsView.cancelProgress();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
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

    // 关闭页面
    public void closePage() {
        // Delegates so every exit shares the cleanup and exit animation in onBackPressed.
        onBackPressed();
    }

    // 显示设置对话框
    public void showSettingsDialog() {
        // Without a presenter, no dialog is shown and matching is left untouched.
        if (presenter == null) {
            return;
        }
        // 暂停匹配
        presenter.pauseMatching();

        // 显示设置弹窗
        BaseFragmentDialog settingDialog = new MonkeyChatSettingDialog();
        settingDialog.setDismissListener(baseFragmentDialog -> {
            if (presenter == null) {
                return;
            }
            // 重新开始匹配
            presenter.startMatching();
        });
        // If the activity is not active, the dialog is not shown, so its dismiss listener never
        // restarts the paused matching.
        if (ActivityNavigator.isActive(this)) {
            settingDialog.showInternal(getSupportFragmentManager());
        }

        // 取消匹配检查
        if (handler != null) {
            // Dropping the pending check keeps the match panel from appearing behind the settings
            // dialog.
            handler.removeCallbacks(matchCheckRunnable);
        }
    }

    // 处理动作按钮点击
    public void handleActionButton() {
        TextView actionButton = binding.tvAction;
        if (actionButton == null) {
            return;
        }
        // The branch is picked by comparing the shown text with the two resource strings that
        // matchCheckRunnable sets, so any other text, such as the layout's initial one, makes the
        // tap do nothing.
        String buttonText = actionButton.getText().toString();
        if (ResourceUtils.getStringById(R.string.knock_start_chat).equals(buttonText)) {
            // 恢复提示并重新开始匹配
            animateTipsOut();

            // Start-chat hides the match panel first and then restarts matching.
            if (presenter != null) {
                presenter.startMatching();
            }
        } else if (ResourceUtils.getStringById(R.string.knock_take_selfie).equals(buttonText)) {
            // Take-selfie reports RESULT_OK to the caller before closing.
            setResult(RESULT_OK);
            onBackPressed();
        }
    }

    // 动画方法
    public void animateTipsIn() {
        if (binding.tipsView == null) {
            return;
        }

        // 向上移动的动画
        ObjectAnimator moveUp = ObjectAnimator.ofFloat(binding.tipsView, "translationY", -DimenUtils.dpToPixel(20));
        ObjectAnimator moveDown = ObjectAnimator.ofFloat(binding.settingButton, "translationY", DimenUtils.dpToPixel(20));
        ObjectAnimator fadeOut1 = ObjectAnimator.ofFloat(binding.tipsView, "alpha", 1f, 0f);
        ObjectAnimator fadeOut2 = ObjectAnimator.ofFloat(binding.settingButton, "alpha", 1f, 0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet
                .play(moveUp).with(fadeOut1)
                .with(moveDown)
                .with(fadeOut2);
        // All four animations share the 400ms duration.
        animatorSet.setDuration(400);
        animatorSet.start();

        ObjectAnimator moveUp2 = ObjectAnimator.ofFloat(binding.contentLayout, "translationY", -DimenUtils.dpToPixel(20));
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(binding.matchLayout, "alpha", 0f, 1f);
        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2
                .play(moveUp2)
                .with(fadeIn);
        // Starting 200ms later, the content moves up 20dp and the match panel fades in over the
        // second half of the fade-out, so it finishes at 600ms.
        animatorSet2.setStartDelay(200);
        animatorSet2.setDuration(400);
        animatorSet2.start();
    }

    public void animateTipsOut() {
        if (binding.tipsView == null) {
            return;
        }

        // 向下移动的动画
        ObjectAnimator moveDown = ObjectAnimator.ofFloat(binding.contentLayout, "translationY", DimenUtils.dpToPixel(20));
        // Takes matchLayout alpha from 1 to 0, so isContentVisible reports false once the alpha
        // drops below 0.9.
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(binding.matchLayout, "alpha", 1f, 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet
                .play(moveDown)
                .with(fadeIn);
        animatorSet.setDuration(400);
        animatorSet.start();

        // The tips view goes from -20dp to +20dp and the settings button from +20dp to -20dp, both
        // fading back to full alpha.
        ObjectAnimator moveDown2 = ObjectAnimator.ofFloat(binding.tipsView, "translationY", DimenUtils.dpToPixel(20));
        ObjectAnimator moveUp3 = ObjectAnimator.ofFloat(binding.settingButton, "translationY", -DimenUtils.dpToPixel(20));
        ObjectAnimator fadeIn2 = ObjectAnimator.ofFloat(binding.tipsView, "alpha", 0f, 1f);
        ObjectAnimator fadeIn3 = ObjectAnimator.ofFloat(binding.settingButton, "alpha", 0f, 1f);

        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2
                .play(moveDown2).with(fadeIn2)
                .with(moveUp3)
                .with(fadeIn3);

        animatorSet2.setDuration(400);
        // The 200ms delay puts the tips fade-in over the second half of the match panel's
        // fade-out, ending at 600ms.
        animatorSet2.setStartDelay(200);
        animatorSet2.start();
    }
}
