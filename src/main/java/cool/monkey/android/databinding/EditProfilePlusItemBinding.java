/*
 * Binds an edit-profile item laid out in a FrameLayout root to two ImageViews, a RoundedImageView,
 * a LinearLayout, a CircularProgressView, a ProgressBar and two TextViews. inflate builds the view
 * from R.layout.edit_profile_plus_item and passes the new root to bind. bind resolves the eight
 * children in a fixed order and constructs the binding only when all are found. The root is cast
 * to FrameLayout only in the final constructor call, so missing children are reported before a
 * wrong root type. The first failed lookup's ID is turned into a resource name for the exception.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import cool.monkey.android.mvp.widget.CircularProgressView;

public final class EditProfilePlusItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final RoundedImageView roundedImageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final CircularProgressView circularProgressView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  private EditProfilePlusItemBinding(@NonNull FrameLayout rootLayout,
      @NonNull ImageView imageView1, @NonNull RoundedImageView roundedImageView,
      @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout,
      @NonNull CircularProgressView circularProgressView, @NonNull ProgressBar progressBar,
      @NonNull TextView textView1, @NonNull TextView textView2) {
    this.rootLayout = rootLayout;
    this.imageView1 = imageView1;
    this.roundedImageView = roundedImageView;
    this.imageView2 = imageView2;
    this.linearLayout = linearLayout;
    this.circularProgressView = circularProgressView;
    this.progressBar = progressBar;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static EditProfilePlusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the item's own root rather than parent, while parent still
    // supplies layout params. Adding the view by hand below keeps that root for bind.
    View root = inflater.inflate(cool.monkey.android.R.layout.edit_profile_plus_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfilePlusItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup must return non-null before the next is tried. The first null breaks here, and
    // id still holds that lookup's ID.
    missingId: {
      id = 2131362771;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = 2131363021;
      RoundedImageView roundedImageView = ViewBindings.findChildViewById(rootView, id);
      if (roundedImageView == null) {
        break missingId;
      }

      id = 2131363071;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131363290;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131363761;
      // The result is assigned to a CircularProgressView variable. A view of another class under
      // this ID therefore fails with ClassCastException at this line rather than being reported as
      // missing.
      CircularProgressView circularProgressView = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressView == null) {
        break missingId;
      }

      id = 2131363793;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131364470;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131364489;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The FrameLayout cast happens only here, after all eight children are found. A root of
      // another type fails at this point with ClassCastException.
      return new EditProfilePlusItemBinding((FrameLayout) rootView, imageView1, roundedImageView,
          imageView2, linearLayout, circularProgressView, progressBar, textView1, textView2);
    }
    // The failed ID is resolved to its full resource name, so the thrown message identifies which
    // child of the item layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
