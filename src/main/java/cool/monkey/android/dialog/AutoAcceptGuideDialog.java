/*
 * Invites the user to turn on auto accept, with the message text chosen by type. Each time the
 * view is created, the dialog stores the show time in per-account preferences, turns off the
 * per-account show flag and logs a show event. The confirm button notifies the caller's
 * ConfirmListener and logs a click event, while the close button only dismisses.
 */
package cool.monkey.android.dialog;

import analytics.EventTracker;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrario.datawarehouse.util.TimeUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.databinding.DialogAutoAcceptAlertBinding;
import cool.monkey.android.util.SharedPrefs;

@NBSInstrumented
public class AutoAcceptGuideDialog extends BaseFragmentDialog {

    public static int TYPE_FIRST = 1;
    public static int TYPE_SECOND = 2;
    private DialogAutoAcceptAlertBinding binding;
    private int type;


    private ConfirmListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_auto_accept_alert;
    }


    /**
     * Does not dismiss the dialog, so closing after confirm is left to the listener. The click
     * event is logged even when no listener is set.
     */
    private void onConfirm() {
        if (listener != null) {
            listener.onConfirm();
        }
        EventTracker.of("auto_accept_turn_on_guide_click").put("auto_accept_click_type", String.valueOf(type)).trackAll();
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds to the view that was already created instead of inflating a new one.
        binding = DialogAutoAcceptAlertBinding.bind(view);

        binding.closeButton.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            dismiss();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.confirmButton.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            onConfirm();
            NBSActionInstrumentation.onClickEventExit();
        });

        // Only TYPE_FIRST gets the first message; every other value, including an unset 0, gets
        // the second. setType must therefore be called before the view is created.
        binding.messageText.setText(type== TYPE_FIRST ? R.string.you_can_choose_to_turn_on_auto_accept_to_phone_automatically_get_matches :
                R.string.auto_accept_can_phone_get_auto_accept);

        // Both preference writes run each time the view is created, so a recreated dialog records
        // a fresh show time.
        SharedPrefs.getInstance().putLongForAccount("LAST_SHOW_AUTO_ACCEPT_GUIDE_TIME", TimeUtil.getCurrentTimeMillis());
        SharedPrefs.getInstance().putBooleanForAccount("ENABLE_SHOW_AUTO_ACCEPT_GUIDE_TIME", false);


        EventTracker.of("auto_accept_turn_on_guide_show").put("auto_accept_show_type", String.valueOf(type)).trackAll();
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
