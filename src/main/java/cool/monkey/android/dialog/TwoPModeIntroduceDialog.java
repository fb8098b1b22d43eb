/*
 * A dialog fragment that shows the introduction layout and closes when its text is tapped.
 * onCreateView inflates the binding, then onViewCreated attaches the close handler to it. The
 * lifecycle overrides wrap their super calls in instrumentation begin and end markers.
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
import cool.monkey.android.databinding.DialogTwoPIntroduceBinding;

@NBSInstrumented
public class TwoPModeIntroduceDialog extends BaseFragmentDialog {

    /**
     * Set in onCreateView and read in onViewCreated, which the fragment framework calls
     * afterwards.
     */
    private DialogTwoPIntroduceBinding binding;

    /**
     * Names the same layout that onCreateView inflates through the binding.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_two_p_introduce;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        binding = DialogTwoPIntroduceBinding.inflate(inflater, container, false);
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
        // Tapping the introduction text dismisses the dialog.
        binding.introduceText.setOnClickListener(this::handleCloseClick);
    }

    private void handleCloseClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
