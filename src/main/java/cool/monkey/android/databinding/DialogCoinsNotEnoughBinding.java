/*
 * Binds the two TextViews of the coins-not-enough dialog to its RelativeLayout root. Both inflate
 * overloads end in bind, which looks up btn_close and then btn_get_coins, and throws naming the
 * first one that is absent.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

/**
 * Views of the coins-not-enough dialog: a close button and the button that opens the store.
 */
public final class DialogCoinsNotEnoughBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnGetCoins;

  private DialogCoinsNotEnoughBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnClose,
      @NonNull TextView btnGetCoins) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnGetCoins = btnGetCoins;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCoinsNotEnoughBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent. Passing null and false means the root gets no parent layout
    // params, and the addView branch is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoinsNotEnoughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. The addView below handles attaching when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_coins_not_enough, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoinsNotEnoughBinding bind(@NonNull View rootView) {
    int id;
    // btn_close is checked before btn_get_coins. If both are missing, only btn_close is named in
    // the exception.
    missingId: {
      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_get_coins;
      TextView btnGetCoins = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCoins == null) {
        break missingId;
      }

      // The root is cast only after both buttons are found. A root that is not a RelativeLayout
      // throws ClassCastException here.
      return new DialogCoinsNotEnoughBinding((RelativeLayout) rootView, btnClose, btnGetCoins);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
