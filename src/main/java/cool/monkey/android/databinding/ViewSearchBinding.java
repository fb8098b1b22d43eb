/*
 * Binds a RelativeLayout-rooted layout that holds an EditText, three ImageViews and a
 * LinearLayout. bind resolves those five children in order and stops at the first absent id with a
 * NullPointerException that names it. It then takes the root itself as relativeLayout. Because the
 * root cast comes after the lookups, a root of the wrong type is reported only after all the
 * children have been found.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Same object as the private root; it is set from the root cast in bind, not from a lookup.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  private ViewSearchBinding(@NonNull RelativeLayout rootView, @NonNull EditText editText,
      @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull LinearLayout linearLayout, @NonNull RelativeLayout relativeLayout) {
    this.rootView = rootView;
    this.editText = editText;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.linearLayout = linearLayout;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = 2131362617;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = 2131362871;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362899;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131363058;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = 2131363326;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // No id is assigned for this step, because the root is the view passed in and cannot be
      // missing. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      // The root is cast a second time for the private root, so getRoot and relativeLayout return
      // the same view.
      return new ViewSearchBinding((RelativeLayout) rootView, editText, imageView, imageView2,
          imageView3, linearLayout, relativeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
