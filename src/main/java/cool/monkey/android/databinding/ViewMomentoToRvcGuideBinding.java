/*
 * Binds a layout rooted in a FrameLayout. bind resolves eight child views in a fixed order: six by
 * numeric id and the two buttons through R.id constants. It builds the binding only when all eight
 * are found; the first lookup that returns null jumps to the error path, which names that id's
 * resource in a NullPointerException. The image field is a ShapeableImageView, so the view at its
 * id must be of that type or a subclass, or the assignment from findChildViewById throws
 * ClassCastException.
 */
package cool.monkey.android.databinding;

import cool.monkey.android.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class ViewMomentoToRvcGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;


  /**
   * Declared with the fully qualified android.widget.TextView, which is the same type as the other
   * TextView fields.
   */
  @NonNull
  public final android.widget.TextView btnCancel;

  @NonNull
  public final android.widget.TextView btnCall;
  private ViewMomentoToRvcGuideBinding(@NonNull FrameLayout rootView, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull ShapeableImageView imageView,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull android.widget.TextView btnCancel, @NonNull android.widget.TextView btnCall) {
    this.rootView = rootView;
    this.textView = textView;
    this.textView2 = textView2;
    this.imageView = imageView;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.btnCancel = btnCancel;
    this.btnCall = btnCall;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMomentoToRvcGuideBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // No root cast happens before the lookups, so a root that is not a FrameLayout fails only at
      // the constructor call, after all eight views have been found.
      id = 2131362406;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131362407;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131362858;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131364492;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131364679;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131364680;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // These two ids come from the R class rather than literals. The lookup and the failure
      // handling are the same as for the numeric ones.
      id = R.id.btnCancel;
      android.widget.TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnCall;
      android.widget.TextView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException for a root of any other type, and this
      // error is not routed through the missing-view message.
      return new ViewMomentoToRvcGuideBinding((FrameLayout) rootView, textView, textView2, imageView,
          textView3, textView4, textView5, btnCancel, btnCall);
    }
    // id still holds the failed lookup because each step assigns it before searching. The resource
    // name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
