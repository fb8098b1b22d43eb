/*
 * Gives typed access to the change-phone-number dialog, whose root is a FrameLayout holding
 * ImageViews, a LinearLayout and several TextViews. The class offers only bind, so the caller
 * inflates the layout and hands over the root. bind checks ten children one after another and
 * stores them in final fields, or throws if one is absent. No field changes after construction.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cool.monkey.android.R;

public final class DialogChangePhoneNumberBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final LinearLayout linerLayout;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRegionCode;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView changePhoneFirstText;

  @NonNull
  public final TextView changePhoneSecondText;

  @NonNull
  public final TextView changePhoneThirdText;

  @NonNull
  public final ImageView changePhoneFirstImage;

  /**
   * The constructor is private, so every instance comes from bind, and every field has passed the
   * null check there.
   */
  private DialogChangePhoneNumberBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivProfile,
      @NonNull LinearLayout linerLayout, @NonNull TextView tvPhone,
      @NonNull TextView tvRegionCode, @NonNull TextView tvUpdate,
      @NonNull TextView changePhoneFirstText,
      @NonNull TextView changePhoneSecondText,
      @NonNull TextView changePhoneThirdText,
      @NonNull ImageView changePhoneFirstImage) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivProfile = ivProfile;
    this.linerLayout = linerLayout;
    this.tvPhone = tvPhone;
    this.tvRegionCode = tvRegionCode;
    this.tvUpdate = tvUpdate;
    this.changePhoneFirstText = changePhoneFirstText;
    this.changePhoneSecondText = changePhoneSecondText;
    this.changePhoneThirdText = changePhoneThirdText;
    this.changePhoneFirstImage = changePhoneFirstImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangePhoneNumberBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id, searches for it, and on null breaks to the code after this
    // block. The first missing child ends the search, and later children are not looked up.
    missingId: {
      // The first six lookups use numeric id literals and the last four use named R.id constants.
      // All of them go through the same findChildViewById search.
      id = 2131362901;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = 2131363047;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = 2131363188;
      LinearLayout linerLayout = ViewBindings.findChildViewById(rootView, id);
      if (linerLayout == null) {
        break missingId;
      }

      id = 2131364312;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = 2131364429;
      TextView tvRegionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionCode == null) {
        break missingId;
      }

      id = 2131364498;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      // Each target type comes from the variable it is assigned to. A view with this id that is
      // not a TextView throws ClassCastException on assignment instead of breaking out.
      id = R.id.change_phone_first_text;
      TextView changePhoneFirstText = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneFirstText == null) {
        break missingId;
      }

      id = R.id.change_phone_second_text;
      TextView changePhoneSecondText = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneSecondText == null) {
        break missingId;
      }

      id = R.id.change_phone_third_text;
      TextView changePhoneThirdText = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneThirdText == null) {
        break missingId;
      }

      id = R.id.change_phone_first_image;
      ImageView changePhoneFirstImage = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneFirstImage == null) {
        break missingId;
      }

      // The root is cast only here, after every child has been found. A root that is not a
      // FrameLayout therefore fails with ClassCastException even when all ten children exist.
      return new DialogChangePhoneNumberBinding((FrameLayout) rootView, ivClose, ivProfile,
          linerLayout, tvPhone, tvRegionCode, tvUpdate,
          changePhoneFirstText,
          changePhoneSecondText,
          changePhoneThirdText,
          changePhoneFirstImage);
    }
    // getResourceName turns the id left by the failed step into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
