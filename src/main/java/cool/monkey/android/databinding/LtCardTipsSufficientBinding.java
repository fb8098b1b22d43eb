package cool.monkey.android.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a RelativeLayout-rooted layout; no child views are bound.
 */
public final class LtCardTipsSufficientBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  private LtCardTipsSufficientBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LtCardTipsSufficientBinding bind(@NonNull View rootView) {
    return new LtCardTipsSufficientBinding((RelativeLayout) rootView);
  }
}
