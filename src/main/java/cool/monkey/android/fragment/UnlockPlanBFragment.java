/*
 * Shows a contact list for inviting people by SMS, switching in onResume between a permission
 * prompt and the list depending on PermissionUtils2.isPermissionUnsupported. The search box
 * filters allContacts into filteredContacts, which is handed to the adapter. The adapter reports
 * picks back through onSelectionChanged, and onSendMessageClicked uses that selection to open an
 * SMS and post the numbers to the server. On a successful reply the numbers are recorded in
 * sentContacts, saved to SharedPrefs under a per-user key and read back in onViewCreated, and the
 * UI then shows either the unlock view or the remaining count. Every handler reads binding, so it
 * must be inflated in onCreateView before onViewCreated wires the listeners.
 */
package cool.monkey.android.fragment;

import android.Manifest;

import analytics.AnalyticsTracker;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.LogUtils;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.adapter.UnlockPlanBRVAdapter;
import cool.monkey.android.base.BaseFragment;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.data.ContactInfo;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.request.SendContactSmsRequest;
import cool.monkey.android.data.response.PhoneNumbersResponse;
import cool.monkey.android.data.response.UploadContactResponse;
import cool.monkey.android.databinding.FragmentUnlockPlanBBinding;
import cool.monkey.android.dialog.PermissionContactsSettingDialog;
import cool.monkey.android.helper.KeyboardVisibilityDetector;
import cool.monkey.android.helper.SoftInputModeHelper;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.stats.StoryPostStats;
import cool.monkey.android.util.JsonUtils;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.PermissionUtils2;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.SharedPrefs;
import cool.monkey.android.util.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * Contact picker fragment. It filters contacts by the text in binding.searchEdit, keeps the adapter's
 * current selection, and sends an SMS plus a server request for the selected numbers. The root
 * view swallows touches, and the soft input mode is set on resume and restored on pause.
 */
@NBSInstrumented
public class UnlockPlanBFragment extends BaseFragment
        implements View.OnTouchListener, PermissionContactsSettingDialog.ContactsSettingListener, UnlockPlanBRVAdapter.SelectionChangeListener {
    private static final Logger LOG = LoggerFactory.getLogger(UnlockPlanBFragment.class.getSimpleName());
    private FragmentUnlockPlanBBinding binding;
    /**
     * The list the adapter displays. filterContacts clears and refills this same instance from
     * allContacts on every search edit.
     */
    private List<UploadContactResponse> filteredContacts = new ArrayList<>();
    /**
     * The full source list that searches filter from. Entries are flagged with
     * setHaveSendMessage(true) after a successful send.
     */
    private List<UploadContactResponse> allContacts = new ArrayList<>();
    /**
     * Replaced by the list the adapter passes to onSelectionChanged. onSendMessageClicked and its
     * server callback both read it.
     */
    private List<UploadContactResponse> selectedContacts = new ArrayList<>();
    private UnlockPlanBRVAdapter adapter;
    /**
     * The last text read from binding.searchEdit. It is only updated while the search box has
     * focus.
     */
    private String searchKeyword = "";
    private CurrentUser userInfo;
    private SoftInputModeHelper softInputModeHelper = new SoftInputModeHelper();
    private boolean resumed = false;
    /**
     * Maps a phone number to its ContactInfo for numbers already messaged. It is read from
     * SharedPrefs in onViewCreated and written back after each successful send. A repeated number
     * overwrites its earlier entry.
     */
    private HashMap<String, ContactInfo> sentContacts;
    private KeyboardVisibilityDetector keyboardVisibilityDetector;
    /**
     * Called when the keyboard is shown or hidden. When it is shown, focus goes to binding.searchEdit 600
     * ms later. binding.searchEdit is checked again inside the Runnable because the view may be gone by the
     * time it runs.
     */
    private KeyboardVisibilityDetector.KeyboardVisibilityListener keyboardVisibilityListener = new KeyboardVisibilityDetector.KeyboardVisibilityListener() {
        @Override
        public void onKeyboardStateChanged(boolean shown) {
            if (getActivity() == null) {
                return;
            }
            if (keyboardVisibilityDetector != null && shown && binding.searchEdit != null) {
                binding.searchEdit.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (binding.searchEdit != null) {
                            binding.searchEdit.requestFocus();
                        }
                    }
                }, 600);
            }
        }
    };

    /**
     * Pairs with restoreSoftInputMode. The mode set here on every resume is restored on every pause,
     * so the activity's own mode is back in place whenever this fragment is not resumed.
     */
    private void adjustSoftInputMode() {
        FragmentActivity activity = getActivity();
        if (activity != null && softInputModeHelper != null) {
            softInputModeHelper.setSoftInputMode(activity, WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    /**
     * Creates the keyboard detector only once. It needs an attached activity; if there is none,
     * this does nothing and keyboardVisibilityListener is never called.
     */
    private void initKeyboardVisibilityDetector() {
        if (keyboardVisibilityDetector == null) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                keyboardVisibilityDetector = new KeyboardVisibilityDetector(activity);
                keyboardVisibilityDetector.setListener(keyboardVisibilityListener);
            }
        }
    }

    /**
     * Wires every click, focus and text listener on the binding. It runs at the end of
     * onViewCreated, so no listener can fire before the view exists. The permission button goes to
     * onCloseClicked, the remaining-times label only hides the keyboard, and the invite button
     * sends.
     */
    private void bindClickListeners() {
        binding.permissionButton.setOnClickListener(v -> onCloseClicked());
        binding.searchClear.setOnClickListener(this::onClearSearchClicked);
        binding.keyboardCover.setOnClickListener(this::onHideKeyboardClicked);
        binding.remainingTimes.setOnClickListener(this::onKeyboardDismissClicked);
        binding.searchBack.setOnClickListener(this::onCancelSearchClicked);
        binding.inviteButton.setOnClickListener(this::onSendMessageClicked);
        // Gaining focus swaps which of binding.searchBack and binding.searchClear is visible.
        binding.searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                onSearchFocusChanged(hasFocus);
            }
        });
        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Every edit re-runs the filter. filterContacts ignores edits made while binding.searchEdit has
            // no focus.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterContacts();
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * If no activity is attached, nothing is restored and the mode set by adjustSoftInputMode
     * stays in effect.
     */
    private void restoreSoftInputMode() {
        FragmentActivity activity = getActivity();
        if (activity != null && softInputModeHelper != null) {
            softInputModeHelper.restoreSoftInputMode(activity);
        }
    }

    /**
     * Always returns null. The unlock branch of the send callback calls it and ignores the result.
     */
    public UnlockPlanBFragment.ContactListener getContactListener() {
        return null;
    }

    /**
     * Closing the permission settings dialog, whether it is torn down or cancelled, puts the
     * permission prompt back on screen.
     */
    @Override
    public void onDialogDestroyView() {
        showPermissionPrompt();
    }

    @Override
    public void onCancel() {
        showPermissionPrompt();
    }

    @Override
    public void onDialogResume() {
    }

    /**
     * If the list is null or inviteIcon is missing, the previous selectedContacts stays in place,
     * so a later send uses that older selection.
     */
    @Override
    public void onSelectionChanged(List<UploadContactResponse> selectedContacts) {
        if (selectedContacts == null || binding.inviteIcon == null) {
            return;
        }

        this.selectedContacts = selectedContacts;
        int inviteCount = selectedContacts.size();
        // With 2 selected, the label reads the button text followed by " 2", at full alpha and in
        // yellow. With 0 selected, it shows the bare text at 0.5 alpha, and binding.inviteButton is
        // unselected.
        if (inviteCount > 0) {
            binding.inviteIcon.setAlpha(1.0f);
            binding.inviteText.setTextColor(ResourceUtils.getColorById(R.color.yellow_ffe013));
            binding.inviteText.setText(ResourceUtils.getStringById(R.string.unlock_social_2p_button_text2) + " " + inviteCount);
            binding.inviteButton.setSelected(true);
        } else {
            binding.inviteIcon.setAlpha(0.5f);
            binding.inviteText.setTextColor(ResourceUtils.getColorById(R.color.white));
            binding.inviteText.setText(ResourceUtils.getStringById(R.string.unlock_social_2p_button_text2));
            binding.inviteButton.setSelected(false);
        }
    }

    /**
     * Shows the spinner only when isPermissionUnsupported returns true. Otherwise the call does
     * nothing.
     */
    public void loadContactsIfPermitted() {
        if (PermissionUtils2.isPermissionUnsupported()) {
            startLoadingAnimation();
        }
    }

    public void onContactsLoaded() {
    }

    /**
     * This is the reverse of showPermissionPrompt, except that contentLayout's visibility is left
     * as it is.
     */
    public void showPermissionGrantedUi() {
        if (binding.permissionTip == null || binding.permissionButton == null) {
            return;
        }
        binding.permissionButton.setVisibility(View.INVISIBLE);
        binding.permissionTip.setVisibility(View.INVISIBLE);
        binding.contactsLayout.setVisibility(View.VISIBLE);
        if (binding.searchBar != null) {
            binding.searchBar.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The count is wrapped in bold coloured HTML between the two strings. For times = 3 the result
     * is baseText, then " 3 " in bold colour, then the remaining_times_2 text. API 24 and later
     * use the mode-taking overload of Html.fromHtml, and older versions fall back to the
     * single-argument form.
     */
    public void showRemainingTimes(int times) {
        String baseText = ResourceUtils.getStringById(R.string.unlock_social_2p_button_text2);
        String timesHtml = "<font color='#fffc01'><b> " + times + "</b> </font>";
        String result = ResourceUtils.getStringById(R.string.remaining_times_2);
        String htmlText = baseText + timesHtml + result;

        if (binding.remainingTimes != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.remainingTimes.setText(Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY));
            } else {
                binding.remainingTimes.setText(Html.fromHtml(htmlText));
            }
        }
    }

    public void onCloseClicked() {
        onContactsLoaded();
    }

    public void onClearSearchClicked(View v) {
        // Setting "" fires onTextChanged. While the box is focused, filterContacts then restores
        // the full allContacts list and swaps the clear button back for the back button.
        binding.searchEdit.setText("");
    }

    public void onHideKeyboardClicked(View v) {
        // Any view in the window supplies a usable token, so hiding the keyboard uses the token of
        // the view that was clicked.
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public void onKeyboardDismissClicked(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Moving focus to binding.contentLayout takes it away from binding.searchEdit. From then on filterContacts returns
     * early, so the list keeps its last filter until binding.searchEdit is focused again.
     */
    public void onCancelSearchClicked(View v) {
        binding.searchBack.setVisibility(View.GONE);
        binding.searchClear.setVisibility(View.GONE);
        // contentLayout must be focusable in touch mode. Otherwise requestFocus fails in touch
        // mode and binding.searchEdit keeps focus.
        binding.contentLayout.setFocusable(true);
        binding.contentLayout.setFocusableInTouchMode(true);
        binding.contentLayout.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Only the gain of focus is handled. Losing focus changes no button here;
     * onCancelSearchClicked hides both buttons itself.
     */
    public void onSearchFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            if (binding.searchClear != null) {
                binding.searchClear.setVisibility(View.GONE);
                binding.searchBack.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs only while binding.searchEdit has focus. Text set from code while binding.searchEdit is unfocused does
     * not change the list.
     */
    public void filterContacts() {
        if (binding.searchEdit == null || !binding.searchEdit.hasFocus()) {
            return;
        }

        if (binding.searchEdit != null) {
            searchKeyword = binding.searchEdit.getText().toString();
        }
        // An empty keyword shows every contact, including ones with a null or empty name.
        // binding.searchNothing is shown only when the resulting list is empty.
        if (TextUtils.isEmpty(searchKeyword)) {
            // With an empty keyword only the back button shows, because there is nothing to clear.
            binding.searchClear.setVisibility(View.GONE);
            binding.searchBack.setVisibility(View.VISIBLE);
            filteredContacts.clear();
            filteredContacts.addAll(allContacts);
            if (filteredContacts.size() == 0) {
                binding.searchNothing.setVisibility(View.VISIBLE);
            } else {
                binding.searchNothing.setVisibility(View.GONE);
            }
            if (adapter != null) {
                adapter.setItems(filteredContacts);
            }
        } else {
            // Contacts with a null or empty name are skipped even if their phone number would
            // match. A match on either field is enough, and String.contains is case-sensitive. For
            // example, the keyword "An" matches a contact named "Anna" but not one named "anna",
            // and "555" matches any named contact whose number contains 555.
            filteredContacts.clear();
            binding.searchClear.setVisibility(View.VISIBLE);
            binding.searchBack.setVisibility(View.GONE);
            for (UploadContactResponse contact : allContacts) {
                if (contact == null || TextUtils.isEmpty(contact.getName())) {
                    continue;
                }
                if (contact.getName().contains(searchKeyword) ||
                        (contact.getPhoneNumber() != null && contact.getPhoneNumber().contains(searchKeyword))) {
                    filteredContacts.add(contact);
                }
            }
            if (filteredContacts.size() == 0) {
                binding.searchNothing.setVisibility(View.VISIBLE);
            } else {
                binding.searchNothing.setVisibility(View.GONE);
            }
            if (adapter != null) {
                adapter.setItems(filteredContacts);
            }
        }
    }

    public void retryLoadContacts() {
        startLoadingAnimation();
    }

    public void startLoadingAnimation() {
        // Only binding.loadingIcon is null-checked, but binding.loadingCover is also made visible.
        if (binding.loadingIcon != null) {
            binding.loadingCover.setVisibility(View.VISIBLE);
            binding.loadingIcon.setVisibility(View.VISIBLE);
            // Pivoting at 0.5 relative to itself spins the icon about its own centre. The linear
            // interpolator keeps the speed steady, so it makes one full turn every 800 ms and
            // repeats without end.
            RotateAnimation rotate = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setInterpolator(new LinearInterpolator());
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setDuration(800);
            binding.loadingIcon.startAnimation(rotate);
        }
    }

    /**
     * Does nothing when no contact is selected. Otherwise it opens an SMS to every selected number
     * and sends the same numbers to the server.
     */
    public void onSendMessageClicked(View v) {
        int inviteCount = selectedContacts.size();
        LOG.debug("onSendMessageClicked()   inviteCount = " + inviteCount);
        if (inviteCount > 0) {
            SendContactSmsRequest sendContactSmsRequest = new SendContactSmsRequest();
            List<String> contactList = new ArrayList<>();
            // Each number is passed through StringUtils.removeSpaces. Every number is prefixed
            // with a comma, so two numbers a and b give to = ",a,b", while contactList holds [a,
            // b].
            String to = "";
            for (UploadContactResponse contact : selectedContacts) {
                to = to + "," + StringUtils.removeSpaces(contact.getPhoneNumber());
                contactList.add(StringUtils.removeSpaces(contact.getPhoneNumber()));
            }

            sendContactSmsRequest.setContactList(contactList);
            // The SMS is opened before the server request and whatever its outcome. A failed
            // request only logs.
            ActivityNavigator.sendSms(userInfo.getTwoPShareLink(), getActivity(), to);
            ApiEndpointClient.getApiService().newSendEmsMessage("systemsms", sendContactSmsRequest, ApiEndpointClient.getAuthorizationHeader())
                    .enqueue(new ApiEndpointClient.MonkeyCallback<PhoneNumbersResponse>() {
                        @Override
                        public void onResponseFail(Call<PhoneNumbersResponse> call, Throwable t) {
                            LOG.debug("onSendMessageClicked() senEmsMessage failed 222  Throwable = " + t);
                        }

                        @Override
                        public void onResponseSuccess(Call<PhoneNumbersResponse> call, PhoneNumbersResponse senEmsMessageResponse) {
                            LOG.debug("onSendMessageClicked() senEmsMessage success senEmsMessageResponse = " + senEmsMessageResponse);
                            // A null response body leaves sentContacts, allContacts, the adapter
                            // and the labels unchanged.
                            if (senEmsMessageResponse != null) {
                                // The loop reads selectedContacts when the reply arrives, not when
                                // the request was sent. A selection change in between changes
                                // which contacts get marked.
                                for (UploadContactResponse sentContact : selectedContacts) {
                                    ContactInfo contactInfo = new ContactInfo(sentContact.getPhoneNumber(), false, true);
                                    if (sentContacts == null) {
                                        sentContacts = new HashMap<>();
                                    }
                                    sentContacts.put(sentContact.getPhoneNumber(), contactInfo);
                                    // The contact is looked up with indexOf, so matching depends
                                    // on UploadContactResponse's equals. A contact that is no
                                    // longer in allContacts is only recorded in sentContacts.
                                    int existingIndex = allContacts.indexOf(sentContact);
                                    if (existingIndex >= 0) {
                                        allContacts.get(existingIndex).setHaveSendMessage(true);
                                    }
                                }

                                if (userInfo != null) {
                                    // The key is "SP_CONTACT_KEY" joined with the user ID, the
                                    // same key onViewCreated reads. Each user therefore keeps a
                                    // separate sent map.
                                    SharedPrefs.getInstance().putString("SP_CONTACT_KEY" + userInfo.getUserId(), JsonUtils.toJson(sentContacts));
                                }

                                if (adapter != null) {
                                    adapter.markMessagesSent();
                                }

                                // A negative count from the server is shown as 0, for example -1
                                // becomes 0.
                                int remainingTimes = senEmsMessageResponse.getRemain_times();
                                // On unlock the success view replaces the remaining-times label.
                                // Otherwise the label is shown with the new count and the cached
                                // user is saved.
                                if (senEmsMessageResponse.isUnlock2p()) {
                                    if (binding.unlockSuccess != null && binding.remainingTimes != null) {
                                        binding.unlockSuccess.setVisibility(View.VISIBLE);
                                        binding.remainingTimes.setVisibility(View.INVISIBLE);
                                    }

                                    getContactListener();
                                } else {
                                    if (binding.unlockSuccess != null && binding.remainingTimes != null) {
                                        binding.unlockSuccess.setVisibility(View.GONE);
                                        binding.remainingTimes.setVisibility(View.VISIBLE);
                                    }

                                    showRemainingTimes(Math.max(remainingTimes, 0));

                                    if (userInfo != null) {
                                        CurrentUserManager.getInstance().saveUser(userInfo);
                                    }
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("UnlockPlanBFragment onActivityResult requestCode = " + requestCode + " resultCode = " + resultCode);
        // Only request code 121, and only while isPermissionUnsupported is true, restarts the
        // loading spinner. Every other result is just logged.
        if (requestCode == 121 && PermissionUtils2.isPermissionUnsupported()) {
            retryLoadContacts();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // userInfo is read once here and shared by onViewCreated, onSendMessageClicked and the
        // send callback. The callback writes it back through saveUser.
        userInfo = CurrentUserManager.getInstance().getCurrentUser();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        // The binding is inflated with attachToRoot false because the fragment manager adds the
        // returned root to the container itself.
        binding = FragmentUnlockPlanBBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The keyboard is hidden with binding.searchEdit's window token.
        if (binding.searchEdit != null) {
            // Hides the keyboard using binding.searchEdit's window token so it does not stay open after the
            // view is torn down.
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(binding.searchEdit.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        restoreSoftInputMode();
        resumed = false;
        // When isPermissionUnsupported is false, binding.permissionButton and binding.permissionTip are hidden on pause.
        // onResume then shows them again through showPermissionPrompt.
        if (!PermissionUtils2.isPermissionUnsupported()) {
            if (binding.permissionTip != null && binding.permissionButton != null) {
                binding.permissionButton.setVisibility(View.INVISIBLE);
                binding.permissionTip.setVisibility(View.INVISIBLE);
            }
        }

    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        resumed = true;

        // Runs on every resume, so a permission change made elsewhere, for example in the settings
        // dialog, is picked up when the user comes back.
        if (PermissionUtils2.isPermissionUnsupported()) {
            showPermissionGrantedUi();
        } else {
            showPermissionPrompt();
        }

        // The soft input mode is applied after the visibility switch, and restoreSoftInputMode
        // undoes it in onPause.
        adjustSoftInputMode();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers this fragment's onTouch as the root's touch listener.
        view.setOnTouchListener(this);
        if (userInfo != null) {
            String sentContactJson = SharedPrefs.getInstance().getString("SP_CONTACT_KEY" + userInfo.getUserId());
            // An anonymous TypeToken subclass keeps the generic type HashMap<String, ContactInfo>,
            // so the JSON is read back as that map type rather than a raw map.
            Type keyType = new com.google.gson.reflect.TypeToken<HashMap<String, ContactInfo>>() {
            }.getType();
            sentContacts = (HashMap<String, ContactInfo>) JsonUtils.fromJsonType(sentContactJson, keyType);
        }

        // With contacts permission granted, the start event is tracked and story posts are
        // scheduled only when isPermissionUnsupported is false. Without the permission,
        // loadContactsIfPermitted decides whether to show the spinner.
        if (PermissionUtils2.hasPermission(Manifest.permission.READ_CONTACTS)) {
            if (!PermissionUtils2.isPermissionUnsupported()) {
                AnalyticsTracker.getInstance().trackEvent("UNLOCK_START");
                StoryPostStats.scheduleStoryPosts();
            }

            onContactsLoaded();
        } else {
            loadContactsIfPermitted();
        }

        // The keyboard detector and listeners are set up last, after the saved sent map has been
        // loaded.
        initKeyboardVisibilityDetector();
        bindClickListeners();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        // Any restored search text is cleared. The onTextChanged this triggers reaches
        // filterContacts, which returns early unless binding.searchEdit has focus.
        if (binding.searchEdit != null) {
            binding.searchEdit.setText("");
        }

        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Hides both content areas and the search bar, and shows only the permission tip and button.
     * It returns early if either of those two views is missing.
     */
    public void showPermissionPrompt() {
        if (binding.permissionTip == null || binding.permissionButton == null) {
            return;
        }
        binding.contentLayout.setVisibility(View.GONE);
        binding.contactsLayout.setVisibility(View.GONE);
        binding.permissionButton.setVisibility(View.VISIBLE);
        binding.permissionTip.setVisibility(View.VISIBLE);
        if (binding.searchBar != null) {
            binding.searchBar.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public <PRESENTER extends LifecycleListener> PRESENTER createPresenter() {
        return null;
    }


    public interface ContactListener {
    }
}
