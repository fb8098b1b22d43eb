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

/**
 * Binds a FrameLayout-rooted item with fifteen required children. The field named llArea holds an
 * ImageView, and vLine is typed only as View.
 */
public final class ItemMatchHistoryBinding implements ViewBinding {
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

  @NonNull
  public final View vLine;

  /**
   * Private; only bind constructs it, after all fifteen lookups succeed, so no field is ever null.
   */
  private ItemMatchHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView ivAvatar, @NonNull BlurView blurView,
      @NonNull PressedFrameLayout pressedFrameLayout, @NonNull ImageView ivFans,
      @NonNull ImageView ivGuard, @NonNull ImageView ivHead, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llAge, @NonNull ImageView llArea, @NonNull RelativeLayout rlDescribe,
      @NonNull TextView tvAge, @NonNull TextView tvArea, @NonNull TextView tvContent,
      @NonNull TextView tvDes, @NonNull View vLine) {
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
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * There is no inflate method; callers inflate the layout and pass its root. Each id must be
   * found beneath rootView, or the call fails.
   */
  @NonNull
  public static ItemMatchHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookup order fixes which id the exception names when several are missing: ivAvatar first,
      // vLine last.
      id = 2131362361;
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
      // The lookup result is cast to the declared variable type. A view of another class under
      // this id throws ClassCastException at the assignment.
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
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root cast comes last. A root that is not a FrameLayout throws ClassCastException after
      // every child lookup has passed.
      return new ItemMatchHistoryBinding((FrameLayout) rootView, ivAvatar, blurView,
          pressedFrameLayout, ivFans, ivGuard, ivHead, ivIcon, llAge, llArea, rlDescribe, tvAge,
          tvArea, tvContent, tvDes, vLine);
    }
    // getResourceName turns the failed id into its name for the message. An id unknown to the
    // resources makes this line throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
