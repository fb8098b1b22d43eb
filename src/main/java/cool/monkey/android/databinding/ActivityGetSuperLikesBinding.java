/*
 * Binds nineteen views of the super-like page under a LinearLayout root. The inflate overloads
 * inflate activity_get_super_likes and hand the view to bind. bind looks up every id in
 * declaration order and throws with the name of the first one that is missing. Eight fields are
 * typed as plain View, so any widget class in the layout satisfies them, but callers can use only
 * View methods on them without a cast.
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

import cool.monkey.android.R;

/**
 * View binding for the super-like page: back, the super-like count, the VIP section with its tags and button, the gems exchange, the growth rewards with three progress dots, the share buttons and the claim button.
 */
public final class ActivityGetSuperLikesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Plain View, so the layout may use any widget here. Callers can only set View-level state such
   * as click listeners and visibility.
   */
  @NonNull
  public final View backButton;

  @NonNull
  public final TextView superLikeCountText;

  @NonNull
  public final LinearLayout vipLayout;

  /**
   * vipTag and notVipTag are separate views bound by their own ids. The binding itself does not
   * decide which one is shown.
   */
  @NonNull
  public final View vipTag;

  @NonNull
  public final View notVipTag;

  @NonNull
  public final View beVipButton;

  @NonNull
  public final View exchangeButton;

  /**
   * There are four reward texts, but only three progress dots below. The binding keeps them as
   * independent fields with no link between them.
   */
  @NonNull
  public final TextView firstRewardText;

  @NonNull
  public final TextView secondRewardText;

  @NonNull
  public final TextView thirdRewardText;

  @NonNull
  public final TextView fourthRewardText;

  @NonNull
  public final ImageView progressDot1;

  @NonNull
  public final ImageView progressDot2;

  @NonNull
  public final ImageView progressDot3;

  @NonNull
  public final TextView growthProgressText;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final View facebookShareButton;

  @NonNull
  public final View snapchatShareButton;

  @NonNull
  public final View claimButton;

  /**
   * Private, so bind is the only path to an instance, once all nineteen lookups have succeeded.
   */
  private ActivityGetSuperLikesBinding(@NonNull LinearLayout rootView,
      @NonNull View backButton,
      @NonNull TextView superLikeCountText,
      @NonNull LinearLayout vipLayout,
      @NonNull View vipTag,
      @NonNull View notVipTag,
      @NonNull View beVipButton,
      @NonNull View exchangeButton,
      @NonNull TextView firstRewardText,
      @NonNull TextView secondRewardText,
      @NonNull TextView thirdRewardText,
      @NonNull TextView fourthRewardText,
      @NonNull ImageView progressDot1,
      @NonNull ImageView progressDot2,
      @NonNull ImageView progressDot3,
      @NonNull TextView growthProgressText,
      @NonNull LinearLayout shareLayout,
      @NonNull View facebookShareButton,
      @NonNull View snapchatShareButton,
      @NonNull View claimButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.superLikeCountText = superLikeCountText;
    this.vipLayout = vipLayout;
    this.vipTag = vipTag;
    this.notVipTag = notVipTag;
    this.beVipButton = beVipButton;
    this.exchangeButton = exchangeButton;
    this.firstRewardText = firstRewardText;
    this.secondRewardText = secondRewardText;
    this.thirdRewardText = thirdRewardText;
    this.fourthRewardText = fourthRewardText;
    this.progressDot1 = progressDot1;
    this.progressDot2 = progressDot2;
    this.progressDot3 = progressDot3;
    this.growthProgressText = growthProgressText;
    this.shareLayout = shareLayout;
    this.facebookShareButton = facebookShareButton;
    this.snapchatShareButton = snapchatShareButton;
    this.claimButton = claimButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetSuperLikesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes in the XML are not turned into layout params.
    // The caller must provide params when attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetSuperLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so layout params are built against it. The addView below attaches the
    // root on request, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_get_super_likes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetSuperLikesBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so a break leaves id holding the id of the first view not
    // found. The rest of the lookups are skipped.
    missingId: {
      // Ids such as back_button and vip_layout are generic, but the search covers only views under
      // rootView, so they need only be unique in this layout.
      id = R.id.back_button;
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.super_like_count_text;
      TextView superLikeCountText = ViewBindings.findChildViewById(rootView, id);
      if (superLikeCountText == null) {
        break missingId;
      }

      id = R.id.vip_layout;
      LinearLayout vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }

      id = R.id.vip_tag;
      View vipTag = ViewBindings.findChildViewById(rootView, id);
      if (vipTag == null) {
        break missingId;
      }

      id = R.id.not_vip_tag;
      View notVipTag = ViewBindings.findChildViewById(rootView, id);
      if (notVipTag == null) {
        break missingId;
      }

      id = R.id.be_vip_button;
      View beVipButton = ViewBindings.findChildViewById(rootView, id);
      if (beVipButton == null) {
        break missingId;
      }

      id = R.id.exchange_button;
      View exchangeButton = ViewBindings.findChildViewById(rootView, id);
      if (exchangeButton == null) {
        break missingId;
      }

      id = R.id.first_reward_text;
      TextView firstRewardText = ViewBindings.findChildViewById(rootView, id);
      if (firstRewardText == null) {
        break missingId;
      }

      id = R.id.second_reward_text;
      TextView secondRewardText = ViewBindings.findChildViewById(rootView, id);
      if (secondRewardText == null) {
        break missingId;
      }

      id = R.id.third_reward_text;
      TextView thirdRewardText = ViewBindings.findChildViewById(rootView, id);
      if (thirdRewardText == null) {
        break missingId;
      }

      id = R.id.fourth_reward_text;
      TextView fourthRewardText = ViewBindings.findChildViewById(rootView, id);
      if (fourthRewardText == null) {
        break missingId;
      }

      // The three dots are looked up one by one. A layout with fewer than three fails here with
      // that dot's id in the message.
      id = R.id.progress_dot_1;
      ImageView progressDot1 = ViewBindings.findChildViewById(rootView, id);
      if (progressDot1 == null) {
        break missingId;
      }

      id = R.id.progress_dot_2;
      ImageView progressDot2 = ViewBindings.findChildViewById(rootView, id);
      if (progressDot2 == null) {
        break missingId;
      }

      id = R.id.progress_dot_3;
      ImageView progressDot3 = ViewBindings.findChildViewById(rootView, id);
      if (progressDot3 == null) {
        break missingId;
      }

      id = R.id.growth_progress_text;
      TextView growthProgressText = ViewBindings.findChildViewById(rootView, id);
      if (growthProgressText == null) {
        break missingId;
      }

      id = R.id.share_layout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.facebook_share_button;
      View facebookShareButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookShareButton == null) {
        break missingId;
      }

      id = R.id.snapchat_share_button;
      View snapchatShareButton = ViewBindings.findChildViewById(rootView, id);
      if (snapchatShareButton == null) {
        break missingId;
      }

      id = R.id.claim_button;
      View claimButton = ViewBindings.findChildViewById(rootView, id);
      if (claimButton == null) {
        break missingId;
      }

      // Several arguments share a type: View, TextView, ImageView and LinearLayout. Swapping two
      // of the same type still compiles but binds the wrong views, so the order must follow the
      // constructor's parameters. The cast requires a LinearLayout root.
      return new ActivityGetSuperLikesBinding((LinearLayout) rootView, backButton, superLikeCountText, vipLayout, vipTag, notVipTag, beVipButton, exchangeButton, firstRewardText, secondRewardText, thirdRewardText, fourthRewardText, progressDot1, progressDot2, progressDot3, growthProgressText, shareLayout, facebookShareButton, snapchatShareButton, claimButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException naming the missing view, for example one ending in claim_button
    // if the claim button is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
