/*
 * Shows a panel, anchored to the top, where the user chooses whether to be matched with males,
 * females or both, and saves that choice to the server profile. onResume reads the current user
 * and calls one of the three show methods, which set the button highlight and the matchGender
 * field. Taps on the option buttons call the same show methods. Saving can start from the save
 * text, from a tap on the content area or from the back key. It compares matchGender with the
 * profile cached at resume, then either just closes or sends an update request. Click wiring in
 * onViewCreated and window sizing in onStart both rely on the binding created earlier in
 * onCreateView.
 */
package cool.monkey.android.dialog;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import cool.monkey.android.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.User;
import cool.monkey.android.data.request.UpdateProfileRequest;
import cool.monkey.android.databinding.DialogCardFilterBinding;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.DisplayUtil;

import retrofit2.Call;

@NBSInstrumented
public class CardFilerDialog extends BaseFragmentDialog {
    /**
     * Set in onCreateView. Every show method and bindClickListeners dereference it, so none of
     * them may run before the view is created.
     */
    private DialogCardFilterBinding binding;
    /**
     * Called only after the server accepts a changed gender; a save with an unchanged choice
     * closes the dialog without calling it.
     */
    OnSavedListener savedListener;

    /**
     * Holds "male", "female" or "both" and is written only by the three show methods.
     * saveGenderToServer both compares it with the profile and sends it.
     */
    private String matchGender;
    /**
     * Snapshot of the current user taken on each resume. When it is null, every save sends a
     * request because there is nothing to compare against.
     */
    private CurrentUser cachedProfile;
    /**
     * Real screen size from DisplayUtil. Index 1 is used as the height and halved to size the
     * window.
     */
    public Integer[] screenSize;

    /**
     * Each click handler brackets its action between the instrumentation enter and exit calls, so
     * the recorded click event covers the work it triggers.
     */
    private void onFemaleClicked(View clickView) {
        NBSActionInstrumentation.onClickEventEnter(clickView);
        selectFemale();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onBothClicked(View clickView) {
        NBSActionInstrumentation.onClickEventEnter(clickView);
        selectBoth();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onSaveClicked(View clickView) {
        NBSActionInstrumentation.onClickEventEnter(clickView);
        saveSelection();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onCancelClicked(View clickView) {
        NBSActionInstrumentation.onClickEventEnter(clickView);
        saveSelectionOnCancel();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * strDownText and a tap on contentLayout both save. There is no path that discards the choice.
     */
    private void bindClickListeners() {
        // The three option buttons only move the highlight and matchGender; nothing is sent until
        // a save path runs.
        binding.strBoys.setOnClickListener(clickView ->
                onMaleClicked(clickView));

        binding.strGirls.setOnClickListener(clickView ->
                onFemaleClicked(clickView));

        binding.strBoth.setOnClickListener(clickView ->
                onBothClicked(clickView));

        binding.strDownText.setOnClickListener(clickView ->
                onSaveClicked(clickView));

        binding.contentLayout.setOnClickListener(clickView ->
                onCancelClicked(clickView));
    }

    private void onMaleClicked(View clickView) {
        NBSActionInstrumentation.onClickEventEnter(clickView);
        selectMale();
        NBSActionInstrumentation.onClickEventExit();
    }

    public void selectBoth() {
        showBothSelected();
    }

    public void selectMale() {
        showMaleSelected();
    }

    public void saveSelection() {
        saveGenderToServer();
    }

    public void selectFemale() {
        showFemaleSelected();
    }

    public void saveSelectionOnCancel() {
        saveGenderToServer();
    }

    @Override
    protected int getThemeResId() {
        return R.style.CardFilterDialogTheme;
    }

    @Override
    protected void onBackPressedHook() {
        // The back key goes through the same save-or-close path as the other exits.
        saveGenderToServer();
    }

    public void showBothSelected() {
        // The chosen option gets the selected state and white text, and the other two get black
        // text. The three show methods differ only in which button that is.
        binding.strBoys.setSelected(false);
        binding.strGirls.setSelected(false);
        binding.strBoth.setSelected(true);
        binding.strBoth.setTextColor(ResourceUtils.getColorById(R.color.white));
        binding.strGirls.setTextColor(ResourceUtils.getColorById(R.color.black));
        binding.strBoys.setTextColor(ResourceUtils.getColorById(R.color.black));
        // This literal is what reaches UpdateProfileRequest and what the equality check in
        // saveGenderToServer compares.
        matchGender = "both";
    }

    public void showMaleSelected() {
        binding.strBoys.setSelected(true);
        binding.strGirls.setSelected(false);
        binding.strBoth.setSelected(false);
        binding.strBoth.setTextColor(ResourceUtils.getColorById(R.color.black));
        binding.strGirls.setTextColor(ResourceUtils.getColorById(R.color.black));
        binding.strBoys.setTextColor(ResourceUtils.getColorById(R.color.white));
        matchGender = "male";
    }

    public void showFemaleSelected() {
        binding.strGirls.setSelected(true);
        binding.strBoth.setSelected(false);
        binding.strBoys.setSelected(false);
        binding.strGirls.setTextColor(ResourceUtils.getColorById(R.color.white));
        binding.strBoth.setTextColor(ResourceUtils.getColorById(R.color.black));
        binding.strBoys.setTextColor(ResourceUtils.getColorById(R.color.black));
        matchGender = "female";
    }

    public void setOnSavedListener(OnSavedListener savedListener) {
        this.savedListener = savedListener;
    }

    public void saveGenderToServer() {
        // If the cached profile already has this gender, the dialog closes with no request. For
        // example, the profile says "male" and the user taps male again and saves.
        if (cachedProfile != null && cachedProfile.getProfileMatchGender().equals(matchGender)) {
            dismissInternal();
            return;
        }
        UpdateProfileRequest request = new UpdateProfileRequest();
        request.setProfileMatchGender(matchGender);
        ApiEndpointClient.getApiService().updateProfile(request).enqueue(new ApiEndpointClient.MonkeyCallback<User>() {
            @Override
            public void onResponseSuccess(Call<User> call, User user) {
                // The returned user is stored first, so the next resume and any other reader of
                // CurrentUserManager see the new gender before the listener runs.
                CurrentUserManager.getInstance().updateCurrentProfile(user);
                dismissInternal();
                if (savedListener != null) {
                    savedListener.onSaved();
                }
            }

            @Override
            public void onResponseFail(Call<User> call, Throwable e) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return 2131558694;
    }

    protected void setupImmersionBar() {
        // init runs twice: first with defaults, then again with a white navigation bar and KitKat
        // navigation-bar handling turned on only in landscape.
        ImmersionBar.with(this).init();
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarWithKitkatEnable(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                .init();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Relies on dialogWindow having been captured in onStart. For example, a real height of
        // 1080 after rotation gives a 540 px tall window.
        screenSize = DisplayUtil.getRealScreenSize(dialogWindow);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, screenSize[1] / 2);
        ImmersionBar.with(this)
                .navigationBarWithKitkatEnable(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
                .init();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CardFilterDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        // attachToRoot is false because the DialogFragment places the returned root in its own
        // window.
        binding = DialogCardFilterBinding.inflate(inflater, container, false);
        RelativeLayout root = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();

    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        // Re-read on every resume, so both the highlight and the comparison base follow changes
        // made elsewhere while the dialog was hidden.
        cachedProfile = CurrentUserManager.getInstance().getCurrentUser();
        if (cachedProfile != null) {
            boolean isGenderMale = cachedProfile.isProfileMatchGenderMale();
            // Male is tested first, then female. Any other value, and also a missing user, falls
            // back to both.
            if (isGenderMale) {
                showMaleSelected();
            } else if (cachedProfile.isProfileMatchGenderFemale()) {
                showFemaleSelected();
            } else {
                showBothSelected();
            }
        } else {
            showBothSelected();
        }
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() can be null, and then the window keeps its default size.
        if (dialog != null) {
            dialogWindow = dialog.getWindow();
            screenSize = DisplayUtil.getRealScreenSize(dialogWindow);
            dialogWindow.setGravity(Gravity.TOP);
            // Full width and half the real height. For example, a 2400 px screen gives a 1200 px
            // panel pinned to the top.
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, screenSize[1] / 2);
        }
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupImmersionBar();
        setCancelable(true);
        // Runs after the binding exists, since every listener is attached through it.
        bindClickListeners();

    }

    /**
     * Receives a callback once a changed gender has been saved and the dialog dismissed.
     */
    public interface OnSavedListener {
        void onSaved();
    }

}
