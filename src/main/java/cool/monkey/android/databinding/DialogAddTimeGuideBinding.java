/*
 * Binds a guide dialog layout rooted in a RelativeLayout: an image, two text views, a confirm
 * view, a guide image and a title. inflate builds the layout and delegates to bind, which finds
 * each child by ID and throws on the first one missing. The relativeLayout field is the root view
 * itself, so it matches what getRoot returns.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

public final class DialogAddTimeGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * Declared as plain View, so any view type carrying this ID satisfies bind.
   */
  @NonNull
  public final View confirmButton;

  @NonNull
  public final ImageView guideImage;

  @NonNull
  public final TextView titleText;

  private DialogAddTimeGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull View confirmButton, @NonNull ImageView guideImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.relativeLayout = relativeLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.confirmButton = confirmButton;
    this.guideImage = guideImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes parent but attachToRoot false, so the root gets parent-derived layout params without
   * being attached. Attaching happens only through addView, which needs a non-null parent when
   * attachToParent is true.
   */
  @NonNull
  public static DialogAddTimeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558687, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to RelativeLayout right after the first image lookup, so a ViewGroup root of
   * another type throws ClassCastException before the remaining IDs are checked.
   */
  @NonNull
  public static DialogAddTimeGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362850;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = 2131364637;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131364699;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      View confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.guide_image;
      ImageView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogAddTimeGuideBinding((RelativeLayout) rootView, imageView, relativeLayout,
          firstText, secondText,
          confirmButton, guideImage, titleText);
    }
    // id holds the last attempted ID here; for example, a missing guide image leaves id at the
    // guide image's ID, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
