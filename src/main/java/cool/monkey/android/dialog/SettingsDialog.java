/*
 * Top-level settings dialog with buttons to close, invite friends by SMS, open
 * SettingSafetyDialog, and open LogoutDialog. Both child dialogs are created on the first tap and
 * then reused. They are shown through the child fragment manager only while ActivityNavigator
 * reports the host activity as active. onSaveInstanceState sets the stateSaved flag, onResume
 * clears it, and isHostStateSaved reports it to the base class. Lifecycle overrides bracket their
 * super calls with instrumentation markers.
 */
package cool.monkey.android.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.response.GeneralConfigs;
import cool.monkey.android.databinding.DialogSettingsBinding;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.util.ActivityNavigator;

@NBSInstrumented
public class SettingsDialog extends BaseFragmentDialog {
    /**
     * Snapshot of the current user, read once in onViewCreated.
     */
    private CurrentUser userInfo;
    /**
     * Created on the first safety tap and kept, so repeated taps show the same instance.
     */
    private SettingSafetyDialog safetyDialog;
    private LogoutDialog logoutDialog;
    private DialogSettingsBinding binding;
    /**
     * True from onSaveInstanceState until the next onResume; the base class reads it through
     * isHostStateSaved.
     */
    private boolean stateSaved;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_settings;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        userInfo = CurrentUserManager.getInstance().getCurrentUser();

        setUpClickListeners();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        // Cleared after super.onResume, so from the moment the dialog is resumed the base class
        // sees its state as not saved.
        stateSaved = false;
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    protected boolean isHostStateSaved() {
        return stateSaved;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Set only after the superclass has written its state, so the flag turns true once saving
        // has completed.
        stateSaved = true;
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    private void setUpClickListeners() {
        // Here the instrumentation calls sit in the lambdas, so the handler methods below carry
        // none and can be called directly without recording a click.
        binding.closeButton.setOnClickListener(e -> {
            NBSActionInstrumentation.onClickEventEnter(e);
            onCloseClick(e);
            NBSActionInstrumentation.onClickEventExit();
        });

        binding.inviteFriendsButton.setOnClickListener(e -> {
            NBSActionInstrumentation.onClickEventEnter(e);
            onInviteFriendsClick(e);
            NBSActionInstrumentation.onClickEventExit();
        });

        binding.safetyButton.setOnClickListener(e -> {
            NBSActionInstrumentation.onClickEventEnter(e);
            onSafetyClick(e);
            NBSActionInstrumentation.onClickEventExit();
        });

        binding.logoutButton.setOnClickListener(e -> {
            NBSActionInstrumentation.onClickEventEnter(e);
            onLogoutClick(e);
            NBSActionInstrumentation.onClickEventExit();
        });
    }

    public void onCloseClick(View view) {
        dismissInternal();
    }

    public void onInviteFriendsClick(View view) {
        // An "smsto:" URI with no number used with ACTION_SENDTO opens a messaging app without a
        // preset recipient.
        Uri uri = Uri.parse("smsto:");
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO, uri);
        GeneralConfigs generalConfigs = CurrentUserManager.getInstance().getGeneralConfigs();
        // The body text is added only when general configs are loaded; with null configs the
        // message opens empty.
        if (generalConfigs != null) {
            smsIntent.putExtra("sms_body", generalConfigs.getSmsInviteFriends());
        }
        // No intent is started without an attached activity.
        if (getActivity() != null) {
            try {
                startActivity(smsIntent);
            } catch (ActivityNotFoundException ignored) {
                // No app on this device handles the "smsto:" scheme.
            }
        }
    }

    public void onLogoutClick(View view) {
        // Lazy creation keeps one LogoutDialog per settings dialog instance.
        if(logoutDialog == null) {
            logoutDialog = new LogoutDialog();
        }

        // When the host activity is not active, the instance is still created but not shown, so a
        // later tap shows it.
        if(ActivityNavigator.isActive(getActivity())) {
            logoutDialog.showInternal(getChildFragmentManager());
        }
    }

    public void onSafetyClick(View view) {
        if(safetyDialog == null) {
            safetyDialog = new SettingSafetyDialog();
        }

        if(ActivityNavigator.isActive(getActivity())) {
            safetyDialog.showInternal(getChildFragmentManager());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Same window animation style as SettingSafetyDialog, applied to the base class's dialog.
        windowParams.windowAnimations = 2132017460;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        // attachToRoot is false because the fragment framework attaches the returned root.
        binding = DialogSettingsBinding.inflate(inflater, container, false);
        RelativeLayout root = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
