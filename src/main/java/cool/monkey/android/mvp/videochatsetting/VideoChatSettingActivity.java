/*
 * Lets the user switch two video chat settings, auto accept and video blur, with toggle buttons.
 * On creation it reads the current user and sets both toggles from its flags. A change writes the
 * flag into that user object, saves it through CurrentUserManager, then sends an
 * UpdateProfileRequest with just that field through the repository. Turning auto accept on saves
 * at once. Turning it off first opens a dialog that can't be cancelled; only its left button
 * saves, and the other buttons turn the toggle back on. The lifecycle, key and touch overrides
 * only wrap the base calls with instrumentation hooks.
 */
package cool.monkey.android.mvp.videochatsetting;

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
import cool.monkey.android.data.request.UpdateProfileRequest;
import cool.monkey.android.databinding.ActivityVideoChatSettingBinding;
import cool.monkey.android.dialog.CommitDialog;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.util.ResourceUtils;

import repository.VideoChatSettingRepository;

import analytics.EventTracker;

@NBSInstrumented
public class VideoChatSettingActivity extends BaseInviteCallActivity {

    private VideoChatSettingRepository repository;
    /**
     * Null when no current user is held; then the toggles keep their layout defaults, and clicks
     * change the toggles without saving or sending anything.
     */
    private CurrentUser settings;
    private ActivityVideoChatSettingBinding binding;

    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    /**
     * Passes the event to gesture instrumentation before normal dispatch, without changing the
     * result.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // The binding must exist before setContentView and initListeners, and the repository
        // before any click can send a request.
        binding = ActivityVideoChatSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        repository = new VideoChatSettingRepository();
        settings = CurrentUserManager.getInstance().getCurrentUser();
        if (settings != null) {
            binding.toggleButtonStart.setChecked(settings.isAutoAccept());
            binding.toggleButtonEnd.setChecked(settings.isVideoBlur());
        }
        initListeners();
        NBSAppInstrumentation.activityCreateEndIns();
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

    private void initListeners() {
        binding.toggleButtonStart.setOnClickListener(this::onAutoAcceptClicked);
        binding.toggleButtonEnd.setOnClickListener(this::onVideoBlurClicked);
        binding.ivEnd.setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        onBackPressed();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Runs the exit animation after the base back handling, keeping the old screen in place while
     * this one slides out to the right; the back icon comes here too.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(cool.monkey.android.R.anim.activity_keep, cool.monkey.android.R.anim.slide_out_right);
    }

    /**
     * The toggle has already flipped by the time the click listener runs, so isChecked() gives the
     * new state: true means the user just turned auto accept on.
     */
    public void onAutoAcceptClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (binding.toggleButtonStart.isChecked()) {
            saveAutoAccept(true);
            EventTracker.of("auto_accept_turn_on_setting_click").trackAll();
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        // Turning auto accept off has to be confirmed first.
        EventTracker.of("auto_accept_close_show").trackAll();
        // The left button confirms and saves false; the middle and right buttons turn the toggle
        // back on, so the screen matches the still-stored true value.
        CommitDialog dialog = new CommitDialog();
        dialog.setTitle(ResourceUtils.getStringById(cool.monkey.android.R.string.video_chat_setting_dialog_title));
        dialog.setLeftButtonText(ResourceUtils.getStringById(cool.monkey.android.R.string.video_chat_setting_confirm));
        dialog.setMiddleButtonText(ResourceUtils.getStringById(cool.monkey.android.R.string.video_chat_setting_cancel));
        dialog.setButtonListener(new CommitDialog.ButtonClickListener() {
            @Override
            public boolean onLeftButtonClick(CommitDialog dialog, View v) {
                EventTracker.of("auto_accept_close_click").trackAll();
                saveAutoAccept(false);
                return false;
            }

            @Override
            public boolean onMiddleButtonClick(CommitDialog dialog, View v) {
                binding.toggleButtonStart.setChecked(true);
                return false;
            }

            @Override
            public boolean onRightButtonClick(CommitDialog dialog, View v) {
                binding.toggleButtonStart.setChecked(true);
                return false;
            }
        });
        // Without this, closing the dialog by back press or outside touch would leave the toggle
        // off while the saved setting stays on.
        dialog.setCancelable(false);
        dialog.showInternal(getSupportFragmentManager());
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Blur has no confirmation: the new checked state is saved and sent straight away, unless no
     * current user is held.
     */
    public void onVideoBlurClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        boolean isChecked = binding.toggleButtonEnd.isChecked();
        binding.toggleButtonEnd.setChecked(isChecked);
        if (settings == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        settings.setVideoBlur(isChecked);
        CurrentUserManager.getInstance().saveUser(settings);
        sendVideoBlur(isChecked);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Saves locally first, then sends to the server; with no current user neither happens.
     */
    private void saveAutoAccept(boolean ischecked) {
        if(settings==null){
            return;
        }
        settings.setAutoAccept(ischecked);
        CurrentUserManager.getInstance().saveUser(settings);
        sendAutoAccept(ischecked);
    }

    /**
     * Sets only the auto-accept field on a fresh request.
     */
    public void sendAutoAccept(boolean isAutoAccept) {
        UpdateProfileRequest request = new UpdateProfileRequest();
        request.setAutoAccept(isAutoAccept);
        repository.updateProfile(request);
    }

    /**
     * The blur toggle is sent in the request's rvc blur field.
     */
    public void sendVideoBlur(boolean isVideoBlur) {
        UpdateProfileRequest request = new UpdateProfileRequest();
        request.setRvcBlur(isVideoBlur);
        repository.updateProfile(request);
    }
}
