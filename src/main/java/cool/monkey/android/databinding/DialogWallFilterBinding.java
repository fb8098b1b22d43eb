/*
 * Binds a filter dialog whose root is a LinearLayout to its rows, a TagFlowLayout and a
 * CheckedTextView. inflate builds the layout from a fixed ID and passes the root to bind. bind
 * resolves three LinearLayouts, the tag flow and the checked text in that order. The root is cast
 * once and fills two slots: the private rootLayout returned by getRoot(), and the public
 * linearLayout4 field. Any absent child ends bind with a NullPointerException naming its resource.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.mvp.widget.flowview.TagFlowLayout;

public final class DialogWallFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  /**
   * Holds the same object as the root, because bind passes rootLayout for this parameter. Changes
   * made through it act on the whole dialog layout.
   */
  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final CheckedTextView checkedTextView;

  private DialogWallFilterBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4,
      @NonNull TagFlowLayout tagFlowLayout, @NonNull CheckedTextView checkedTextView) {
    this.rootLayout = rootLayout;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.tagFlowLayout = tagFlowLayout;
    this.checkedTextView = checkedTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogWallFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with parent for layout params but left unattached, so inflate returns
    // the dialog root. If attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(2131558772, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWallFilterBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup jumps past the constructor call to the error path. id then names the view that
    // was not found.
    missingId: {
      id = 2131363195;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = 2131363385;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = 2131363391;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      // The root is cast before the last two lookups. A root of another type throws
      // ClassCastException without the tag flow and checked text ever being checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = 2131364182;
      TagFlowLayout tagFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = 2131364577;
      CheckedTextView checkedTextView = ViewBindings.findChildViewById(rootView, id);
      if (checkedTextView == null) {
        break missingId;
      }

      // rootLayout fills both the first and fifth arguments, so linearLayout4 and getRoot() return
      // the same view.
      return new DialogWallFilterBinding(rootLayout, linearLayout1, linearLayout2, linearLayout3,
          rootLayout, tagFlowLayout, checkedTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
