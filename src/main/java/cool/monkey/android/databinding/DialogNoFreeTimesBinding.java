/*
 * Binds a RelativeLayout-rooted dialog layout to typed fields for two LinearLayouts, an ImageView,
 * a CardView, two plain views and a LinearLayout button. bind takes an already inflated root and
 * finds each required child in a fixed order, keeping the root as relativeLayout. It then either
 * builds the binding or throws a NullPointerException naming the first missing id.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cool.monkey.android.R;

public final class DialogNoFreeTimesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final View closeButton;

  @NonNull
  public final View subscribeButton;

  @NonNull
  public final LinearLayout watchAdButton;

  private DialogNoFreeTimesBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayout1, @NonNull ImageView imageView,
      @NonNull CardView cardView, @NonNull LinearLayout linearLayout2,
      @NonNull RelativeLayout relativeLayout,
      @NonNull View closeButton,
      @NonNull View subscribeButton,
      @NonNull LinearLayout watchAdButton) {
    this.rootView = rootView;
    this.linearLayout1 = linearLayout1;
    this.imageView = imageView;
    this.cardView = cardView;
    this.linearLayout2 = linearLayout2;
    this.relativeLayout = relativeLayout;
    this.closeButton = closeButton;
    this.subscribeButton = subscribeButton;
    this.watchAdButton = watchAdButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The view must already be inflated. bind performs lookups only and changes nothing in the tree.
   */
  @NonNull
  public static DialogNoFreeTimesBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the view that was not found.
    int id;
    // Seven lookups run in order. If the CardView id is absent, id holds that value and the
    // message names it. The four later views are then not searched, and the root cast is never
    // reached.
    missingId: {
      id = 2131361888;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = 2131362428;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362435;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131362510;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      // The root is cast after the four literal-id lookups and before the R.id lookups. A root
      // that is not a RelativeLayout throws ClassCastException only once those four views are
      // found.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      // closeButton and subscribeButton are typed as View, so any view class with these ids is
      // accepted. watchAdButton, by contrast, must be a LinearLayout.
      id = R.id.btn_cancel;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btn_join;
      View subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.no_free_times_watch_ad_button;
      LinearLayout watchAdButton = ViewBindings.findChildViewById(rootView, id);
      if (watchAdButton == null) {
        break missingId;
      }

      // relativeLayout and the private root are the same rootView object.
      return new DialogNoFreeTimesBinding((RelativeLayout) rootView, linearLayout1, imageView,
          cardView, linearLayout2, relativeLayout,
          closeButton,
          subscribeButton,
          watchAdButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
