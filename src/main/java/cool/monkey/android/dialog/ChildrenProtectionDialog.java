/*
 * Tells the user about a child-protection time ban and offers an appeal, in a dialog that slides
 * in from the bottom. setParams stores the category, source tag and ban end time before the dialog
 * is shown. onViewCreated picks the message from the end time and wires both buttons, and each
 * button dismisses the dialog. The appeal button first opens the appeal screen with the category
 * and tag.
 */
package cool.monkey.android.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.databinding.DialogChildrenProtectionBinding;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ResourceUtils;

@NBSInstrumented
public class ChildrenProtectionDialog extends BaseFragmentDialog {
    private DialogChildrenProtectionBinding binding;
    private String sourceTag;
    /**
     * Passed unchanged to the appeal screen, and it stays 0 if setParams is never called.
     */
    private int category = 0;
    private long endTime;

    @Override
    protected int getLayoutId() {
        // No layout id is given, because onCreateView inflates the layout through its binding.
        return 0;
    }

    /**
     * Must be called before the view is created: onViewCreated reads endTime, and the appeal click
     * reads category and sourceTag.
     */
    public void setParams(int category, String sourceTag, long endTime) {
        this.category = category;
        this.sourceTag = sourceTag;
        this.endTime = endTime;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.windowAnimations = R.style.dialog_bottom_animation;
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        binding = DialogChildrenProtectionBinding.inflate(inflater, container, false);
        FrameLayout root = binding.getRoot();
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
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String text = ResourceUtils.getStringById(R.string.common_child_protection_dialog_time_ban);
        // Any endTime above 0 becomes the format argument of the timed message, while 0 or a
        // negative value keeps the untimed text.
        if (endTime > 0) {
            text = ResourceUtils.getFormattedString(R.string.common_child_protection_dialog_time_ban_with_time, endTime);
        }
        binding.messageText.setText(text);
        binding.appealButton.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            // Opens the appeal screen before dismissing, using the host activity obtained at the
            // moment of the click.
            ActivityNavigator.openChildAppeal(getActivity(), category, sourceTag);
            dismiss();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.closeButton.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            dismiss();
            NBSActionInstrumentation.onClickEventExit();
        });
    }
}
