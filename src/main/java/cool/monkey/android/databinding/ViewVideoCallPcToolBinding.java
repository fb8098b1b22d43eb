/*
 * Binds a RelativeLayout-rooted layout with two ImageViews, a TextView and a LinearLayout. bind
 * looks each of them up by numeric id in a fixed order. The first null sends control to the error
 * path, which names that id's resource in a NullPointerException. The root is cast only when the
 * binding is constructed, after every child has been found.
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

public final class ViewVideoCallPcToolBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout linearLayout;

  private ViewVideoCallPcToolBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView textView, @NonNull ImageView imageView2,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
    this.imageView2 = imageView2;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoCallPcToolBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = 2131363064;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131363099;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131363330;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131363368;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // A root of another type fails here with ClassCastException, not with the missing-view
      // message.
      return new ViewVideoCallPcToolBinding((RelativeLayout) rootView, imageView, textView,
          imageView2, linearLayout);
    }
    // id still holds the failed lookup's value because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
