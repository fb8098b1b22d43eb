/*
 * Shows a single-action prompt whose only wired control opens this app's system settings page and
 * then closes the dialog. onCreateView inflates the layout through view binding, and onViewCreated
 * attaches the click handler to the text view, so the binding must exist before the handler is
 * set. The lifecycle overrides wrap the base calls in the monitoring agent's begin and end
 * markers.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.PermissionUtils;
import cool.monkey.android.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.databinding.DialogLocationSettingPermissionBinding;

@NBSInstrumented
public class PermissionLocationSettingDialog extends BaseFragmentDialog {
    private DialogLocationSettingPermissionBinding binding;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_location_setting_permission;
    }

    private void setupClickListener(){
        // A method reference is used here, so the instrumentation enter and exit calls sit inside
        // onSettingsClick itself rather than in a wrapping lambda.
        binding.text.setOnClickListener(this::onSettingsClick);
    }

    public void onSettingsClick(View view){
        NBSActionInstrumentation.onClickEventEnter(view);
        // Settings is launched before the dialog is dismissed. The exit marker runs last, so the
        // whole handler, dismissal included, falls inside the click event.
        PermissionUtils.launchAppDetailsSettings();
        dismissInternal();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        binding = DialogLocationSettingPermissionBinding.inflate(inflater, container, false);
        RelativeLayout root = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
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
        setupClickListener();
    }

}
