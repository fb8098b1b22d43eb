/*
 * Shows a prompt that either sends the user to the app's settings screen or cancels, and logs
 * which choice was made under one analytics event. onCreateView inflates the layout through view
 * binding. onViewCreated then logs a show event and wires three clickable views: the second text
 * view confirms, while the first text view and the relative layout both take the same cancel path
 * as the back hook. Confirm picks a settings opener from permissionType, which setPermissionType
 * sets beforehand. An optional ContactsSettingListener is told about cancel, resume and view
 * teardown.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import cool.monkey.android.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import analytics.AnalyticsTracker;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.databinding.DialogContactsSettingPermissionBinding;
import cool.monkey.android.util.ActivityNavigator;

@NBSInstrumented
public class PermissionContactsSettingDialog extends BaseFragmentDialog {
    /**
     * Chooses the settings opener used on confirm: 1 opens from the parent, 2 opens directly, and
     * any other value, including the default 0, opens nothing but still logs and dismisses.
     */
    private int permissionType;
    /**
     * Every use is null-checked, so the dialog behaves the same with no listener apart from the
     * missing callbacks.
     */
    private ContactsSettingListener listener;
    private DialogContactsSettingPermissionBinding binding;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_contacts_setting_permission;
    }

    /**
     * Read only when confirm is clicked, so it can be set any time before that click.
     */
    public void setPermissionType(int permissionType) {
        this.permissionType = permissionType;
    }

    /**
     * onCancel fires before the cancel event is logged, onDialogResume after the base resume, and
     * onDialogDestroyView after the base view teardown.
     */
    public interface ContactsSettingListener {
        void onCancel();

        void onDialogResume();

        void onDialogDestroyView();
    }

    private void setupClickListeners(){
        // The handler runs between the enter and exit instrumentation calls, so its work is
        // recorded as one click event.
        binding.secondTextView.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            onConfirmClick(v);
            NBSActionInstrumentation.onClickEventExit();
        });

        binding.firstTextView.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            onNegativeClick(v);
            NBSActionInstrumentation.onClickEventExit();
        });

        binding.relativeLayout.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            onCloseClick(v);
            NBSActionInstrumentation.onClickEventExit();
        });
    }


    public void onNegativeClick(View view) {
        onBackPressedHook();
    }

    public void onCloseClick(View view){
        onBackPressedHook();
    }

    /**
     * Shared cancel path for the negative button, the close area and the base class's back hook:
     * notify the listener, log type cancel, then dismiss.
     */
    @Override
    protected void onBackPressedHook() {
        if (listener != null) {
            listener.onCancel();
        }
        AnalyticsTracker.getInstance().trackEvent("invite_friends_unlock_setting_click","type","cancel");
        dismissInternal();

    }

    /**
     * Logs type sure and dismisses whatever permissionType holds, so an unset type still closes
     * the dialog.
     */
    public void onConfirmClick(View view) {
        if (permissionType == 1) {
            ActivityNavigator.openAppDetailsSettingsFromParent(this);
        } else if (permissionType == 2) {
            ActivityNavigator.openAppDetailsSettings(this);
        }

        AnalyticsTracker.getInstance().trackEvent("invite_friends_unlock_setting_click","type","sure");
        dismissInternal();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        // binding is assigned here and used by setupClickListeners in onViewCreated, so view
        // creation must come before the click wiring.
        binding = DialogContactsSettingPermissionBinding.inflate(inflater, container, false);
        RelativeLayout root = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (listener!=null){
            listener.onDialogDestroyView();
        }
    }

    @Override
    public void onResume(){
        NBSFragmentSession.fragmentResumeBegin(this);
        // The listener is told after super.onResume, so it sees the dialog already resumed.
        super.onResume();
        if (listener!=null){
            listener.onDialogResume();
        }
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setDismissOnBack(true);
        // Logged on each view creation, so a recreated view logs the show event again.
        AnalyticsTracker.getInstance().trackEvent("invite_friends_unlock_settingpop_show");
        setupClickListeners();

    }
}
