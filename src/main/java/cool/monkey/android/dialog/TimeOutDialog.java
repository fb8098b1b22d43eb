/*
 * Two-button dialog in which confirm and cancel both end in dismissAndNotify. That method
 * dismisses the dialog and then calls TimeOutListener.onTimeOut if a listener is set, so the
 * listener fires the same way for either button. isHostStateSaved returns the dismissAllowed flag,
 * which the caller sets through setDismissAllowed. Lifecycle overrides bracket their super calls
 * with instrumentation markers.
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
import cool.monkey.android.databinding.DialogTimeOutBinding;

@NBSInstrumented
public class TimeOutDialog extends BaseFragmentDialog {
    private DialogTimeOutBinding binding;
    /**
     * Defaults to false and changes only through setDismissAllowed; the base class reads it
     * through isHostStateSaved.
     */
    private boolean dismissAllowed;
    /**
     * Optional; when null, both buttons only dismiss.
     */
    private TimeOutListener timeOutListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_time_out;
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
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    private void setUpClickListeners() {
        // The instrumentation calls sit in the lambdas, so the handler methods carry none.
        binding.confirmButton.setOnClickListener(e -> {
            NBSActionInstrumentation.onClickEventEnter(e);
            onConfirmClick(e);
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.cancelButton.setOnClickListener(e -> {
            NBSActionInstrumentation.onClickEventEnter(e);
            onCancelClick(e);
            NBSActionInstrumentation.onClickEventExit();
        });
    }

    @Override
    protected boolean isHostStateSaved() {
        return dismissAllowed;
    }

    public void onConfirmClick(View view) {
        dismissAndNotify();
    }

    public void dismissAndNotify() {
        // Dismissal is requested before the listener runs, so the listener sees the dialog already
        // closing.
        dismissInternal();
        if(timeOutListener != null){
            timeOutListener.onTimeOut();
        }
    }

    public void onCancelClick(View view) {
        dismissAndNotify();
    }

    /**
     * Whatever is set here is what isHostStateSaved reports to the base class.
     */
    public void setDismissAllowed(boolean dismissAllowed) {
        this.dismissAllowed = dismissAllowed;
    }

    public void setTimeOutListener(TimeOutListener timeOutListener) {
        this.timeOutListener = timeOutListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        // attachToRoot is false because the fragment framework attaches the returned root.
        binding = DialogTimeOutBinding.inflate(inflater, container, false);
        RelativeLayout root = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public interface TimeOutListener {
        void onTimeOut();
    }

}
