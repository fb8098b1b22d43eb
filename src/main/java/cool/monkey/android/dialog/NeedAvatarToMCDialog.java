/*
 * Shows a prompt layout with two buttons, and each of them only closes the dialog. The reload
 * button first hides the soft keyboard from the activity's window when an activity is attached.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.util.ActivityNavigator;

@NBSInstrumented
public class NeedAvatarToMCDialog extends BaseFragmentDialog {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_need_avatar_from_mc_entry;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Despite its id, this button only hides the keyboard and closes the dialog; the activity
        // null check covers a dialog already detached.
        View mReloadBtn = view.findViewById(R.id.bt_reload);
        mReloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                FragmentActivity act = getActivity();
                if (act != null) {
                    cool.monkey.android.helper.KeyboardVisibilityDetector.hideKeyboard(act, act.getWindow().getDecorView());
                }
                dismissInternal();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        View mClose = view.findViewById(R.id.iv_close);
        mClose.setOnClickListener(this::onDismissClick);
    }

    /**
     * The close icon skips hiding the keyboard and only closes the dialog.
     */
    private void onDismissClick(View viewClicked) {
        NBSActionInstrumentation.onClickEventEnter(viewClicked);
        dismissInternal();
        NBSActionInstrumentation.onClickEventExit();
    }
}
