/*
 * Shows one of three guide image-and-title pairs and closes when its confirm button is tapped. The
 * caller picks the pair with setType before showing the dialog. onViewCreated then fills the views
 * through updateContent and attaches the confirm listener. The required field is what
 * isHostStateSaved reports.
 */
package cool.monkey.android.dialog;

import android.content.DialogInterface;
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
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.databinding.DialogAddTimeGuideBinding;
import cool.monkey.android.util.ResourceUtils;

@NBSInstrumented
public class AddTimeGuideDialog extends BaseFragmentDialog {

    private DialogAddTimeGuideBinding binding;


    private int type;
    private boolean required;

    private void bindListeners() {
        binding.confirmButton.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            onConfirmClick(v);
            NBSActionInstrumentation.onClickEventExit();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_add_time_guide;
    }

    @Override
    protected boolean isHostStateSaved() {
        return required;
    }

    /**
     * Set before the dialog is shown; updateContent reads it when the view is created.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Types 1, 2 and 3 select the matching drawable and title string. Any other value, including
     * the default 0, leaves whatever the layout itself defines. Call this only after onCreateView,
     * because the field checks do not guard against a null binding.
     */
    public void updateContent() {
        if (binding.guideImage != null && binding.titleText != null) {
            if (type == 1) {
                binding.guideImage.setImageDrawable(ResourceUtils.getDrawableById(R.drawable.add_time_guide1));
                binding.titleText.setText(ResourceUtils.getStringById(R.string.add_time_guide_title1));
            } else if (type == 2) {
                binding.guideImage.setImageDrawable(ResourceUtils.getDrawableById(R.drawable.add_time_guide2));
                binding.titleText.setText(ResourceUtils.getStringById(R.string.add_time_guide_title2));
            } else if (type == 3) {
                binding.guideImage.setImageDrawable(ResourceUtils.getDrawableById(R.drawable.add_time_guide3));
                binding.titleText.setText(ResourceUtils.getStringById(R.string.add_time_guide_title3));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        // Keeps the binding so that updateContent and bindListeners can reach the views later.
        binding = DialogAddTimeGuideBinding.inflate(inflater, container, false);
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
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Content is filled in before the confirm listener is attached, and both steps need the
        // binding made in onCreateView.
        updateContent();
        bindListeners();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Confirm does nothing but close the dialog through the base class.
     */
    public void onConfirmClick(View v) {
        dismissInternal();
    }

}
