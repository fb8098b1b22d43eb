/*
 * Binds a FrameLayout-rooted list item holding ten required children: three LinearLayouts, three
 * ImageViews and four TextViews. Only bind is provided, so the item view must be inflated
 * elsewhere and passed in. bind resolves the children in ascending id order and throws a
 * NullPointerException naming the first one it cannot find. Once built, the binding gives direct
 * field access to every child, which avoids repeated lookups when the item is reused.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterBananaPageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final ImageView thirdImageView;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  /**
   * Called only from bind after all ten lookups succeed, so every field is non-null. The parameter
   * order must match the order of the arguments in the return statement in bind.
   */
  private AdapterBananaPageItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout firstLayout, @NonNull ImageView firstImageView,
      @NonNull ImageView secondImageView, @NonNull ImageView thirdImageView,
      @NonNull LinearLayout secondLayout, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView, @NonNull LinearLayout thirdLayout,
      @NonNull TextView thirdTextView, @NonNull TextView fourthTextView) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.thirdImageView = thirdImageView;
    this.secondLayout = secondLayout;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdLayout = thirdLayout;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBananaPageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById is generic and returns whatever view carries the id, cast unchecked to
      // the declared type. A view with this id that isn't a LinearLayout therefore fails with
      // ClassCastException at this assignment, not with the null check.
      id = 2131362366;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131362742;
      ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = 2131362873;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = 2131362957;
      ImageView thirdImageView = ViewBindings.findChildViewById(rootView, id);
      if (thirdImageView == null) {
        break missingId;
      }

      id = 2131363304;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131363889;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131364394;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      // The type comes only from the declaration here. The ids at the three consecutive lookups
      // starting with 2131364394 are assigned TextView, LinearLayout and TextView in turn, so each
      // layout element must match its declared type.
      id = 2131364395;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = 2131364396;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = 2131364513;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout; the layout's top-level element must be one, or
      // ClassCastException is thrown here.
      return new AdapterBananaPageItemBinding((FrameLayout) rootView, firstLayout, firstImageView,
          secondImageView, thirdImageView, secondLayout, firstTextView, secondTextView, thirdLayout,
          thirdTextView, fourthTextView);
    }
    // The error path is reached only by a break and names the last id assigned, for example
    // 2131362873 if the first two views were found but the second ImageView was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
