/*
 * Shows a match-request error in which firstText (retry) and the container (cancel) both lead to
 * notifyResult. That method dismisses the dialog and reports the configured retryable flag to the
 * optional RequestErrorListener. Callers set retryable, dismissible and the listener before the
 * dialog is tapped, and which area was tapped does not change what the listener receives.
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
import cool.monkey.android.databinding.DialogMatchRequestErrorBinding;

@NBSInstrumented
public class MatchRequestErrorDialog extends BaseFragmentDialog {

    private DialogMatchRequestErrorBinding binding;
    /**
     * Starts as true, so the listener receives true unless setRetryable(false) was called first.
     */
    private boolean retryable = true;

    /**
     * Each lambda wraps its handler in instrumentation enter and exit calls so the click is
     * recorded.
     */
    private void bindClickListeners() {
        binding.firstText.setOnClickListener(view -> {
            NBSActionInstrumentation.onClickEventEnter(view);
            onRetryClick(view);
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.container.setOnClickListener(view -> {
            NBSActionInstrumentation.onClickEventEnter(view);
            onCancelClick(view);
            NBSActionInstrumentation.onClickEventExit();
        });
    }

    /**
     * False by default and returned from isHostStateSaved.
     */
    private boolean dismissible;

    @Override
    protected boolean isHostStateSaved() {
        return dismissible;
    }

    public void onRetryClick(View view) {
        notifyResult();
    }

    /**
     * The dismiss is requested before the listener is notified; for example, after
     * setRetryable(false), tapping either area calls onRequestErrorAction(false).
     */
    public void notifyResult() {
        dismissInternal();
        if (listener != null) {
            listener.onRequestErrorAction(retryable);
        }
    }

    /**
     * Reports the same retryable value as onRetryClick, so cancel and retry are indistinguishable
     * to the listener.
     */
    public void onCancelClick(View view) {
        notifyResult();
    }

    public void setRetryable(boolean retryable) {
        this.retryable = retryable;
    }

    private RequestErrorListener listener;

    public void setListener(RequestErrorListener listener) {
        this.listener = listener;
    }

    public void setDismissible(boolean dismissible) {
        this.dismissible = dismissible;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this , container);
        // Inflated with attachToParent false because the fragment framework attaches the returned
        // root.
        binding = DialogMatchRequestErrorBinding.inflate(inflater, container, false);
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

        bindClickListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_match_request_error;
    }

    /**
     * The argument carries the dialog's configured flag, not the button the user chose.
     */
    public interface RequestErrorListener {
        void onRequestErrorAction(boolean retryable);
    }

}
