/*
 * Presents a safety panel as a draggable bottom sheet with two privacy toggles, rotating safety
 * tips and rows that open the safety center pages. The friend-request toggle writes straight
 * through AccountSwitchRepository, while the video-blur toggle updates the cached current user and
 * sends a profile update through AutoAcceptRequestSender. TextCarouselManager is a shared
 * instance: it is started in onViewCreated and onStart and stopped in onStop and on each close
 * path this class triggers. Dragging is allowed only while the inner scroll view is at the top,
 * except when the drag starts on the divider.
 */
package cool.monkey.android.dialog;

import api.AutoAcceptRequestSender;

import analytics.EventTracker;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lanrario.datawarehouse.callback.BaseSetObjectCallback;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.compose.SecurityCenterActivity;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.request.UpdateProfileRequest;
import cool.monkey.android.databinding.ActivitySecurityBinding;
import cool.monkey.android.helper.AccountSwitchRepository;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.manager.TextCarouselManager;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.ResourceUtils;

import java.util.Arrays;
import java.util.List;

@NBSInstrumented
public class SecurityDialog extends BaseFragmentDialog {

    private ActivitySecurityBinding binding;

    /**
     * Created in onViewCreated; saveRvcBlur needs it.
     */
    private AutoAcceptRequestSender securityRequester;
    /**
     * The current user at the time the view was created; when it is null, blur changes are not
     * saved.
     */
    private CurrentUser userSettings;

    /**
     * Both the early return and the normal path call onClickEventExit, so the monitoring enter and
     * exit calls stay paired.
     */
    private void onSafetyOpenClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (ClickGuard.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        ActivityNavigator.openSecurityCenter(getActivity());
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Used by the third and fourth rows, which pass 3 and 4 as the click code. It makes no
     * instrumentation calls itself, so its callers wrap it.
     */
    private void openSafetyCenter(int clickEvent) {
        if (ClickGuard.isDoubleClick()) return;
        EventTracker.of("SAFETY_CENTER_PAGE_SHOW")
                .put("source", "home_safety_center_popup")
                .trackAll();
        SecurityCenterActivity.launch(requireActivity(), clickEvent);
    }

    /**
     * Does the same as openSafetyCenter with click code 2 and is used by the sixth and seventh
     * rows, but it makes its own instrumentation calls.
     */
    private void onSafetyCenterClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (ClickGuard.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        EventTracker.of("SAFETY_CENTER_PAGE_SHOW")
                .put("source", "home_safety_center_popup")
                .trackAll();
        SecurityCenterActivity.launch(requireActivity(), 2);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The result callback is a SimpleCallback, so the outcome of the write is not acted on here.
     */
    private void onPrivacySwitchChanged(boolean isChecked) {
        AccountSwitchRepository.getInstance().setDisableFriendRequest(isChecked,
                new BaseSetObjectCallback.SimpleCallback<>());
    }

    @Override
    protected int getThemeResId() {
        return 2132017459;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts the tips when the dialog returns to view after onStop has stopped them.
        TextCarouselManager.Companion.getInstance().start();
    }

    @Override
    public void onStop() {
        super.onStop();
        TextCarouselManager.Companion.getInstance().stop();
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = ActivitySecurityBinding.bind(view);
        securityRequester = new AutoAcceptRequestSender();
        userSettings = CurrentUserManager.getInstance().getCurrentUser();
        // Tapping the content layout stops the shared carousel before dismissing, so it does not
        // keep running after the dialog is gone.
        binding.contentLayout.setOnClickListener(v->{
            NBSActionInstrumentation.onClickEventEnter(v);
            TextCarouselManager.Companion.getInstance().stop();
            dismiss();
            NBSActionInstrumentation.onClickEventExit();
        });
        // The initial state is set before the listener is attached, so showing the stored value
        // does not write it back.
        binding.firstToggle.setChecked(AccountSwitchRepository.getInstance().isFriendRequestDisabled());
        binding.firstToggle.setOnCheckedChangeListener((buttonView, isChecked) -> onPrivacySwitchChanged(isChecked));
        if (userSettings != null) {
            binding.secondToggle.setChecked(userSettings.isVideoBlur());
        }
        // A click listener is used instead of a checked-change listener, so the setChecked call
        // above does not trigger a save.
        binding.secondToggle.setOnClickListener(this::onVideoBlurClick);
        EventTracker.of("SAFETY_CENTER_SHOW")
                .trackAll();
        List<String> texts = Arrays.asList(
                ResourceUtils.getStringById(R.string.video_chat_safe_guard_tip1),
                ResourceUtils.getStringById(R.string.video_chat_safe_guard_tip2),
                ResourceUtils.getStringById(R.string.video_chat_safe_guard_tip3)
        );
        // The carousel shows the three tip strings in turn in the given views.
        TextCarouselManager.Companion.getInstance().setTexts(binding.frameContainer, binding.label, binding.secondRow,
                texts);
        TextCarouselManager.Companion.getInstance().start();
        binding.firstRow.setOnClickListener(v->onSafetyOpenClick(v));
        binding.sixthRow.setOnClickListener(this::onSafetyCenterClick);
        binding.seventhRow.setOnClickListener(this::onSafetyCenterClick);

        binding.thirdRow.setOnClickListener(v->{
            NBSActionInstrumentation.onClickEventEnter(v);
            openSafetyCenter(3);
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.fourthRow.setOnClickListener(v->{
            NBSActionInstrumentation.onClickEventEnter(v);
            openSafetyCenter(4);
            NBSActionInstrumentation.onClickEventExit();
        });

        // The sheet opens expanded, and skipCollapsed makes a hide from the expanded state skip
        // the collapsed height. The callback below closes the dialog once the sheet reaches the
        // collapsed or hidden state.
        final BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(binding.fifthRow);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setSkipCollapsed(true);

        // The sheet may only be dragged while the content is scrolled to the top
        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> behavior.setDraggable(scrollY == 0));

        // Touch slop is the platform's distance below which a movement is not treated as a drag.
        final int touchSlop = ViewConfiguration.get(requireContext()).getScaledTouchSlop();
        final float[] downXY = new float[2];
        // A press on the divider always enables dragging, so the sheet can be pulled down even
        // while the content is scrolled; release or cancel restores the rule based on scroll
        // position. Returning false leaves the event unconsumed, so the sheet still receives it.
        binding.divider.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downXY[0] = event.getX();
                    downXY[1] = event.getY();
                    behavior.setDraggable(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    behavior.setDraggable(binding.scrollView.getScrollY() == 0);
                    // A release within the touch slop counts as a click
                    if (Math.abs(event.getX() - downXY[0]) < touchSlop && Math.abs(event.getY() - downXY[1]) < touchSlop) {
                        // With a slop of 16 px, a release 10 px right and 3 px down from the press
                        // counts as a click, while one 20 px to the side does not.
                        v.performClick();
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    behavior.setDraggable(binding.scrollView.getScrollY() == 0);
                    break;
            }
            return false;
        });

        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View sheet, int newState) {
                // Stopping the carousel here too covers closes done by dragging, which do not pass
                // through the content-layout click.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                    TextCarouselManager.Companion.getInstance().stop();
                    dismiss();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

    }

    /**
     * The toggle already holds its new state when the click arrives, so that state is what gets
     * saved. With no current user, nothing is saved or tracked.
     */
    public void onVideoBlurClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        boolean isChecked = binding.secondToggle.isChecked();
        binding.secondToggle.setChecked(isChecked);
        if (userSettings == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        userSettings.setVideoBlur(isChecked);
        // Saved locally first, then sent to the server through saveRvcBlur.
        CurrentUserManager.getInstance().saveUser(userSettings);
        saveRvcBlur(isChecked);
        EventTracker.of("SAFETY_CENTER_SAVE")
                .put("blurry_video_switch", isChecked)
                .trackAll();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Sends only the blur flag in an UpdateProfileRequest. It must not be called before
     * onViewCreated, because securityRequester is null until then.
     */
    public void saveRvcBlur(boolean rvcBlur) {
        final UpdateProfileRequest request = new UpdateProfileRequest();
        request.setRvcBlur(rvcBlur);
        securityRequester.send(request);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_security;
    }
}
