/*
 * Binds an already inflated layout whose RelativeLayout root holds a title, an icon, two linear
 * containers, a subtitle, a nested banner layout and two more text views. There is no inflate
 * method, so callers create the view tree elsewhere and pass its root to bind. bind resolves eight
 * views in a fixed order and either returns a holder or throws, naming the first missing id.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IronsourceLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout layoutFirst;

  @NonNull
  public final LinearLayout layoutSecond;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RelativeLayout bannerLayout;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  /**
   * Private, so instances come only from bind after all eight lookups have returned views.
   */
  private IronsourceLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText,
      @NonNull ImageView iconImage, @NonNull LinearLayout layoutFirst,
      @NonNull LinearLayout layoutSecond, @NonNull TextView subtitleText,
      @NonNull RelativeLayout bannerLayout, @NonNull TextView textFirst,
      @NonNull TextView textSecond) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.subtitleText = subtitleText;
    this.bannerLayout = bannerLayout;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The view passed in must be the layout root, because lookups search beneath it and never match
   * it, and it is cast to RelativeLayout at the end.
   */
  @NonNull
  public static IronsourceLayoutBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      // Each step sets id before searching, so when a step breaks out the error path sees that
      // step's id. For example, a missing icon leaves id at the second value and the six later
      // views are never searched.
      id = 2131361830;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362908;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131363251;
      LinearLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirst == null) {
        break missingId;
      }

      id = 2131363447;
      LinearLayout layoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecond == null) {
        break missingId;
      }

      id = 2131363836;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363837;
      RelativeLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = 2131364376;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = 2131364775;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new IronsourceLayoutBinding((RelativeLayout) rootView, titleText, iconImage,
          layoutFirst, layoutSecond, subtitleText, bannerLayout, textFirst, textSecond);
    }
    // Reached only by break; getResourceName gives a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
