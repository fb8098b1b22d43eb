/*
 * Binds one LinearLayout child under a RelativeLayout root. Because only a single lookup can fail,
 * bind needs no labeled block: it either throws at once with that id's resource name or builds the
 * instance from the cast root.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

/**
 * View binding for the card page's tips when too few cards remain: their content group.
 */
public final class LtCardTipsInsufficientBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @NonNull
  public final LinearLayout insufficientContent;

  /**
   * Private, so every instance comes from bind with a checked, non-null content view.
   */
  private LtCardTipsInsufficientBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout insufficientContent) {
    this.rootView = rootView;
    this.insufficientContent = insufficientContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LtCardTipsInsufficientBinding bind(@NonNull View rootView) {
    int id = R.id.insufficient_content;
    LinearLayout insufficientContent = ViewBindings.findChildViewById(rootView, id);
    if (insufficientContent == null) {
      // getResourceName turns the id into its resource name for the message, and throws
      // Resources.NotFoundException instead if the id is unknown.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The RelativeLayout cast throws ClassCastException when the root is another type.
    return new LtCardTipsInsufficientBinding((RelativeLayout) rootView, insufficientContent);
  }
}
