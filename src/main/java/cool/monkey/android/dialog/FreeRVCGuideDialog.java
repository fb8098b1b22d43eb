/*
 * Guide dialog that records pay statistics: one impression on each resume, and a "close" or
 * "confirm" click event. The image and the container both close it, the text confirms it, and all
 * three dismiss it. The binding is inflated in onCreateView, and listeners are attached in
 * onViewCreated after it exists.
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
import cool.monkey.android.databinding.DialogFreeRvcGuideBinding;
import cool.monkey.android.stats.PayStats;

@NBSInstrumented
public class FreeRVCGuideDialog extends BaseFragmentDialog {

    DialogFreeRvcGuideBinding binding;

    private void bindClickListeners() {
        // The image and the outer container both count as closing.
        binding.image.setOnClickListener((view) -> {
            NBSActionInstrumentation.onClickEventEnter(view);
            onCloseClick(view);
            NBSActionInstrumentation.onClickEventExit();
        });

        binding.container.setOnClickListener((view) -> {
            NBSActionInstrumentation.onClickEventEnter(view);
            onCloseClick(view);
            NBSActionInstrumentation.onClickEventExit();
        });

        // Only the text counts as confirming.
        binding.text.setOnClickListener((view) -> {
            NBSActionInstrumentation.onClickEventEnter(view);
            onConfirmClick(view);
            NBSActionInstrumentation.onClickEventExit();
        });

    }

    public void onCloseClick(View view) {
        // Dismisses before logging here, while confirm logs first; both record one event per tap.
        dismissInternal();
        PayStats.logGuideGenderOptionClick("close");
    }

    public void onConfirmClick(View view) {
        PayStats.logGuideGenderOptionClick("confirm");
        dismissInternal();
    }

    @Override
    protected int getThemeResId() {
        return R.style.BaseDialogFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        binding = DialogFreeRvcGuideBinding.inflate(inflater, container, false);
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
        // Logged after super.onResume on each resume, so coming back to the dialog from the
        // background records another impression.
        PayStats.logGuideGenderOption();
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
        return R.layout.dialog_free_rvc_guide;
    }
}
