/*
 * Error dialog that shows a single message and, when confirmed, leaves the current screen and asks
 * the app to switch to its home tab. The message must be set with setMessage before the view is
 * created, because onViewCreated copies it into the binding once. The layout is inflated through
 * view binding in onCreateView, and the lifecycle overrides wrap the base calls with NBS timing
 * calls.
 */
package cool.monkey.android.dialog;

import android.app.Activity;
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
import cool.monkey.android.base.BaseActivity;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.databinding.DialogCommonErrorBinding;
import cool.monkey.android.event.SwitchToHomeTabEvent;
import cool.monkey.android.mvp.video.view.VideoChatActivity;
import cool.monkey.android.util.ClickGuard;

@NBSInstrumented
public class CommonErrorDialog extends BaseFragmentDialog {

    private DialogCommonErrorBinding binding;

    /**
     * Empty default leaves the message blank if setMessage is never called.
     */
    private String message = "";

    private void bindClickListeners() {
        // The title view is the confirm target.
        binding.titleView.setOnClickListener(this::onConfirmClick);
    }

    public void onConfirmClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // Repeated taps inside ClickGuard's window are ignored; exit is still reported so enter
        // and exit stay paired.
        if (ClickGuard.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        Activity activity = BaseActivity.getCurrentActivity();
        // With no current activity nothing happens and the dialog stays open.
        if (activity != null) {
            // The video chat screen is kept; any other current activity is finished. In both cases
            // the dialog is dismissed and the home-tab event posted.
            if (!(activity instanceof VideoChatActivity)) {
                activity.finish();
            }
            dismissInternal();
            new SwitchToHomeTabEvent().post();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        binding = DialogCommonErrorBinding.inflate(inflater, container, false);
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
        binding.messageView.setText(message);
        // Lets the back key close the dialog.
        setDismissOnBack(true);
        bindClickListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_common_error;
    }
}
