/*
 * Shows a profile-card guide screen in one of two modes, chosen by whether the launching intent
 * carries a User under "data". Without one it shows the current user's own card with a visible
 * continue button; with one it shows that user's card and hides continue. onCreate picks the mode,
 * fills the card view, moves the close button below the status bar and wires the clicks. The pause
 * and resume callbacks pause and resume the card view. In other-user mode, onRestart closes the
 * screen once the current user reports hasAuditNotFailCards. Every exit path except the close
 * button slides out to the right.
 */
package cool.monkey.android.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.User;
import cool.monkey.android.databinding.ActivityCardGuideBinding;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.stats.StatsTracker;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.ViewUtils;

@NBSInstrumented
public class CardGuideActivity extends BaseInviteCallActivity {
    /**
     * Assigned in onCreate and read by every later callback, including onPause and onDestroy, so
     * none of them may run before onCreate.
     */
    private ActivityCardGuideBinding binding;
    /**
     * A null value means own-card mode. It is read again in onEditClicked and onRestart, so it
     * must stay as set in onCreate.
     */
    private User user;

    /**
     * Runs at the end of onCreate, after the binding exists and the mode-specific text and
     * visibility are set.
     */
    private void bindClickListeners() {
        binding.closeButton.setOnClickListener(this::onCloseButtonClick);
        binding.editButton.setOnClickListener(this::onEditButtonClick);
        binding.continueButton.setOnClickListener(this::onContinueClick);
    }

    private void onCloseButtonClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        finishActivity();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onContinueClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        finishWithAnimation();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Repeated taps are dropped through ClickGuard before the profile editor opens. In own-card
     * mode (user null), the screen also closes itself through onBackPressed, so the slide-out
     * animation is applied.
     */
    public void onEditClicked(View view) {
        if (ClickGuard.isDoubleClick()) {
            return;
        }

        if (binding.continueButton == null) {
            return;
        }

        ActivityNavigator.openEditProfile(this, null);

        if (user == null) {
            onBackPressed();
        }
    }

    private void onEditButtonClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onEditClicked(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Plain finish with no transition override, unlike the continue and back paths.
     */
    protected void finishActivity() {
        finish();
    }

    /**
     * The continue button is made visible only in own-card mode, so the confirm stat is recorded
     * only for the user's own card.
     */
    public void finishWithAnimation() {
        finish();
        // The transition override must follow finish() to replace the default exit animation.
        this.overridePendingTransition(cool.monkey.android.R.anim.activity_keep, cool.monkey.android.R.anim.slide_out_right);
        StatsTracker.trackOwnCardGuideConfirm();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.overridePendingTransition(cool.monkey.android.R.anim.activity_keep, cool.monkey.android.R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActivityCardGuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A null result, whether the extra is missing or was never put, selects own-card mode.
        user = getIntent().getParcelableExtra("data");
        if (user == null) {
            final CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser();
            binding.cardView.setIsMine(true);
            binding.cardView.setImages(currentUser);
            binding.continueButton.setVisibility(View.VISIBLE);
            binding.titleText.setText(ResourceUtils.getStringById(cool.monkey.android.R.string.card_guide_title_mine));
            binding.editButton.setText(ResourceUtils.getStringById(cool.monkey.android.R.string.card_guide_edit));

            StatsTracker.trackOwnCardGuideShow();
        } else {
            binding.titleText.setText(ResourceUtils.getFormattedString(cool.monkey.android.R.string.card_guide_title_other, user.getFirstName()));
            binding.editButton.setText(ResourceUtils.getStringById(cool.monkey.android.R.string.card_guide_edit_profile));

            binding.continueButton.setVisibility(View.GONE);

            binding.cardView.setIsMine(false);
            binding.cardView.setImages(user);

            StatsTracker.trackOtherCardGuideShow();
        }

        // Both modes start the card at position 0.
        binding.cardView.setPosition(0);

        // The top margin equals the status bar height, so the close button is not drawn under the
        // status bar.
        int statusBarHeight = DimenUtils.getStatusBarHeight(this);
        ViewUtils.setTopMargin(binding.closeButton, statusBarHeight);

        bindClickListeners();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The card view is reset after the base class has torn down.
        binding.cardView.reset();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with endPause in onResume, so the card is paused whenever the screen is not in
        // the foreground.
        binding.cardView.beginPause();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();

        // Applies only in other-user mode. Each time the screen comes back from being stopped, for
        // example after the editor opened by the edit button, it reads the current user again and
        // leaves with the slide-out animation when hasAuditNotFailCards is true.
        if (user != null) {
            final CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser();
            if (currentUser != null && currentUser.hasAuditNotFailCards()) {
                finish();
                this.overridePendingTransition(cool.monkey.android.R.anim.activity_keep, cool.monkey.android.R.anim.slide_out_right);
            }
        }
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        binding.cardView.endPause();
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
}
