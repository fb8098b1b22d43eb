/*
 * Full-screen dialog of links. A close button, four web pages opened through WebViewActivity with
 * the URL passed as an intent extra, and a delete-account entry that starts
 * DeleteAccountStartActivity. The binding is inflated in onCreateView and the click handlers are
 * attached in onViewCreated, which runs after it, so the buttons exist when they are wired. Each
 * lifecycle callback and click handler wraps its real work in paired instrumentation begin/end or
 * enter/exit calls.
 */
package cool.monkey.android.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
public class SafetyDialog extends BaseFragmentDialog {

    /**
     * Set in onCreateView and null before that, so it is only touched from onViewCreated onward.
     */
    private DialogSafetyBinding binding;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_safety;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Only the window animation style is changed here; the rest of the dialog comes from the
        // base class.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DIALOG_ANIM_STYLE_FULL;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The begin/end pair brackets inflation; keep any new view setup between them.
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        binding = DialogSafetyBinding.inflate(inflater, container, false);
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

        // Needs the binding from onCreateView, which has already run by this point.
        bindClickListeners();
    }

    private void bindClickListeners() {
        // Method references tie each button to a public handler below, so a handler can also be
        // called directly with a view.
        binding.closeButton.setOnClickListener(this::onCloseClick);
        binding.termsButton.setOnClickListener(this::onTermsClick);
        binding.privacyButton.setOnClickListener(this::onPrivacyClick);
        binding.safetyButton.setOnClickListener(this::onSafetyClick);
        binding.communityButton.setOnClickListener(this::onCommunityClick);
        binding.deleteAccountButton.setOnClickListener(this::onDeleteAccountClick);
    }


    public void openWebPage(String url) {
        // Any change to the extra key must be matched wherever WebViewActivity reads it.
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("INTENT_TO_WEBVIEW_ACTIVITY_WITH_URL", url);
        startActivity(intent);
    }

    public void onCommunityClick(View view) {
        // Enter and exit bracket every click handler; keep them paired when editing a handler's
        // body.
        NBSActionInstrumentation.onClickEventEnter(view);
        openWebPage("https://site.example/community");
        NBSActionInstrumentation.onClickEventExit();
    }


    public void onDeleteAccountClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // Skips the launch when the dialog is not attached to an activity, since the intent uses
        // the activity as its context.
        if (getActivity() != null) {
            startActivity(new Intent(getActivity(), DeleteAccountStartActivity.class));
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void onCloseClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // Closes through the base class's internal dismiss rather than dismiss().
        dismissInternal();
        NBSActionInstrumentation.onClickEventExit();
    }

    public void onTermsClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        openWebPage("https://site.example/terms");
        NBSActionInstrumentation.onClickEventExit();
    }

    public void onPrivacyClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        openWebPage("https://site.example/privacy");
        NBSActionInstrumentation.onClickEventExit();
    }

    public void onSafetyClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        openWebPage("https://site.example/safety");
        NBSActionInstrumentation.onClickEventExit();
    }
}
