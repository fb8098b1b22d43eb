/*
 * Asks the user to confirm spending gems on a private call and chooses between sending and
 * recharging from the current gem balance. onViewCreated binds to the base class's view, formats a
 * message that includes requiredGems and extraText, swaps the [gem] placeholder for an icon, and
 * tints the amount. It then labels the action button Send or Recharge and wires the clicks. The
 * setters must run before the view is created; the listener is read only at click time. On
 * confirm, the balance is checked again to either report onSendConfirmed or open the currency page
 * and report onRechargeRequested.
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
import cool.monkey.android.databinding.DialogPcReminderBinding;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.StringUtils;

@NBSInstrumented
public class PrivateCallReminderDialog extends BaseFragmentDialog {
    private DialogPcReminderBinding binding;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pc_reminder;
    }

    /**
     * onSendConfirmed fires when the balance covers requiredGems at click time;
     * onRechargeRequested fires with code 3 after the currency page has been opened.
     */
    public interface ReminderListener {
        void onSendConfirmed();

        void onRechargeRequested(int errorCode);
    }

    /**
     * Default price when the setter is not called; used both in the message and in each balance
     * comparison.
     */
    private int requiredGems = 60;
    /**
     * Passed as the second format argument of the message, so it has to be set before the view is
     * created.
     */
    private String extraText;
    private ReminderListener listener;
    private void setupClickListeners(){
        binding.titleText.setOnClickListener(this::onCancelClick);
        binding.messageText.setOnClickListener(this::onConfirmClick);
    }

    public void onConfirmClick(View v){
        NBSActionInstrumentation.onClickEventEnter(v);
        if (ClickGuard.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // The balance is read again at click time, so the branch can differ from the label chosen
        // in onViewCreated; for example, 50 gems against 60 required takes the recharge branch.
        if (CurrentUserManager.getInstance().getGems()>=requiredGems){
            if (listener!=null){
                listener.onSendConfirmed();
            }
        }else{
            ActivityNavigator.openCurrencyPage(getActivity(),"convo_to_pc");
            if (listener!=null){
                listener.onRechargeRequested(3);
            }
        }
        // Reached on both branches, so the dialog always closes after a non-duplicate confirm tap.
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

    public void setRequiredGems(int requiredGems) {
        this.requiredGems = requiredGems;
    }
    public void setListener(ReminderListener listener) {
        this.listener = listener;
    }
    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding= DialogPcReminderBinding.bind(view);
        Drawable drawable = ResourceUtils.getDrawableById(R.drawable.ic_coins);
        String text = ResourceUtils.getFormattedString(R.string.send_gems_to_pc,requiredGems,extraText);
        int textSize = (int) (DimenUtils.spToPixel(20)*1.2);
        // The [gem] placeholder in the formatted message is replaced by the coin drawable, sized
        // at 1.2 times 20sp in pixels.
        CharSequence charSequence = StringUtils.spanDrawable(drawable, "[gem]", text, textSize);

        // 创建 SpannableStringBuilder 用于设置样式
        SpannableStringBuilder builder = new SpannableStringBuilder(charSequence);

        // 构造需要设置样式的字符串
        String stringToStyle = String.valueOf(requiredGems);
        // Only the first match of the amount's digits is tinted; if there is none, confirmText
        // keeps its layout text.
        int startIndex = charSequence.toString().indexOf(stringToStyle);

        if (startIndex != -1) {
            // 设置样式：将字符串文本颜色设置为紫色
            ForegroundColorSpan purpleSpan = new ForegroundColorSpan(ResourceUtils.getColorById(R.color.color_AC26FF));
            builder.setSpan(purpleSpan, startIndex, startIndex + stringToStyle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 设置结果到 TextView
            binding.confirmText.setText(builder);
        }

        // The label reflects the balance when the view is built: Send when gems are at least
        // requiredGems, otherwise Recharge; exactly 60 of 60 shows Send.
        if (CurrentUserManager.getInstance().getGems()>=requiredGems){
            binding.messageText.setText(ResourceUtils.getStringById(R.string.send));
        }else{
            binding.messageText.setText(ResourceUtils.getStringById(R.string.recharge));
        }
        setupClickListeners();
    }
}
