/*
 * Binds the activity_delete_account_end layout, whose LinearLayout root holds an edit text, an
 * image view and three text views, to typed final fields. inflate inflates detached, adds the root
 * to a parent when asked, and delegates to bind. bind checks each child by id in the order written
 * and constructs the binding only if all are present. Otherwise it reports the first absent id
 * through a NullPointerException.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

public final class ActivityDeleteAccountEndBinding implements ViewBinding {
  /**
   * Root of the inflated layout, stored after the cast to LinearLayout in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The input field of the layout, typed as EditText so callers can read or set its text directly.
   */
  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Private; bind is the only caller and passes views it has already null-checked.
   */
  private ActivityDeleteAccountEndBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editText, @NonNull ImageView imageView, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.editText = editText;
    this.imageView = imageView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteAccountEndBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root is returned on its own without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteAccountEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the code attaches below only if asked, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_delete_account_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteAccountEndBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // id is kept outside the labelled block, so a break leaves it set to the failing lookup. If
    // the image view is missing, the message names its id and the edit text already found is
    // dropped.
    missingId: {
      id = 2131362612;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = 2131362866;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131364270;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131364326;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131364640;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The cast runs last, so a root of the wrong type surfaces as a ClassCastException only when
      // every child was found.
      return new ActivityDeleteAccountEndBinding((LinearLayout) rootView, editText, imageView,
          textView1, textView2, textView3);
    }
    // The numeric id is turned into its resource name so the exception states which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
