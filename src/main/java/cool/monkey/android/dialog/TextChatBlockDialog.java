/*
 * Bottom-sheet dialog offering unpair, block and cancel actions in a text chat, with the unpair
 * row shown only when paired is true. onCreateDialog sets the window flags and the window
 * animation. onResume refreshes the unpair visibility each time the dialog resumes. The hide
 * handler, used by the root layout and the cancel text, dismisses the dialog.
 */
package cool.monkey.android.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

public class TextChatBlockDialog extends CommitDialog {
  @BindView(2131363614)
  RelativeLayout mDialog;
  @BindView(2131364354)
  TextView mUnpair;
  @BindView(2131363926)
  TextView mBlock;
  @BindView(2131363938)
  TextView mCancel;
  private boolean paired;

  @Override
  protected int getLayoutId() {
    return 2131558626;
  }

  /**
   * mUnpair is dereferenced here, so this must only run while views are bound. onResume meets that
   * condition.
   */
  public void updateUnpairVisibility() {
    if (paired) {
      mUnpair.setVisibility(View.VISIBLE);
    } else {
      mUnpair.setVisibility(View.GONE);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    updateUnpairVisibility();
  }

  @OnClick
  public void onUnPairClicked(View view) {
  }

  @OnClick
  public void onBlockClicked(View view) {
  }

  @OnClick
  public void onHideClicked(View view) {
    dismissInternal();
  }

  @Override
  @NonNull
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Window flags are set before the superclass builds the Dialog.
    updateWindowFlags(true);
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    // Applies the BottomDialogAnimation style to the window's enter and exit animations.
    dialog.getWindow().getAttributes().windowAnimations = cool.monkey.android.R.style.BottomDialogAnimation;
    return dialog;
  }

}
