/*
 * Picks a show-gender value among all, male and female, keeping three check views mutually
 * exclusive. Callers must call setUserInfo, and may call setGenderListener, before the dialog is
 * shown. onResume calls updateGenderSelection, which dismisses the dialog when no user is set and
 * otherwise copies the user's value into the checks unless preview mode is on. Each option tap
 * sets the checks, stores the choice on the user unless in preview mode, notifies the listener,
 * then dismisses. Close only dismisses.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.databinding.DialogTalkToSettingBinding;

@NBSInstrumented
public class TalkToSettingDialog extends BaseFragmentDialog {
    private DialogTalkToSettingBinding binding;
    /**
     * Supplied through setUserInfo; if it is still null at onResume, the dialog closes itself.
     */
    private CurrentUser userInfo;
    private GenderListener genderListener;
    /**
     * In preview mode, taps change the checks on screen but neither write to the user nor read the
     * user's value back on resume.
     */
    private boolean previewMode;

    private boolean restoredState;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_talk_to_setting;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setUpClickListeners();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        // Runs on every resume, so the checks are refreshed from the user each time the dialog
        // comes back to the foreground.
        updateGenderSelection();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    protected boolean isHostStateSaved() {
        return restoredState;
    }

    private void setUpClickListeners() {
        binding.allOption.setOnClickListener(e -> {
            NBSActionInstrumentation.onClickEventEnter(e);
            onNoGenderSelected(e);
            NBSActionInstrumentation.onClickEventExit();
        });

        binding.maleOption.setOnClickListener(e -> {
            NBSActionInstrumentation.onClickEventEnter(e);
            onMaleClick(e);
            NBSActionInstrumentation.onClickEventExit();
        });

        binding.femaleOption.setOnClickListener(e -> {
            NBSActionInstrumentation.onClickEventEnter(e);
            onFemaleClick(e);
            NBSActionInstrumentation.onClickEventExit();
        });

        binding.closeButton.setOnClickListener(e -> {
            NBSActionInstrumentation.onClickEventEnter(e);
            onCloseClick(e);
            NBSActionInstrumentation.onClickEventExit();
        });
    }

    public void updateGenderSelection() {
        // Checked before the preview test, so a preview dialog without a user also closes;
        // maleCheck is null when the layout in use lacks that view.
        if (userInfo == null || binding.maleCheck == null) {
            dismissInternal();
            return;
        }

        if (previewMode) {
            return;
        }

        // Calling equals on the literal tolerates a null gender. Only the exact strings "female"
        // and "male" match; null or any other value, such as "Male", selects all.
        if ("female".equals(userInfo.getShowGender())) {
            binding.allCheck.setChecked(false);
            binding.maleCheck.setChecked(false);
            binding.femaleCheck.setChecked(true);
        } else if ("male".equals(userInfo.getShowGender())) {
            binding.allCheck.setChecked(false);
            binding.maleCheck.setChecked(true);
            binding.femaleCheck.setChecked(false);
        } else {
            binding.allCheck.setChecked(true);
            binding.maleCheck.setChecked(false);
            binding.femaleCheck.setChecked(false);
        }
    }

    public void onNoGenderSelected(View view) {
        binding.allCheck.setChecked(true);
        binding.maleCheck.setChecked(false);
        binding.femaleCheck.setChecked(false);
        // Null stands for no preference, and updateGenderSelection maps it back to the all check
        // on the next resume.
        if (!previewMode && userInfo != null) {
            userInfo.setShowGender(null);
        }

        // The listener is called after the user value is written, so it can read the new choice;
        // dismissal comes last.
        if (this.genderListener != null) {
            this.genderListener.onNoGenderSelected();
        }
        dismissInternal();
    }

    public void onMaleClick(View view) {
        binding.allCheck.setChecked(false);
        binding.maleCheck.setChecked(true);
        binding.femaleCheck.setChecked(false);
        if (!previewMode && userInfo != null) {
            // The same lowercase string that updateGenderSelection compares against, so the check
            // is restored correctly on the next resume.
            userInfo.setShowGender("male");
        }

        if (this.genderListener != null) {
            this.genderListener.onMaleSelected();
        }
        dismissInternal();
    }

    public void onFemaleClick(View view) {
        binding.allCheck.setChecked(false);
        binding.maleCheck.setChecked(false);
        binding.femaleCheck.setChecked(true);
        if (!previewMode && userInfo != null) {
            userInfo.setShowGender("female");
        }

        if (this.genderListener != null) {
            this.genderListener.onFemaleSelected();
        }
        dismissInternal();
    }

    public void onCloseClick(View view) {
        dismissInternal();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        binding = DialogTalkToSettingBinding.inflate(inflater, container, false);
        RelativeLayout root = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //set user info
    public void setUserInfo(CurrentUser userInfo, boolean isPreview) {
        // Must be called before the dialog resumes, otherwise updateGenderSelection dismisses it
        // immediately; isPreview decides whether taps write to this user.
        this.userInfo = userInfo;
        this.previewMode = isPreview;
    }

    public void setGenderListener(GenderListener listener) {
        this.genderListener = listener;
    }

    /**
     * Callback with one method per option; each is invoked after the check views and user value
     * are updated and before dismissal.
     */
    public interface GenderListener {
        void onMaleSelected();

        void onFemaleSelected();

        void onNoGenderSelected();
    }
}
