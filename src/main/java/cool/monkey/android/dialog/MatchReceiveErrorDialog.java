/*
 * Shows a match-receive error in which firstText and the container both end the same way.
 * finishWithResult dismisses the dialog and then calls the optional ErrorActionListener. Callers
 * set the listener and the dismissible flag before a tap, and the flag is what isHostStateSaved
 * returns.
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
import cool.monkey.android.databinding.DialogMatchReceiveErrorBinding;

@NBSInstrumented
public class MatchReceiveErrorDialog extends BaseFragmentDialog {

    private DialogMatchReceiveErrorBinding binding;

    /**
     * Method references go straight to the public handlers, which do their own instrumentation
     * enter and exit bracketing.
     */
    private void bindClickListeners() {
        binding.firstText.setOnClickListener(this::onPositiveClick);
        binding.container.setOnClickListener(this::onSecondaryClick);
    }

    /**
     * False unless setDismissible(true) is called.
     */
    private boolean dismissible;

    @Override
    protected boolean isHostStateSaved() {
        return dismissible;
    }

    public void onPositiveClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        finishWithResult();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The dismiss is requested before the listener runs; a null listener means the tap only closes
     * the dialog.
     */
    public void finishWithResult() {
        dismissInternal();
        if (listener != null) {
            listener.onErrorAction();
        }
    }

    /**
     * Same outcome as onPositiveClick, so the listener cannot tell which area was tapped.
     */
    public void onSecondaryClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        finishWithResult();
        NBSActionInstrumentation.onClickEventExit();
    }

    private ErrorActionListener listener;

    public void setListener(ErrorActionListener listener) {
        this.listener = listener;
    }

    public void setDismissible(boolean dismissible) {
        this.dismissible = dismissible;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this , container);
        // Inflated with attachToParent false because the returned root is attached by the fragment
        // framework.
        binding = DialogMatchReceiveErrorBinding.inflate(inflater, container, false);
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
        return R.layout.dialog_match_receive_error;
    }

    /**
     * A single callback with no arguments.
     */
    public interface ErrorActionListener {
        void onErrorAction();
    }
}
