/*
 * Binds a FrameLayout product item holding a LinearLayout container and four TextViews for save,
 * price and subtitle text. inflate builds the tree from the item_subscribe_plus_product resource
 * and passes it to bind; bind may also be given a view that is already inflated. Each lookup must
 * succeed in order before the constructor runs. Callers therefore get either a binding with every
 * view set or an exception.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSubscribePlusProductBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView subtitleText;

  private ItemSubscribePlusProductBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView tvSave, @NonNull TextView priceText,
      @NonNull TextView tvPrice, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.container = container;
    this.tvSave = tvSave;
    this.priceText = priceText;
    this.tvPrice = tvPrice;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscribePlusProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater use parent only for layout params. The optional
    // addView below does the attaching, and it needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(cool.monkey.android.R.layout.item_subscribe_plus_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscribePlusProductBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The container is checked first, so a layout missing both it and a text view reports the
      // container's id.
      id = 2131363052;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131364403;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = 2131364406;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131364466;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Same id as descriptionText and tvSave in sibling bindings; here it names the subtitle.
      id = 2131364543;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout. A layout with another root type raises ClassCastException
      // here, after all children were already found.
      return new ItemSubscribePlusProductBinding((FrameLayout) rootView, container, tvSave,
          priceText, tvPrice, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
