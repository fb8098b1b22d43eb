/*
 * Binds the edit-photo dialog: a LinearLayout root with two plain Views and eight TextViews.
 * inflate builds the layout and passes its root to bind. bind resolves each child in order, one of
 * them being the root itself, and throws a NullPointerException naming the first child it cannot
 * find.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

public final class DialogEditPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  /**
   * bind assigns the root itself here by a cast rather than an id lookup, so this field and
   * getRoot are one object.
   */
  @NonNull
  public final LinearLayout linerLayout;

  @NonNull
  public final TextView tvActiveImage;

  @NonNull
  public final TextView tvAddImage;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDeleteImage;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final View dividerView;

  private DialogEditPhotoBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull LinearLayout linerLayout, @NonNull TextView tvActiveImage,
      @NonNull TextView tvAddImage, @NonNull TextView tvCancel, @NonNull TextView tvDeleteImage,
      @NonNull TextView secondTextView,
      @NonNull TextView fourthTextView,
      @NonNull TextView thirdTextView,
      @NonNull TextView firstTextView,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.divider = divider;
    this.linerLayout = linerLayout;
    this.tvActiveImage = tvActiveImage;
    this.tvAddImage = tvAddImage;
    this.tvCancel = tvCancel;
    this.tvDeleteImage = tvDeleteImage;
    this.secondTextView = secondTextView;
    this.fourthTextView = fourthTextView;
    this.thirdTextView = thirdTextView;
    this.firstTextView = firstTextView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The addView below attaches the root when asked.
    View root = inflater.inflate(R.layout.dialog_edit_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditPhotoBinding bind(@NonNull View rootView) {
    int id;
    // The first missing child breaks out with its id still in id. Later lookups are skipped.
    missingId: {
      id = 2131362430;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast runs after divider is found. A root that is not a LinearLayout throws
      // ClassCastException once that first child exists.
      LinearLayout linerLayout = (LinearLayout) rootView;

      id = 2131364266;
      TextView tvActiveImage = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveImage == null) {
        break missingId;
      }

      id = 2131364285;
      TextView tvAddImage = ViewBindings.findChildViewById(rootView, id);
      if (tvAddImage == null) {
        break missingId;
      }

      id = 2131364324;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = 2131364537;
      TextView tvDeleteImage = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteImage == null) {
        break missingId;
      }

      // The numbered text fields are filled from the ids in the code, not from their names:
      // secondTextView from R.id.fourth_container, fourthTextView from R.id.third_text,
      // thirdTextView from R.id.recycler_view and firstTextView from R.id.cancel. Each of these
      // must be a TextView.
      id = R.id.fourth_container;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.third_text;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      // dividerView is typed as plain View, so any view carrying
      // R.id.profile_photo_on_view_clicked satisfies bind.
      id = R.id.profile_photo_on_view_clicked;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The binding is built only after all nine id lookups succeed. The root is cast to
      // LinearLayout a second time for the root field.
      return new DialogEditPhotoBinding((LinearLayout) rootView, divider, linerLayout, tvActiveImage,
          tvAddImage, tvCancel, tvDeleteImage,
          secondTextView,
          fourthTextView,
          thirdTextView,
          firstTextView,
          dividerView);
    }
    // The id from the failed step becomes a resource name in the message. For example, if
    // R.id.cancel finds nothing, the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
