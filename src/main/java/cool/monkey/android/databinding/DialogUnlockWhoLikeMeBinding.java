/*
 * Binds a RelativeLayout-rooted layout to two TextViews and a CardView found by numeric ID. The
 * root itself is also exposed as the public relativeLayout field. bind checks the three lookups in
 * order and leaves through a single error path that names the first ID not found. The constructor
 * just stores each argument.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogUnlockWhoLikeMeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final RelativeLayout relativeLayout;

  private DialogUnlockWhoLikeMeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textView1, @NonNull CardView cardView, @NonNull TextView textView2,
      @NonNull RelativeLayout relativeLayout) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.cardView = cardView;
    this.textView2 = textView2;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnlockWhoLikeMeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block. id still holds the ID that failed, and the code
    // after the block turns it into the exception message.
    missingId: {
      id = 2131362428;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131362435;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131362510;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // relativeLayout is the root itself, so it and getRoot() return one object. The cast throws
      // ClassCastException if the root is some other view type.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      return new DialogUnlockWhoLikeMeBinding((RelativeLayout) rootView, textView1, cardView,
          textView2, relativeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
