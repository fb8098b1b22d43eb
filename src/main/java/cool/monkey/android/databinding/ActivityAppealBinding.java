/*
 * Wraps a RelativeLayout screen holding a text input, a back image and two text views, so callers
 * get typed references instead of repeated findViewById calls. inflate loads the layout and hands
 * the root to bind. bind resolves all four children and fails with the first missing id's name.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAppealBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView submitText;

  private ActivityAppealBinding(@NonNull RelativeLayout rootView, @NonNull EditText inputText,
      @NonNull ImageView imageBack, @NonNull TextView titleText, @NonNull TextView submitText) {
    this.rootView = rootView;
    this.inputText = inputText;
    this.imageBack = imageBack;
    this.titleText = titleText;
    this.submitText = submitText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so that bind runs on the detached root; the parent is added to
    // afterwards, only when attachToParent asks for it.
    View root = inflater.inflate(2131558434, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppealBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Lookups run in order and stop at the first null, so a layout missing several ids reports
    // only the earliest in this sequence.
    missingId: {
      id = 2131362644;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = 2131362986;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = 2131364582;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364615;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a RelativeLayout, even when all four
      // children were found.
      return new ActivityAppealBinding((RelativeLayout) rootView, inputText, imageBack, titleText,
          submitText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
