/*
 * Binds a FrameLayout match-history row to typed references for its twenty-six child views. bind
 * is the only factory. It resolves each child in a fixed order: the first fifteen by integer ids
 * and the rest by R.id constants. It stops at the first child absent and throws with that view's
 * resource name. Otherwise the cast root and all the views go to the private constructor, which
 * stores them in final fields for callers to read.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import cool.monkey.android.mvp.widget.PressedFrameLayout;

import eightbitlab.com.blurview.BlurView;
import cool.monkey.android.R;

public final class ItemMatchHistoryBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the view passed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final PressedFrameLayout pressedFrameLayout;

  @NonNull
  public final ImageView ivFans;

  @NonNull
  public final ImageView ivGuard;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llAge;

  /**
   * Typed as ImageView whatever the prefix suggests, because bind assigns the lookup result as
   * one.
   */
  @NonNull
  public final ImageView llArea;

  @NonNull
  public final RelativeLayout rlDescribe;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDes;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView image;

  @NonNull
  public final PressedFrameLayout pressedLayout;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final ImageView fifthImage;

  @NonNull
  public final ImageView fourthImage;

  /**
   * Arguments are positional, and bind must pass them in exactly this order; swapping two of the
   * same type, such as two TextViews, still compiles but stores the wrong view in each field.
   */
  private ItemMatchHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView ivAvatar, @NonNull BlurView blurView,
      @NonNull PressedFrameLayout pressedFrameLayout, @NonNull ImageView ivFans,
      @NonNull ImageView ivGuard, @NonNull ImageView ivHead, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llAge, @NonNull ImageView llArea, @NonNull RelativeLayout rlDescribe,
      @NonNull TextView tvAge, @NonNull TextView tvArea, @NonNull TextView tvContent,
      @NonNull TextView tvDes, @NonNull View vLine,
      @NonNull RelativeLayout relativeLayout,
      @NonNull ImageView firstImage,
      @NonNull ImageView image,
      @NonNull PressedFrameLayout pressedLayout,
      @NonNull ImageView secondImage,
      @NonNull TextView thirdText,
      @NonNull TextView secondText,
      @NonNull TextView firstText,
      @NonNull TextView fourthText,
      @NonNull ImageView fifthImage,
      @NonNull ImageView fourthImage) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.blurView = blurView;
    this.pressedFrameLayout = pressedFrameLayout;
    this.ivFans = ivFans;
    this.ivGuard = ivGuard;
    this.ivHead = ivHead;
    this.ivIcon = ivIcon;
    this.llAge = llAge;
    this.llArea = llArea;
    this.rlDescribe = rlDescribe;
    this.tvAge = tvAge;
    this.tvArea = tvArea;
    this.tvContent = tvContent;
    this.tvDes = tvDes;
    this.vLine = vLine;
    this.relativeLayout = relativeLayout;
    this.firstImage = firstImage;
    this.image = image;
    this.pressedLayout = pressedLayout;
    this.secondImage = secondImage;
    this.thirdText = thirdText;
    this.secondText = secondText;
    this.firstText = firstText;
    this.fourthText = fourthText;
    this.fifthImage = fifthImage;
    this.fourthImage = fourthImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be an already-inflated FrameLayout containing all twenty-six ids;
   * otherwise this throws ClassCastException or the NullPointerException below.
   */
  @NonNull
  public static ItemMatchHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out with id still set, skipping the constructor
    // call and going to the error path.
    missingId: {
      id = 2131362361;
      // The generic result is cast to the variable's type, so a child of another class at this id
      // throws ClassCastException instead of breaking.
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = 2131362384;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = 2131362414;
      PressedFrameLayout pressedFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (pressedFrameLayout == null) {
        break missingId;
      }

      id = 2131362919;
      ImageView ivFans = ViewBindings.findChildViewById(rootView, id);
      if (ivFans == null) {
        break missingId;
      }

      id = 2131362942;
      ImageView ivGuard = ViewBindings.findChildViewById(rootView, id);
      if (ivGuard == null) {
        break missingId;
      }

      id = 2131362994;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = 2131363075;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = 2131363261;
      LinearLayout llAge = ViewBindings.findChildViewById(rootView, id);
      if (llAge == null) {
        break missingId;
      }

      id = 2131363825;
      ImageView llArea = ViewBindings.findChildViewById(rootView, id);
      if (llArea == null) {
        break missingId;
      }

      id = 2131363905;
      RelativeLayout rlDescribe = ViewBindings.findChildViewById(rootView, id);
      if (rlDescribe == null) {
        break missingId;
      }

      id = 2131364286;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = 2131364287;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = 2131364431;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = 2131364456;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = 2131364745;
      // Typed as View, so any kind of view at this id is accepted.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // From here the ids come from R.id constants; a failure is reported in the same way through
      // id.
      id = R.id.match_history_relative_layout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.match_history_first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.match_history_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.match_history_pressed_layout;
      PressedFrameLayout pressedLayout = ViewBindings.findChildViewById(rootView, id);
      if (pressedLayout == null) {
        break missingId;
      }

      id = R.id.match_history_second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.match_history_third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.match_history_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.match_history_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.match_history_fourth_text;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.match_history_fifth_image;
      ImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
      if (fifthImage == null) {
        break missingId;
      }

      id = R.id.match_history_fourth_image;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeeded; the argument order here must match the
      // constructor's parameters, and the cast throws if the root is not a FrameLayout.
      return new ItemMatchHistoryBinding((FrameLayout) rootView, ivAvatar, blurView,
          pressedFrameLayout, ivFans, ivGuard, ivHead, ivIcon, llAge, llArea, rlDescribe, tvAge,
          tvArea, tvContent, tvDes, vLine,
          relativeLayout,
          firstImage,
          image,
          pressedLayout,
          secondImage,
          thirdText,
          secondText,
          firstText,
          fourthText,
          fifthImage,
          fourthImage);
    }
    // getResourceName maps the integer to a name such as …:id/match_history_image when that view
    // is missing, and throws Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named, because the later lookups never run once the block is
    // left.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
