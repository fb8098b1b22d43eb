/*
 * A fragment dialog that shows a promotion picture whose image, and whether a close button
 * appears, depend on the current user's paid bananas compared with requiredBanana. After the base
 * class creates the view, ButterKnife binds the fields and click handlers, and onViewCreated then
 * calls refreshPicture, which records the outcome in exchangeReady. A tap on the picture dismisses
 * the dialog and, when exchangeReady is 1, opens BananaExchangeDialog; the other taps only
 * dismiss. onDestroyView unbinds the views, and onDismiss reports to DialogTracker.
 */
package cool.monkey.android.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import dialogs.DialogTracker;

import cool.monkey.android.helper.CurrentUserManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UpgradeCurrencyDialog extends BaseFragmentDialog {
  private static final Logger logger = LoggerFactory.getLogger(
      UpgradeCurrencyDialog.class.getSimpleName());
  Unbinder unbinder;
  @BindView(R.id.picture)
  ImageView mPicture;
  @BindView(R.id.close)
  ImageView mClose;
  // 1 once the user has enough paid bananas to open the exchange
  private int exchangeReady = 0;
  /**
   * Threshold for the paid-banana check in refreshPicture; it stays 0 unless assigned before that
   * method runs.
   */
  int requiredBanana;

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_upgrade_currency;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // The Unbinder is kept for onDestroyView; binding fills mPicture and mClose and wires the
    // three click handlers.
    unbinder = ButterKnife.bind(this, view);
    logger.debug("onCreateView()");
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    logger.debug("onDestroyView()");
    // Unbinding nulls mPicture and mClose, and a second unbind call would throw.
    unbinder.unbind();
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    return super.onCreateDialog(savedInstanceState);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    logger.debug("onViewCreated()");
    refreshPicture();
  }

  public void refreshPicture() {
    if (mPicture == null) {
      return;
    }
    // once laid out, size the picture's height to 1.64 times its width
    mPicture.post(new Runnable() {
      @Override
      public void run() {
        // The posted runnable may run after onDestroyView has unbound the views, so mPicture is
        // checked again.
        if (mPicture == null) {
          return;
        }
        int size = mPicture.getWidth();
        ViewGroup.LayoutParams layoutParams = mPicture.getLayoutParams();
        // For example, a width of 500 px gives a height of 820 px.
        layoutParams.height = (int) (size * 1.64);
        mPicture.setLayoutParams(layoutParams);
      }
    });
    // With no current user, the else branch shows the default image with the close button. For
    // example, 30 paid bananas against a requiredBanana of 50 also takes the else branch, while 50
    // or more hides the close button and sets exchangeReady.
    if (CurrentUserManager.getInstance().getCurrentUser() != null
        && CurrentUserManager.getInstance().getCurrentUser().getPaidBanana() >= requiredBanana) {
      mPicture.setImageResource(R.drawable.img_pop_upbc_high);
      mClose.setVisibility(View.GONE);
      exchangeReady = 1;
    } else {
      mPicture.setImageResource(R.drawable.img_pop_upbc);
      mClose.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // The tracker is notified after the base class has finished its own dismissal.
    DialogTracker.getInstance().onDialogDismiss();
  }

  @OnClick
  public void onHideDialogClicked(View view) {
    dismissInternal();
  }

  @OnClick
  public void onClick(View view) {
    dismissInternal();
    // Within this class, exchangeReady is assigned only in refreshPicture, so a tap before it has
    // found enough bananas just closes the dialog.
    if (exchangeReady == 1) {
      BananaExchangeDialog.showDialog(getActivity());
    }
  }

  @OnClick
  public void onCloseClicked(View view) {
    dismissInternal();
  }

}
