/*
 * Binds a row view whose LinearLayout root holds a circular avatar and two text views. bind looks
 * up each child by resource id in a fixed order, then either builds the binding or throws naming
 * the first id it could not find; getRoot returns the root afterwards.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemBlockListActivityAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  private ItemBlockListActivityAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatar, @NonNull LinearLayout container,
      @NonNull TextView textFirst, @NonNull TextView textSecond) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.container = container;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockListActivityAdapterBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id just before its lookup, so a break out of this block leaves id holding the
    // id of the view that was not found.
    missingId: {
      id = 2131362546;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The root itself serves as container, so rootView and container are the same object; a root
      // that is not a LinearLayout fails this cast with ClassCastException, but only after the
      // avatar lookup has passed.
      LinearLayout container = (LinearLayout) rootView;

      id = 2131364254;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = 2131364362;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      return new ItemBlockListActivityAdapterBinding(container, avatar, container,
          textFirst, textSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
