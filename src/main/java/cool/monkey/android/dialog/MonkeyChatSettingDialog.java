/*
 * Lets the user set which gender they are matched with and the receive-unsolicited setting, and
 * pushes each change to the server. Each onResume reloads the current user and resets the toggle,
 * and closes the dialog when there is no user. The talk-to button opens a shared
 * TalkToSettingDialog, which reports the choice back through the GenderListener methods here. Each
 * gender callback swaps the gender image, saves the local user and sends "male", "female" or
 * "both" through updateMatchGender, and the toggle calls updateReceiveUnsolicited. A successful
 * response replaces the current profile, and a failure is ignored.
 */
package cool.monkey.android.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.data.User;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.request.UpdateProfileRequest;
import cool.monkey.android.databinding.DialogMonkeyChatSettingBinding;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.ResourceUtils;

import retrofit2.Call;

@NBSInstrumented
public class MonkeyChatSettingDialog extends BaseFragmentDialog implements TalkToSettingDialog.GenderListener {
    private DialogMonkeyChatSettingBinding binding;
    private CurrentUser user;
    /**
     * Created on first use in showTalkToSettingDialog and reused for every later open.
     */
    private TalkToSettingDialog settingDialog;

    private void bindClickListeners() {
        binding.closeView.setOnClickListener(this::onCloseClick);
        binding.talkToView.setOnClickListener(this::onTalkToSettingClick);
        binding.unsolicitedToggle.setOnClickListener(this::onUnsolicitedToggle);
    }

    /**
     * The gender callbacks do nothing, not even change the image, when user or genderImage is
     * null. The local save happens before the server replies.
     */
    @Override
    public void onMaleSelected() {
        if (binding.genderImage != null && user != null) {
            binding.genderImage.setImageDrawable(ResourceUtils.getDrawableById(R.drawable.img_avatar_male));
            CurrentUserManager.getInstance().saveUser(user);
            updateMatchGender("male");
        }
    }

    /**
     * Choosing no gender preference is sent to the server as "both".
     */
    @Override
    public void onNoGenderSelected() {
        if (binding.genderImage != null && user != null) {
            binding.genderImage.setImageDrawable(ResourceUtils.getDrawableById(R.drawable.img_avatar_nomal));
            CurrentUserManager.getInstance().saveUser(user);
            updateMatchGender("both");
        }
    }

    /**
     * Runs on each resume, so the toggle is set to unchecked each time the dialog returns. With no
     * user, or with no toggle view, the dialog closes.
     */
    public void loadUserState() {
        user = CurrentUserManager.getInstance().getCurrentUser();
        if (user != null && binding.unsolicitedToggle != null) {
            binding.unsolicitedToggle.setChecked(false);
        } else {
            dismissInternal();
        }
    }

    /**
     * Reads the toggle's state after the click has flipped it. With no user it returns before
     * saving or sending anything.
     */
    public void onUnsolicitedToggle(View view) {
        boolean enable = binding.unsolicitedToggle.isChecked();
        binding.unsolicitedToggle.setChecked(enable);
        if (user == null) {
            return;
        }
        CurrentUserManager.getInstance().saveUser(user);
        updateReceiveUnsolicited(enable);
    }

    public void onCloseClick(View view) {
        dismissInternal();
    }

    public void onTalkToSettingClick(View view) {
        showTalkToSettingDialog();
    }

    /**
     * Falls back to the current user if onResume has not set one yet. The settings dialog is shown
     * in the activity's support fragment manager, not this dialog's child manager, and only while
     * the activity is active.
     */
    public void showTalkToSettingDialog() {
        if (user == null ) {
            user = CurrentUserManager.getInstance().getCurrentUser();
        }
        if (user == null) {
            return;
        }
        if (settingDialog == null) {
            settingDialog = new TalkToSettingDialog();
        }
        settingDialog.setUserInfo(user, true);
        settingDialog.setGenderListener(this);
        FragmentActivity activity = getActivity();
        if (ActivityNavigator.isActive(activity)) {
            settingDialog.showInternal(activity.getSupportFragmentManager());
        }
    }

    /**
     * The request carries only the match-gender field. On success the returned User goes to
     * updateCurrentProfile. On failure nothing happens, and the locally saved user is not rolled
     * back.
     */
    public void updateMatchGender(String matchGender) {
        if (user == null) {
            return;
        }
        UpdateProfileRequest request = new UpdateProfileRequest();
        request.setMCMatchGender(matchGender);
        ApiEndpointClient.getApiService().updateProfile(request).enqueue(new ApiEndpointClient.MonkeyCallback<User>() {
            @Override
            public void onResponseSuccess(Call<User> call, User model) {
                CurrentUserManager.getInstance().updateCurrentProfile(model);
            }

            @Override
            public void onResponseFail(Call<User> call, Throwable t) {
            }
        });
    }

    @Override
    public void onFemaleSelected() {
        if (binding.genderImage != null && user != null) {
            binding.genderImage.setImageDrawable(ResourceUtils.getDrawableById(R.drawable.img_meet_girl));
            CurrentUserManager.getInstance().saveUser(user);
            updateMatchGender("female");
        }
    }

    /**
     * Same pattern as updateMatchGender, but the request sets only the receive-unsolicited flag.
     */
    public void updateReceiveUnsolicited(boolean enable) {
        if (user == null) {
            return;
        }
        UpdateProfileRequest request = new UpdateProfileRequest();
        request.setReceiveUnsolicited(enable);
        ApiEndpointClient.getApiService().updateProfile(request).enqueue(new ApiEndpointClient.MonkeyCallback<User>() {
            @Override
            public void onResponseSuccess(Call<User> call, User model) {
                CurrentUserManager.getInstance().updateCurrentProfile(model);
            }

            @Override
            public void onResponseFail(Call<User> call, Throwable t) {
            }
        });
    }


    /**
     * Turns on the custom view before the base dialog is built, then puts CustomSharedAnim1 into
     * the window's animation attribute.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setUseCustomView(true);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.CustomSharedAnim1;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup container,
          @Nullable Bundle savedInstanceState) {
        binding = DialogMonkeyChatSettingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    /**
     * Refreshing here, and not in onViewCreated, reloads the user and resets the toggle every time
     * the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadUserState();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindClickListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_monkey_chat_setting;
    }
}
