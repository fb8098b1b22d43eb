/*
 * Shows a fixed layout as a fragment dialog and handles no buttons itself. onCreateView inflates
 * and stores the binding, and onViewCreated then attaches the only listener, on the content
 * layout. Lifecycle overrides bracket their super calls with instrumentation markers.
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
import cool.monkey.android.databinding.DialogTwoPInOnePBinding;

@NBSInstrumented
public class TwoPInviteInOnePDialog extends BaseFragmentDialog {
    /**
     * Assigned in onCreateView and read in onViewCreated, which the fragment lifecycle calls
     * afterwards.
     */
    private DialogTwoPInOnePBinding binding;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_two_p_in_one_p;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        // attachToRoot is false because the fragment framework adds the returned root itself.
        binding = DialogTwoPInOnePBinding.inflate(inflater, container, false);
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
        // Consumes clicks without further action
        binding.contentLayout.setOnClickListener(e -> {
            // Enter and exit run back to back, so these taps are still recorded like any other
            // click.
            NBSActionInstrumentation.onClickEventEnter(e);
            NBSActionInstrumentation.onClickEventExit();
        });
    }
}
