/*
 * Dialog that asks the user to confirm an automatic pass. Tapping firstText runs onPassConfirmed,
 * which drops rapid repeat taps, closes the dialog through the base hideDialog path and then
 * notifies the listener.
 */
package cool.monkey.android.module.carddiscover.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.databinding.DialogSwipeAutoPassBinding;
import cool.monkey.android.util.ClickGuard;

@NBSInstrumented
public class SwipeAutoPassDialog extends SwipeBaseDialog {

  private AutoPassListener listener;
  private DialogSwipeAutoPassBinding binding;

  /**
   * The listener runs only after the dismissal has been requested, so it never sees this dialog as
   * still shown. With no listener set, the tap only closes the dialog.
   */
  public void onPassConfirmed() {
    if (ClickGuard.isDoubleClick()) {
      return;
    }
    dismiss();
    if (listener != null) {
      listener.onAutoPass();
    }
  }

  public void setListener(AutoPassListener listener) {
    this.listener = listener;
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.dialog_swipe_auto_pass;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    binding = DialogSwipeAutoPassBinding.bind(view);
    binding.firstText.setOnClickListener(v -> {
      NBSActionInstrumentation.onClickEventEnter(v);
      onPassConfirmed();
      NBSActionInstrumentation.onClickEventExit();
    });
  }

  public interface AutoPassListener {
    void onAutoPass();
  }
}
