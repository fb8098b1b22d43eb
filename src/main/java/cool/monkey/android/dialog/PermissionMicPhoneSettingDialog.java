/*
 * Shows a one-button prompt that opens this app's system settings page and then closes itself. The
 * layout is inflated through view binding in onCreateView, and the binding is then used in
 * onViewCreated to attach the click handler, which fixes that order. Start, resume and view
 * creation are each bracketed by the monitoring agent's begin and end calls around the base
 * implementation.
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
import cool.monkey.android.databinding.DialogMicPhoneSettingBinding;

@NBSInstrumented
public class PermissionMicPhoneSettingDialog extends BaseFragmentDialog {
    private DialogMicPhoneSettingBinding binding;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_mic_phone_setting;
    }

    private void setupClickListener(){
        // The lambda brackets the handler with the enter and exit instrumentation calls, so
        // onSettingsClick itself carries no instrumentation and can be called directly.
        binding.textView.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            onSettingsClick(v);
            NBSActionInstrumentation.onClickEventExit();
        });
    }

    public void onSettingsClick(View view){
        // Opens the app details settings first, then dismisses. No listener or analytics call is
        // made, so callers learn of the choice only through the dialog closing.
        PermissionUtils.launchAppDetailsSettings();
        dismissInternal();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        binding = DialogMicPhoneSettingBinding.inflate(inflater, container, false);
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
