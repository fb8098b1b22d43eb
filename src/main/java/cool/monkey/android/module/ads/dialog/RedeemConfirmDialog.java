/*
 * Confirmation dialog for a redeem action. setConfirmInfo must run before the view is created,
 * because onViewCreated reads the message and listener it stores. The message gets inline 16 dp
 * icons in place of its placeholder tokens, the title acts as the confirm button and the icon only
 * dismisses the dialog.
 */
package cool.monkey.android.module.ads.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.databinding.DialogRedeemConfirmBinding;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.TextSpans;

@NBSInstrumented
public class RedeemConfirmDialog extends BaseFragmentDialog {

    private DialogRedeemConfirmBinding binding;
    private String message;
    private ConfirmListener confirmListener;

    /**
     * The format string receives totalCount first and remainCount second.
     */
    public void setConfirmInfo(int remainCount, int totalCount, ConfirmListener listener) {
        message = ResourceUtils.getFormattedString(R.string.ads_reward_redeem_confirm_message, totalCount, remainCount);
        confirmListener = listener;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DialogRedeemConfirmBinding.bind(view);
        binding.message.setText(message);
        // Token replacement works on the text already set, so it must come after setText.
        TextSpans.replaceWithImage(binding.message, "[pointspic]", R.drawable.app_icon_coins_242x242,
                DimenUtils.dpToPixel(16.0F), DimenUtils.dpToPixel(16.0F));
        TextSpans.replaceWithImage(binding.message, "[coin]", R.drawable.app_icon_points,
                DimenUtils.dpToPixel(16.0F), DimenUtils.dpToPixel(16.0F));

        binding.title.setOnClickListener(v -> {
            // With no listener, a tap on the title does nothing and does not dismiss. A double tap
            // is dropped by the guard.
            if (confirmListener != null && !ClickGuard.isDoubleClick()) {
                confirmListener.onConfirm();
                dismissInternal();
            }
        });

        binding.icon.setOnClickListener(v -> {
            if (ClickGuard.isDoubleClick()) {
                return;
            }
            dismissInternal();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_redeem_confirm;
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
