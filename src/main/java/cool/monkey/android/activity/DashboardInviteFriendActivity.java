/*
 * Shows an invite-friends panel with a recycler list of contacts, a search box, a permission
 * placeholder and a rotating refresh icon. onCreate gives the adapter the current user and creates
 * progressHandler. It starts the loading spinner, registers with EventBus and binds the click and
 * text listeners. Each text change runs filterContacts, which rebuilds displayedContacts from
 * allContacts and passes it to the adapter. The soft-input mode is set in onResume and restored in
 * onPause, a keyboard detector hides the refresh icon while the keyboard is up, and onDestroy
 * unregisters from EventBus and drops progressHandler. Each FriendAddedEvent restarts the loading
 * spinner.
 */
package cool.monkey.android.activity;

import analytics.AnalyticsTracker;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import cool.monkey.android.R;
import cool.monkey.android.adapter.DashboardInviteFriendRVAdapter;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.response.UploadContactResponse;
import cool.monkey.android.databinding.ActivityDashboardInviteFriendBinding;
import cool.monkey.android.dialog.PermissionContactsSettingDialog;
import cool.monkey.android.event.FriendAddedEvent;
import cool.monkey.android.helper.KeyboardVisibilityDetector;
import cool.monkey.android.helper.SoftInputModeHelper;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.util.PermissionUtils2;
import cool.monkey.android.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

@NBSInstrumented
public class DashboardInviteFriendActivity extends BaseInviteCallActivity {
    private static final Logger logger = LoggerFactory.getLogger(DashboardInviteFriendActivity.class.getSimpleName());
    private ActivityDashboardInviteFriendBinding binding;
    private DashboardInviteFriendRVAdapter adapter;
    private CurrentUser userProfile;
    /**
     * The list the adapter last received. filterContacts clears it and refills it from allContacts
     * on every search change, so it holds a subset of allContacts in their order.
     */
    private List<UploadContactResponse> displayedContacts = new ArrayList();
    /**
     * The full contact set that the filter reads from. filterContacts only reads it and never
     * changes it.
     */
    private List<UploadContactResponse> allContacts = new ArrayList();
    /**
     * The last trimmed text from the search box. filterContacts keeps the previous value when the
     * edit text is null.
     */
    private String searchText = "";
    /**
     * Remembers the window's soft-input mode so that restoreSoftInputMode can put it back.
     */
    private SoftInputModeHelper softInputModeHelper = new SoftInputModeHelper();
    /**
     * Created once in initKeyboardHelper. keyboardListener acts only while this is non-null.
     */
    private KeyboardVisibilityDetector keyboardHelper;
    /**
     * Created in onCreate and set to null in onDestroy; startRefreshAnimation checks it before
     * cancelling hideProgressTask.
     */
    private Handler progressHandler;

    /**
     * Returns true, so onCreate takes the startLoading branch and onResume calls hidePlaceholder.
     */
    private boolean isInviteEnabled() {
        return true;
    }

    private void bindSearchViews() {
        // Method references pass the tapped view, and each handler wraps its own body in the click
        // instrumentation hooks.
        binding.searchBinding.relativeLayout.setOnClickListener(this::onSearchViewClicked);
        binding.searchBinding.imageView2.setOnClickListener(this::onClearSearchClicked);
        binding.relativeLayout1.setOnClickListener(this::onBackClicked);
        binding.imageView1.setOnClickListener(this::onBackSearchClicked);
        binding.textView2.setOnClickListener(view -> {
            NBSActionInstrumentation.onClickEventEnter(view);
            openPermissionSettings();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.imageView1.setOnClickListener(view -> {
            NBSActionInstrumentation.onClickEventEnter(view);
            onCloseClicked();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.imageView4.setOnClickListener(view -> {
            NBSActionInstrumentation.onClickEventEnter(view);
            onRefreshClicked();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.searchBinding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-filters on every keystroke. This includes the setText("") in
                // onClearSearchClicked, which therefore restores the full list.
                filterContacts();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Hides textView5. startRefreshAnimation and onDestroy cancel it if it is pending on progressHandler.
     */
    private Runnable hideProgressTask = new Runnable() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            if (binding.textView5 != null) {
                binding.textView5.setVisibility(View.GONE);
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };

    private KeyboardVisibilityDetector.KeyboardVisibilityListener keyboardListener = new KeyboardVisibilityDetector.KeyboardVisibilityListener() {
        @Override
        public void onKeyboardStateChanged(boolean show) {
            // The refresh icon follows the keyboard: it is hidden while the keyboard is shown and
            // made visible again when it is dismissed.
            if (keyboardHelper != null) {
                logger.debug("mKeyboardListener show = " + show);
                if (show && binding.imageView4 != null) {
                    binding.imageView4.setVisibility(View.GONE);
                } else if (binding.imageView4 != null) {
                    binding.imageView4.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Keeps the keyboard hidden on entry and pans the window instead of resizing it.
     * restoreSoftInputMode in onPause restores the previous mode, so the two must stay paired.
     */
    private void adjustSoftInputMode() {
        if (softInputModeHelper != null) {
            softInputModeHelper.setSoftInputMode(this, WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    private void initKeyboardHelper() {
        // Returns early so that a second call does not create another detector with another
        // listener.
        if (keyboardHelper != null) {
            return;
        }
        keyboardHelper = new KeyboardVisibilityDetector(this);
        keyboardHelper.setListener(keyboardListener);
    }

    private void restoreSoftInputMode() {
        if (softInputModeHelper != null) {
            softInputModeHelper.restoreSoftInputMode(this);
        }
    }

    /**
     * When contacts are loaded, the placeholder is swapped for the list.
     */
    public void onContactsLoaded() {
        hidePlaceholder();
    }

    public void onContactsError() {

    }

    /**
     * Without contacts permission, the placeholder replaces the list and the refresh icon is
     * hidden.
     */
    public void onNoContactsPermission() {
        showPlaceholder();
    }

    public boolean hasContactsPermission() {
        // The result is whatever PermissionUtils2.isPermissionUnsupported returns;
        // onBackSearchClicked uses it to decide whether to show the refresh icon again.
        return PermissionUtils2.isPermissionUnsupported();
    }

    public void startLoading() {
        // When invites are disabled nothing is shown; otherwise the rotating loading icon starts
        // through 显示加载2. Called from onCreate and for each FriendAddedEvent.
        if (!isInviteEnabled()) {
            return;
        }
        显示加载2();
    }

    public void onInviteUnavailable() {

    }

    public void hidePlaceholder() {
        // Both placeholder views must be non-null; if either is missing, nothing changes,
        // including the recycler view.
        if (binding.relativeLayout4 != null && binding.textView2 != null) {
            binding.relativeLayout4.setVisibility(View.GONE);
            binding.textView2.setVisibility(View.GONE);
            if (binding.recyclerView != null) {
                binding.recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    public void openPermissionSettings() {
        onInviteUnavailable();
        // Logs the settings click with type "go to setting" after calling onInviteUnavailable.
        AnalyticsTracker.getInstance().logEventWithParam("invite_friends_unlock_setting_click", "type", "go to setting");
    }

    public void onCloseClicked() {
        finishSelf();
    }

    public void onRefreshClicked() {
        startRefreshAnimation();
    }

    /**
     * Matching is a case-sensitive substring test on the name or the phone number. Contacts that
     * are null or have an empty name are skipped even when their number matches. Example: the
     * keyword "An" keeps "Anna" but drops "anna", while "555" keeps a named contact whose number
     * holds 555. An empty or all-whitespace query restores every contact and shows the search icon
     * instead of the clear icon.
     */
    public void filterContacts() {
        if (binding.searchBinding.editText != null) {
            searchText = binding.searchBinding.editText.getText().toString().trim();
        }
        String cleanKeyword = searchText;
        if (TextUtils.isEmpty(cleanKeyword)) {
            binding.searchBinding.imageView2.setVisibility(View.GONE);
            binding.searchBinding.imageView.setVisibility(View.VISIBLE);
            displayedContacts.clear();
            displayedContacts.addAll(allContacts);
            // The adapter null check also gates the empty notice: textView4 shows only when the
            // shown list is empty, and the refresh icon is hidden while the list is being
            // filtered.
            if (adapter != null) {
                if (displayedContacts.size() == 0) {
                    binding.textView4.setVisibility(View.VISIBLE);
                } else {
                    binding.textView4.setVisibility(View.GONE);
                }
                adapter.replaceAll(displayedContacts);
                binding.imageView4.setVisibility(View.GONE);
            }

        } else {
            // Cleared before the loop so matches from the previous query do not carry over.
            displayedContacts.clear();
            binding.searchBinding.imageView2.setVisibility(View.VISIBLE);
            binding.searchBinding.imageView.setVisibility(View.GONE);
            for (UploadContactResponse contact : allContacts) {
                if (contact != null && !TextUtils.isEmpty(contact.getName())) {
                    String name = contact.getName();
                    // The phone number is null-checked because contacts are kept by name alone.
                    if (name.contains(cleanKeyword) || (contact.getPhoneNumber() != null && contact.getPhoneNumber().contains(cleanKeyword))) {
                        displayedContacts.add(contact);
                    }
                }
            }
            if (adapter != null) {
                if (displayedContacts.size() == 0) {
                    binding.textView4.setVisibility(View.VISIBLE);
                } else {
                    binding.textView4.setVisibility(View.GONE);
                }
                adapter.replaceAll(displayedContacts);
                binding.imageView4.setVisibility(View.GONE);
            }
        }
    }

    public void showPlaceholder() {
        // Shows the placeholder and its settings link and hides the refresh icon and the list;
        // nothing changes if either placeholder view is null.
        if (binding.relativeLayout4 != null && binding.textView2 != null) {
            binding.relativeLayout4.setVisibility(View.VISIBLE);
            binding.textView2.setVisibility(View.VISIBLE);
            binding.imageView4.setVisibility(View.GONE);
            if (binding.recyclerView != null) {
                binding.recyclerView.setVisibility(View.GONE);
            }
        }
    }

    public void 显示加载2() {
        // Nothing happens when imageView3 is null. Otherwise textView1 is shown and imageView3
        // spins about its own center, from 0 to 360 degrees every 800 ms at a linear rate,
        // repeating without end until its animation is cleared.
        if (binding.imageView3 != null) {
            binding.textView1.setVisibility(View.VISIBLE);
            binding.imageView3.setVisibility(View.VISIBLE);
            Animation animation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setInterpolator(new LinearInterpolator());
            animation.setRepeatCount(Animation.INFINITE);
            animation.setDuration(800);
            binding.imageView3.startAnimation(animation);
        }
    }

    /**
     * Any pending hideProgressTask is dropped and textView5 is hidden first, so an earlier
     * scheduled hide cannot fire in the middle of this refresh. When progressHandler is null (after
     * onDestroy), this step is skipped.
     */
    public void startRefreshAnimation() {
        // textView1 doubles as the guard, because it is the first view touched below.
        if (binding.textView1 == null) {
            return;
        }
        if (this.progressHandler != null) {
            if (binding.textView5 != null) {
                binding.textView5.setVisibility(View.GONE);
            }
            progressHandler.removeCallbacks(hideProgressTask);
        }
        binding.textView1.setVisibility(View.VISIBLE);
        // Shows the pressed refresh drawable while the icon spins with the same 800 ms linear
        // endless rotation as 显示加载2.
        binding.imageView4.setImageDrawable(ResourceUtils.getDrawableById(R.drawable.btn_find_friends_refresh_pressed));
        Animation animation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setDuration(800);
        binding.imageView4.startAnimation(animation);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onBackClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        finishSelf();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Moves focus off the search box onto relativeLayout1, which must be made focusable first or
     * requestFocus would not take it. It then hides the keyboard with the tapped view's window
     * token.
     */
    public void onBackSearchClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        binding.searchBinding.imageView.setVisibility(View.GONE);
        binding.relativeLayout1.setFocusable(true);
        binding.relativeLayout1.setFocusableInTouchMode(true);
        binding.relativeLayout1.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // The refresh icon comes back only when hasContactsPermission returns true.
        if (hasContactsPermission()) {
            binding.imageView4.setVisibility(View.VISIBLE);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void onClearSearchClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        TextView textView = binding.searchBinding.editText;
        // Clearing the text triggers the TextWatcher, so the full list comes back through
        // filterContacts.
        if (textView != null) {
            textView.setText("");
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(bundle);
        ActivityDashboardInviteFriendBinding inflate = ActivityDashboardInviteFriendBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        setContentView(inflate.getRoot());
        // The current user is read once here and passed to the adapter.
        userProfile = CurrentUserManager.getInstance().getCurrentUser();
        adapter = new DashboardInviteFriendRVAdapter(this, userProfile);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // A no-argument Handler binds to the current thread's looper, which is the main thread in
        // onCreate.
        this.progressHandler = new Handler();
        if (!isInviteEnabled()) {
            onInviteUnavailable();
        } else {
            startLoading();
        }
        // Focusing the search box logs an analytics event and shows the search icon in place of
        // the clear icon; losing focus changes nothing.
        binding.searchBinding.editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    AnalyticsTracker.getInstance().logEventWithParam("invite_panel_click", "type", "search");
                    binding.searchBinding.imageView2.setVisibility(View.GONE);
                    binding.searchBinding.imageView.setVisibility(View.VISIBLE);
                }
            }
        });
        AnalyticsTracker.getInstance().logEvent("invite_panel_show");
        initKeyboardHelper();
        // Checks registration first because greenrobot EventBus throws if the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        bindSearchViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        // removeCallbacksAndMessages(null) drops every pending task. Nulling progressHandler afterwards
        // makes startRefreshAnimation skip the cancel step.
        super.onDestroy();
        // Unregisters so that FriendAddedEvent is no longer delivered to a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (this.progressHandler != null) {
            progressHandler.removeCallbacksAndMessages(null);
            progressHandler = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    protected void onPause() {
        // Restores the mode that adjustSoftInputMode set in onResume, so each resume and pause
        // pair stays balanced.
        super.onPause();
        restoreSoftInputMode();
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
        // Decides between list and placeholder again on every resume, for example after returning
        // from a settings screen.
        if (isInviteEnabled()) {
            hidePlaceholder();
        } else {
            showPlaceholder();
        }
        adjustSoftInputMode();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    public void onSearchViewClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // The keyboard opens only when contacts are shown and the search icon view exists;
        // otherwise the tap does nothing beyond instrumentation.
        if (displayedContacts.size() > 0 && binding.searchBinding.imageView != null) {
            binding.searchBinding.imageView2.setVisibility(View.GONE);
            binding.searchBinding.imageView.setVisibility(View.VISIBLE);
            binding.searchBinding.editText.setFocusable(true);
            binding.searchBinding.editText.setFocusableInTouchMode(true);
            // toggleSoftInput shows the keyboard if it is hidden, otherwise hides it with
            // HIDE_NOT_ALWAYS.
            binding.searchBinding.editText.requestFocus();
            ((InputMethodManager) binding.searchBinding.editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        NBSActionInstrumentation.onClickEventExit();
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
     * Delivered on the main thread because startLoading changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveNewFriendEvent(FriendAddedEvent friendAddedEvent) {
        startLoading();
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    @Override
    public void finishSelf() {
        // Hides the keyboard before finishing so it does not stay up over the previous screen,
        // then plays the popup exit animations.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && binding.searchBinding.editText != null) {
            inputMethodManager.hideSoftInputFromWindow(binding.searchBinding.editText.getWindowToken(), 0);
        }
        finish();
        overridePendingTransition(R.anim.popup_in, R.anim.popup_out);
    }

}
