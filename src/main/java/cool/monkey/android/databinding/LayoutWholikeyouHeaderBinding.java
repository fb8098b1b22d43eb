/*
 * Inflates or binds a layout with a CardView root, a title TextView and a close ImageView. inflate
 * always inflates without attaching, adds the view to the parent itself when asked, and then
 * delegates to bind. bind looks up both children and throws with the resource name of the first
 * one missing.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

/**
 * Typed view references for layout_wholikeyou_header, the who-likes-you list's header card.
 */
public final class LayoutWholikeyouHeaderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView closeButton;

  private LayoutWholikeyouHeaderBinding(@NonNull CardView rootView, @NonNull TextView titleText, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWholikeyouHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so bind receives the inflated root itself
    // rather than the parent the inflater would otherwise return.
    View root = inflater.inflate(R.layout.layout_wholikeyou_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWholikeyouHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The title is checked before the close button, so if both are missing the message names the
    // title's id.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The CardView cast throws ClassCastException if the root is another type.
      return new LayoutWholikeyouHeaderBinding((CardView) rootView, titleText, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
