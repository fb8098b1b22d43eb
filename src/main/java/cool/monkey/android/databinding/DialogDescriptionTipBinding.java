/*
 * Gives typed access to the description tip dialog: a RelativeLayout root with two ImageViews, two
 * LinearLayouts and four TextViews. The class offers only bind, so the caller inflates the layout
 * and supplies the root. bind resolves eight children in a fixed order, stores them in final
 * fields, and throws on the first one that is missing.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cool.monkey.android.R;

public final class DialogDescriptionTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout linerLayout;

  @NonNull
  public final TextView tvIWantToModify;

  @NonNull
  public final TextView tvOkNext;

  @NonNull
  public final TextView descriptionTipTitleText;

  @NonNull
  public final TextView descriptionTipBodyText;

  @NonNull
  public final ImageView descriptionTipImage;

  /**
   * Filled from R.id.description_tip_close_layout and kept separate from ivClose, which is found
   * by a numeric literal.
   */
  @NonNull
  public final LinearLayout llClose;

  private DialogDescriptionTipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout linerLayout, @NonNull TextView tvIWantToModify,
      @NonNull TextView tvOkNext,
      @NonNull TextView descriptionTipTitleText,
      @NonNull TextView descriptionTipBodyText,
      @NonNull ImageView descriptionTipImage,
      @NonNull LinearLayout llClose) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.linerLayout = linerLayout;
    this.tvIWantToModify = tvIWantToModify;
    this.tvOkNext = tvOkNext;
    this.descriptionTipTitleText = descriptionTipTitleText;
    this.descriptionTipBodyText = descriptionTipBodyText;
    this.descriptionTipImage = descriptionTipImage;
    this.llClose = llClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only way to build the binding. The root must already be inflated, and a root that
   * is not a RelativeLayout fails at the final cast.
   */
  @NonNull
  public static DialogDescriptionTipBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id and breaks out of this block on null, so lookups after the first
    // missing child never run.
    missingId: {
      id = 2131362969;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = 2131363184;
      LinearLayout linerLayout = ViewBindings.findChildViewById(rootView, id);
      if (linerLayout == null) {
        break missingId;
      }

      id = 2131364312;
      TextView tvIWantToModify = ViewBindings.findChildViewById(rootView, id);
      if (tvIWantToModify == null) {
        break missingId;
      }

      id = 2131364635;
      TextView tvOkNext = ViewBindings.findChildViewById(rootView, id);
      if (tvOkNext == null) {
        break missingId;
      }

      // The last four lookups use named R.id constants, while the first four use numeric literals.
      // All of them are searched the same way.
      id = R.id.description_tip_title_text;
      TextView descriptionTipTitleText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTipTitleText == null) {
        break missingId;
      }

      id = R.id.description_tip_body_text;
      TextView descriptionTipBodyText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTipBodyText == null) {
        break missingId;
      }

      id = R.id.description_tip_image;
      ImageView descriptionTipImage = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTipImage == null) {
        break missingId;
      }

      id = R.id.description_tip_close_layout;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      // The root is cast only after all eight children exist. A wrong root type is therefore
      // reported only when no child is missing.
      return new DialogDescriptionTipBinding((RelativeLayout) rootView, ivClose, linerLayout,
          tvIWantToModify, tvOkNext,
          descriptionTipTitleText,
          descriptionTipBodyText,
          descriptionTipImage,
          llClose);
    }
    // For example, if the first six children exist but description_tip_image does not, id holds
    // R.id.description_tip_image, and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
