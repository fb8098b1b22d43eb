/*
 * Shows a banned-account message with a warning icon inside the text and a single close button
 * that only dismisses. onCreateView inflates the binding, and onViewCreated builds the message and
 * sets the dismiss options before wiring the button.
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
import cool.monkey.android.databinding.DialogPermanentlyBannedComparedBinding;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.StringUtils;

@NBSInstrumented
public class PermanentlyBannedComparedDialog extends BaseFragmentDialog {
  private DialogPermanentlyBannedComparedBinding binding;

  /**
   * Needs the binding, so it runs last in onViewCreated.
   */
  private void bindCloseClick() {
    binding.closeButton.setOnClickListener(view -> {
      NBSActionInstrumentation.onClickEventEnter(view);
      onCloseClicked(view);
      NBSActionInstrumentation.onClickEventExit();
    });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_permanently_banned_compared;
  }

  public void onCloseClicked(View view) {
    // Taps that ClickGuard marks as a double click are ignored, so only the first tap dismisses.
    if (ClickGuard.isDoubleClick()) return;

    dismissInternal();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
    binding = DialogPermanentlyBannedComparedBinding.inflate(inflater, container, false);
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
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Puts the warning drawable where "[warn]" appears in the string, sized to 1.2 times the pixel
    // value of 14dp. For example, if dpToPixel(14) gives 28, then 28 × 1.2 = 33.6 is cast to 33.
    CharSequence text = StringUtils.spanDrawable(ResourceUtils.getDrawableById(R.drawable.ic_msg_warn),
        "[warn]", ResourceUtils.getStringById(R.string.acc_banned_comparison_text),
        (int) (DimenUtils.dpToPixel(14) * 1.2));
    if (binding.messageText != null) {
      binding.messageText.setText(text);
    }

    // Passes false for touch dismissal and true for back dismissal to the base dialog.
    setDismissOnTouch(false);
    setDismissOnBack(true);

    bindCloseClick();
  }
}
