/*
 * Two-choice alert for leaving a group: one option runs the confirm callback and closes, the other
 * only closes. The layout comes from view binding in onCreateView, and click handlers are attached
 * in onViewCreated once the binding exists. The lifecycle overrides add NBS timing calls around
 * the base calls.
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
import cool.monkey.android.databinding.DialogExitGroupAlertBinding;

@NBSInstrumented
public class ExitGroupAlertDialog extends BaseFragmentDialog {

    /**
     * Set in onCreateView and null before it, so bindClickListeners can only run after that.
     */
    DialogExitGroupAlertBinding binding;
    /**
     * Optional; without it, confirming just closes the dialog.
     */
    private ConfirmListener confirmListener;

    public interface ConfirmListener {
        void onConfirm();
    }

    private void bindClickListeners() {

        binding.secondText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // The callback runs before the dialog closes.
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                dismissInternal();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        binding.firstText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // Cancel path: closes without calling the listener.
                dismissInternal();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        binding = DialogExitGroupAlertBinding.inflate(inflater, container, false);
        RelativeLayout root = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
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
        return R.layout.dialog_exit_group_alert;
    }
}
