package cool.monkey.android.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout rooted in a RelativeLayout, root only.
 */
public final class LtCardTipsInsufficientBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  private LtCardTipsInsufficientBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LtCardTipsInsufficientBinding bind(@NonNull View rootView) {
    return new LtCardTipsInsufficientBinding((RelativeLayout) rootView);
  }
}
