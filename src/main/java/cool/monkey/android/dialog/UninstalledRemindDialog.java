/*
 * A reminder dialog that shows a caller-supplied message, with confirm and close buttons that both
 * just dismiss it. setContent stores the message, and onResume pushes it into the text view rather
 * than doing so at creation.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.databinding.DialogUninstalledRemindBinding;

@NBSInstrumented
public class UninstalledRemindDialog extends BaseFragmentDialog {
    public void onDismissClick() {
        dismissInternal();
    }

    private String message;

    /**
     * Call this before the dialog resumes; a later call shows up only on the next onResume.
     */
    public void setContent(String content) {
        message = content;
    }

    private DialogUninstalledRemindBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogUninstalledRemindBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The text is set on every resume, so a message changed while the dialog was paused
        // appears when it returns.
        if(binding.messageText!=null){
            binding.messageText.setText(message);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindClickListeners();
    }


    private void bindClickListeners() {

        // Both buttons go through onDismissClick, so any change to dismissal there affects each of
        // them.
        binding.confirmButton.setOnClickListener(v->{
            onDismissClick();
        });

        binding.closeButton.setOnClickListener(v->{
            onDismissClick();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_uninstalled_remind;
    }
}
