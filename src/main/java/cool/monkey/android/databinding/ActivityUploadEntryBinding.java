/*
 * Inflates a layout whose root is a LinearLayout and binds four required children, three
 * RelativeLayouts and a TextView, into final public fields. bind() checks them in order and builds
 * the instance only when all four exist. Otherwise the first missing id is reported by name in a
 * NullPointerException. getRoot() returns the LinearLayout root for display.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityUploadEntryBinding implements ViewBinding {
  /**
   * Unlike the other bindings in this package, the root here is a LinearLayout, so bind() requires
   * that root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout firstEntryLayout;

  @NonNull
  public final RelativeLayout secondEntryLayout;

  @NonNull
  public final RelativeLayout thirdEntryLayout;

  @NonNull
  public final TextView entryText;

  private ActivityUploadEntryBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout firstEntryLayout, @NonNull RelativeLayout secondEntryLayout,
      @NonNull RelativeLayout thirdEntryLayout, @NonNull TextView entryText) {
    this.rootView = rootView;
    this.firstEntryLayout = firstEntryLayout;
    this.secondEntryLayout = secondEntryLayout;
    this.thirdEntryLayout = thirdEntryLayout;
    this.entryText = entryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the inflated root; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(2131558497, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadEntryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // A break leaves id at the failing lookup's id, which the code after the block turns into a
    // resource name.
    missingId: {
      id = 2131363995;
      RelativeLayout firstEntryLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstEntryLayout == null) {
        break missingId;
      }

      id = 2131364008;
      RelativeLayout secondEntryLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondEntryLayout == null) {
        break missingId;
      }

      id = 2131364034;
      RelativeLayout thirdEntryLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdEntryLayout == null) {
        break missingId;
      }

      id = 2131364418;
      TextView entryText = ViewBindings.findChildViewById(rootView, id);
      if (entryText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new ActivityUploadEntryBinding((LinearLayout) rootView, firstEntryLayout,
          secondEntryLayout, thirdEntryLayout, entryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
