/*
 * Binds a LinearLayout-rooted layout and exposes its six required children as final fields: a
 * SecurityCodeView, an ImageView and four TextViews. Both inflate overloads end in bind, and a
 * caller with an already inflated root can call bind directly. bind looks up the children under
 * the root in a fixed order and throws on the first one it cannot find. Because of that, a
 * constructed binding holds no null field.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.mvp.widget.SecurityCodeView;

public final class ActivityVerificationCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SecurityCodeView securityCodeView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  private ActivityVerificationCodeBinding(@NonNull LinearLayout rootView,
      @NonNull SecurityCodeView securityCodeView, @NonNull ImageView imageView,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull TextView thirdTextView, @NonNull TextView fourthTextView) {
    this.rootView = rootView;
    this.securityCodeView = securityCodeView;
    this.imageView = imageView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a parent and is not attached
    // anywhere, so the caller must place getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate uses attachToRoot false even when attachToParent is true. The parent still
    // supplies layout params, and the attach is done by hand below so that root stays the inflated
    // view rather than the parent an attaching inflate returns. When attachToParent is true,
    // parent must be non-null, or addView fails.
    View root = inflater.inflate(2131558485, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerificationCodeBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block to one shared error path. id is
    // reassigned before each lookup, so on the jump it still holds the id of the view that was
    // missing.
    missingId: {
      id = 2131362494;
      SecurityCodeView securityCodeView = ViewBindings.findChildViewById(rootView, id);
      if (securityCodeView == null) {
        break missingId;
      }

      id = 2131362869;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131364351;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131364549;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = 2131364584;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = 2131364635;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level view is a LinearLayout; any other root type ends
      // in a ClassCastException instead of the NullPointerException below.
      return new ActivityVerificationCodeBinding((LinearLayout) rootView, securityCodeView,
          imageView, firstTextView, secondTextView, thirdTextView, fourthTextView);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message names
    // the missing view. For an id absent from the resources it throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
