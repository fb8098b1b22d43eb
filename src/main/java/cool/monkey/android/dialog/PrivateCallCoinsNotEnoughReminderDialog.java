/*
 * Tells the user they lack coins for a private call. It shows the required amount with a coin icon
 * and the number tinted, and offers to open the currency page or cancel. It does not override
 * onCreateView; onViewCreated binds to the view the base class built, builds the styled message,
 * then wires the clicks. setRequiredCoins must be called before the view is created, because the
 * amount is read only there.
 */
package cool.monkey.android.dialog;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.Nullable;

import cool.monkey.android.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.databinding.DialogPcPcgCoinsNotEnoughReminderBinding;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.StringUtils;

@NBSInstrumented
public class PrivateCallCoinsNotEnoughReminderDialog extends BaseFragmentDialog {
    private DialogPcPcgCoinsNotEnoughReminderBinding binding;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pc_pcg_coins_not_enough_reminder;
    }

    /**
     * Default used when the setter is not called; it fills the formatted message and is the
     * substring that gets tinted.
     */
    private int requiredCoins = 60;

    private void setupClickListeners(){
        // The title text acts as cancel and the message text as the recharge action.
        binding.titleText.setOnClickListener(this::onCancelClick);
        binding.messageText.setOnClickListener(this::onRechargeClick);
    }

    public void onRechargeClick(View v){
        NBSActionInstrumentation.onClickEventEnter(v);
        // A rapid second tap returns early but still closes the instrumentation event, so enter
        // and exit stay paired.
        if (ClickGuard.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Opens the currency page with the insufficient-coins source tag, then dismisses.
        ActivityNavigator.openCurrencyPage(getActivity(),"answer_call_insufficient_coins");
        dismissInternal();
        NBSActionInstrumentation.onClickEventExit();
    }

    public void onCancelClick(View v){
        NBSActionInstrumentation.onClickEventEnter(v);
        if (ClickGuard.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        dismissInternal();
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setRequiredCoins(int requiredCoins) {
        this.requiredCoins = requiredCoins;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding= DialogPcPcgCoinsNotEnoughReminderBinding.bind(view);

        Drawable drawable = ResourceUtils.getDrawableById(R.drawable.ic_coins);
        String text = ResourceUtils.getFormattedString(R.string.coins_not_enough_message,requiredCoins);
        // Icon size is 20sp in pixels times 1.2, truncated; for example, if spToPixel(20) returns
        // 60, the size is 72.
        int textSize = (int) (DimenUtils.spToPixel(20)*1.2);
        // The [coins] placeholder in the formatted text is replaced by the coin drawable at that
        // size.
        CharSequence charSequence = StringUtils.spanDrawable(drawable, "[coins]", text, textSize);

        // 创建 SpannableStringBuilder 用于设置样式
        SpannableStringBuilder builder = new SpannableStringBuilder(charSequence);

        // 构造需要设置样式的字符串
        String stringToStyle = String.valueOf(requiredCoins);
        // Only the first occurrence of the amount's digits in the whole text is matched and
        // tinted.
        int startIndex = charSequence.toString().indexOf(stringToStyle);

        // If the digits are not found, confirmText keeps the text from the layout, because setText
        // runs only inside this branch.
        if (startIndex != -1) {
            // 设置样式：将字符串文本颜色设置为紫色
            ForegroundColorSpan purpleSpan = new ForegroundColorSpan(ResourceUtils.getColorById(R.color.color_AC26FF));
            builder.setSpan(purpleSpan, startIndex, startIndex + stringToStyle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 设置结果到 TextView
            binding.confirmText.setText(builder);
        }

        setupClickListeners();
    }
}
