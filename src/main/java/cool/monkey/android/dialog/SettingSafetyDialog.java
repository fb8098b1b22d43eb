/*
 * Shows a safety and legal menu as a fragment dialog. Its buttons either open fixed web pages in
 * WebViewActivity or start the account-deletion activity. onCreateView inflates and stores the
 * view binding, and onViewCreated then attaches one listener per button, so the binding has to
 * exist before the listeners are wired. The four link handlers share openUrl, and the close
 * handler delegates to dismissInternal from BaseFragmentDialog. Each lifecycle override brackets
 * its superclass call with instrumentation begin and end markers.
 */
package cool.monkey.android.dialog;

import android.app.Dialog;
import android.content.Intent;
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
import cool.monkey.android.activity.DeleteAccountStartActivity;
import cool.monkey.android.activity.WebViewActivity;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.databinding.DialogSafetyBinding;

@NBSInstrumented
public class SettingSafetyDialog extends BaseFragmentDialog {
    /**
     * Assigned in onCreateView and read by setUpClickListeners; it is null until the fragment's
     * view has been inflated.
     */
    private DialogSafetyBinding binding;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_safety;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after super so the base class finishes its own view setup first; it depends on
        // binding, which onCreateView has already assigned earlier in the fragment lifecycle.
        setUpClickListeners();
    }

    @Override
    public void onResume() {
        // The begin and end markers surround super.onResume so the measured span covers the
        // superclass work.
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

    /**
     * Each button gets a method reference rather than a lambda, so each handler method carries its
     * own click enter and exit instrumentation.
     */
    private void setUpClickListeners() {
        binding.closeButton.setOnClickListener(this::onCloseClick);
        binding.termsButton.setOnClickListener(this::onTermsClick);
        binding.privacyButton.setOnClickListener(this::onPrivacyClick);
        binding.safetyButton.setOnClickListener(this::onSafetyClick);
        binding.communityButton.setOnClickListener(this::onCommunityClick);
        binding.deleteAccountButton.setOnClickListener(this::onDeleteAccountClick);
    }

    /**
     * Builds an explicit intent for WebViewActivity with the page address under this extra key;
     * the receiving activity has to read the same key for the page to load.
     */
    public void openUrl(String url) {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("INTENT_TO_WEBVIEW_ACTIVITY_WITH_URL", url);
        startActivity(intent);
    }

    /**
     * The exit marker follows openUrl, so the instrumented click span includes starting the web
     * view activity.
     */
    public void onCommunityClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        String url = "https://app.example/community";
        openUrl(url);
        NBSActionInstrumentation.onClickEventExit();
    }

    public void onDeleteAccountClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // The deletion activity is started only while the fragment is attached to an activity;
        // otherwise the tap does nothing beyond the instrumentation calls.
        if (getActivity() != null) {
            startActivity(new Intent(getActivity(), DeleteAccountStartActivity.class));
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void onCloseClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        dismissInternal();
        NBSActionInstrumentation.onClickEventExit();
    }

    public void onPrivacyClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        String url = "https://app.example/privacy";
        openUrl(url);
        NBSActionInstrumentation.onClickEventExit();
    }

    public void onSafetyClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        String url = "https://app.example/safety";
        openUrl(url);
        NBSActionInstrumentation.onClickEventExit();
    }

    public void onTermsClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        String url = "https://app.example/terms";
        openUrl(url);
        NBSActionInstrumentation.onClickEventExit();
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Reuses the dialog built by the base class and only sets the window animation style in
        // the attributes obtained from its window.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.windowAnimations = 2132017460;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        // attachToRoot is false because the fragment framework adds the returned root view to the
        // container itself.
        binding = DialogSafetyBinding.inflate(inflater, container, false);
        RelativeLayout root = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
