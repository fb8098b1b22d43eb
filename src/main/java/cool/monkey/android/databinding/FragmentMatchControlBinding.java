/*
 * Binds fragment_match_control to 44 typed child references under a RelativeLayout root.
 * Construction runs inflate, then bind, then the private constructor. The one-argument inflate
 * forwards with no parent and no attachment. The three-argument inflate builds the tree detached
 * and optionally adds it to a parent. bind resolves the ids in declaration order. The female, male
 * and LGBTQ options each repeat the same eight-view pattern under their own ids, while the
 * both-genders option is bound only as a container.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;

import cool.monkey.android.R;

/**
 * Binds the match control panel (fragment_match_control): the gender options with their prices,
 * tags and ban covers, the VIP entry, the gem count and the auto-accept, nearby and global-match
 * toggles under a RelativeLayout root.
 */
public final class FragmentMatchControlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A RelativeLayout child found by id. It is separate from the private root even though both have
   * the same type.
   */
  @NonNull
  public final RelativeLayout rlBackground;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final FrameLayout bannerContainer;

  /**
   * Banner widget from the com.youth.banner library, looked up like any other view; bind does no
   * setup on it.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout genderTipLayout;

  @NonNull
  public final ImageView promoEntry;

  /**
   * The VIP entry is bound as three views: this container, the badge image and the upgrade text.
   */
  @NonNull
  public final RelativeLayout vipBannerEntry;

  @NonNull
  public final ImageView vipBadge;

  @NonNull
  public final TextView upgradeVipView;

  @NonNull
  public final LinearLayout genderOptionEntry;

  @NonNull
  public final TextView tvAnimatedTip;

  @NonNull
  public final TextView tvGems;

  @NonNull
  public final ImageView priceGemIcon;

  /**
   * Start of the female option's eight views: container, icon, tag, price row, current and
   * original price texts, and a ban cover with its icon.
   */
  @NonNull
  public final RelativeLayout rlFemaleOnly;

  @NonNull
  public final ImageView ivFemaleIcon;

  @NonNull
  public final ImageView ivFemaleTag;

  @NonNull
  public final LinearLayout femalePriceLayout;

  @NonNull
  public final TextView tvFemalePrice;

  @NonNull
  public final TextView tvFemaleOriginalPrice;

  /**
   * Typed as a plain View, so any widget class the layout uses for the cover is accepted.
   */
  @NonNull
  public final View femaleBanCover;

  @NonNull
  public final ImageView femaleBanIcon;

  /**
   * Start of the male option's eight views, in the same shape and order as the female group.
   */
  @NonNull
  public final RelativeLayout rlMaleOnly;

  @NonNull
  public final ImageView ivMaleIcon;

  @NonNull
  public final ImageView ivMaleTag;

  @NonNull
  public final LinearLayout malePriceLayout;

  @NonNull
  public final TextView tvMalePrice;

  @NonNull
  public final TextView tvMaleOriginalPrice;

  @NonNull
  public final View maleBanCover;

  @NonNull
  public final ImageView maleBanIcon;

  /**
   * Start of the LGBTQ option's eight views, in the same shape and order as the two groups above.
   */
  @NonNull
  public final RelativeLayout rlLgbtqOnly;

  @NonNull
  public final ImageView ivLgbtqIcon;

  @NonNull
  public final ImageView ivLgbtqTag;

  @NonNull
  public final LinearLayout lgbtqPriceLayout;

  @NonNull
  public final TextView tvLgbtqPrice;

  @NonNull
  public final TextView tvLgbtqOriginalPrice;

  @NonNull
  public final View lgbtqBanCover;

  @NonNull
  public final ImageView lgbtqBanIcon;

  /**
   * Bound only as a container. There are no icon, tag, price or ban views for this option.
   */
  @NonNull
  public final RelativeLayout rlBothGenders;

  @NonNull
  public final LinearLayout matchTipsCard;

  @NonNull
  public final LinearLayout matchTipsLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * The two switches are ToggleButtons and carry a checked state.
   */
  @NonNull
  public final ToggleButton switchAutoAccept;

  @NonNull
  public final ToggleButton switchNearby;

  /**
   * An ImageView has no checked state of its own, unlike the two ToggleButtons above.
   */
  @NonNull
  public final ImageView globalMatchToggle;

  /**
   * Parameter order must match both the field order and the argument list in bind. Many neighbours
   * share a type, so a swap would compile but would wire the wrong views.
   */
  private FragmentMatchControlBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlBackground,
      @NonNull LinearLayout contentContainer,
      @NonNull FrameLayout bannerContainer,
      @NonNull Banner banner,
      @NonNull LinearLayout genderTipLayout,
      @NonNull ImageView promoEntry,
      @NonNull RelativeLayout vipBannerEntry,
      @NonNull ImageView vipBadge,
      @NonNull TextView upgradeVipView,
      @NonNull LinearLayout genderOptionEntry,
      @NonNull TextView tvAnimatedTip,
      @NonNull TextView tvGems,
      @NonNull ImageView priceGemIcon,
      @NonNull RelativeLayout rlFemaleOnly,
      @NonNull ImageView ivFemaleIcon,
      @NonNull ImageView ivFemaleTag,
      @NonNull LinearLayout femalePriceLayout,
      @NonNull TextView tvFemalePrice,
      @NonNull TextView tvFemaleOriginalPrice,
      @NonNull View femaleBanCover,
      @NonNull ImageView femaleBanIcon,
      @NonNull RelativeLayout rlMaleOnly,
      @NonNull ImageView ivMaleIcon,
      @NonNull ImageView ivMaleTag,
      @NonNull LinearLayout malePriceLayout,
      @NonNull TextView tvMalePrice,
      @NonNull TextView tvMaleOriginalPrice,
      @NonNull View maleBanCover,
      @NonNull ImageView maleBanIcon,
      @NonNull RelativeLayout rlLgbtqOnly,
      @NonNull ImageView ivLgbtqIcon,
      @NonNull ImageView ivLgbtqTag,
      @NonNull LinearLayout lgbtqPriceLayout,
      @NonNull TextView tvLgbtqPrice,
      @NonNull TextView tvLgbtqOriginalPrice,
      @NonNull View lgbtqBanCover,
      @NonNull ImageView lgbtqBanIcon,
      @NonNull RelativeLayout rlBothGenders,
      @NonNull LinearLayout matchTipsCard,
      @NonNull LinearLayout matchTipsLayout,
      @NonNull LinearLayout bottomLayout,
      @NonNull ToggleButton switchAutoAccept,
      @NonNull ToggleButton switchNearby,
      @NonNull ImageView globalMatchToggle) {
    this.rootView = rootView;
    this.rlBackground = rlBackground;
    this.contentContainer = contentContainer;
    this.bannerContainer = bannerContainer;
    this.banner = banner;
    this.genderTipLayout = genderTipLayout;
    this.promoEntry = promoEntry;
    this.vipBannerEntry = vipBannerEntry;
    this.vipBadge = vipBadge;
    this.upgradeVipView = upgradeVipView;
    this.genderOptionEntry = genderOptionEntry;
    this.tvAnimatedTip = tvAnimatedTip;
    this.tvGems = tvGems;
    this.priceGemIcon = priceGemIcon;
    this.rlFemaleOnly = rlFemaleOnly;
    this.ivFemaleIcon = ivFemaleIcon;
    this.ivFemaleTag = ivFemaleTag;
    this.femalePriceLayout = femalePriceLayout;
    this.tvFemalePrice = tvFemalePrice;
    this.tvFemaleOriginalPrice = tvFemaleOriginalPrice;
    this.femaleBanCover = femaleBanCover;
    this.femaleBanIcon = femaleBanIcon;
    this.rlMaleOnly = rlMaleOnly;
    this.ivMaleIcon = ivMaleIcon;
    this.ivMaleTag = ivMaleTag;
    this.malePriceLayout = malePriceLayout;
    this.tvMalePrice = tvMalePrice;
    this.tvMaleOriginalPrice = tvMaleOriginalPrice;
    this.maleBanCover = maleBanCover;
    this.maleBanIcon = maleBanIcon;
    this.rlLgbtqOnly = rlLgbtqOnly;
    this.ivLgbtqIcon = ivLgbtqIcon;
    this.ivLgbtqTag = ivLgbtqTag;
    this.lgbtqPriceLayout = lgbtqPriceLayout;
    this.tvLgbtqPrice = tvLgbtqPrice;
    this.tvLgbtqOriginalPrice = tvLgbtqOriginalPrice;
    this.lgbtqBanCover = lgbtqBanCover;
    this.lgbtqBanIcon = lgbtqBanIcon;
    this.rlBothGenders = rlBothGenders;
    this.matchTipsCard = matchTipsCard;
    this.matchTipsLayout = matchTipsLayout;
    this.bottomLayout = bottomLayout;
    this.switchAutoAccept = switchAutoAccept;
    this.switchNearby = switchNearby;
    this.globalMatchToggle = globalMatchToggle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout passed to bind, without any lookup.
    return rootView;
  }

  @NonNull
  public static FragmentMatchControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false. The root therefore gets no parent-based layout parameters
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false so the returned view is the layout's own RelativeLayout root, which
    // bind casts.
    View root = inflater.inflate(R.layout.fragment_match_control, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each child up by id; the first missing one is named in the exception.
   */
  @NonNull
  public static FragmentMatchControlBinding bind(@NonNull View rootView) {
    // Set to each id just before its lookup, so the code after the block reports the one that
    // failed.
    int id;
    missingId: {
      // The label's break skips the constructor call. Only a run in which all 44 lookups succeed
      // reaches the return.
      id = R.id.match_control_rl_background;
      RelativeLayout rlBackground = ViewBindings.findChildViewById(rootView, id);
      if (rlBackground == null) {
        break missingId;
      }

      id = R.id.match_control_content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.match_control_banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.match_control_banner;
      // The Banner type is checked at this assignment. A view of another class under this id
      // throws ClassCastException instead of returning null.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.match_control_gender_tip_layout;
      LinearLayout genderTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderTipLayout == null) {
        break missingId;
      }

      id = R.id.match_control_promo_entry;
      ImageView promoEntry = ViewBindings.findChildViewById(rootView, id);
      if (promoEntry == null) {
        break missingId;
      }

      id = R.id.match_control_vip_banner_entry;
      RelativeLayout vipBannerEntry = ViewBindings.findChildViewById(rootView, id);
      if (vipBannerEntry == null) {
        break missingId;
      }

      id = R.id.match_control_vip_badge;
      ImageView vipBadge = ViewBindings.findChildViewById(rootView, id);
      if (vipBadge == null) {
        break missingId;
      }

      id = R.id.match_control_upgrade_vip_view;
      TextView upgradeVipView = ViewBindings.findChildViewById(rootView, id);
      if (upgradeVipView == null) {
        break missingId;
      }

      id = R.id.match_control_gender_option_entry;
      LinearLayout genderOptionEntry = ViewBindings.findChildViewById(rootView, id);
      if (genderOptionEntry == null) {
        break missingId;
      }

      id = R.id.match_control_tv_animated_tip;
      TextView tvAnimatedTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimatedTip == null) {
        break missingId;
      }

      id = R.id.match_control_tv_gems;
      TextView tvGems = ViewBindings.findChildViewById(rootView, id);
      if (tvGems == null) {
        break missingId;
      }

      id = R.id.match_control_price_gem_icon;
      ImageView priceGemIcon = ViewBindings.findChildViewById(rootView, id);
      if (priceGemIcon == null) {
        break missingId;
      }

      // Female group lookups begin here. A miss in this group stops bind before any male or LGBTQ
      // id is tried.
      id = R.id.match_control_rl_female_only;
      RelativeLayout rlFemaleOnly = ViewBindings.findChildViewById(rootView, id);
      if (rlFemaleOnly == null) {
        break missingId;
      }

      id = R.id.match_control_iv_female_icon;
      ImageView ivFemaleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFemaleIcon == null) {
        break missingId;
      }

      id = R.id.match_control_iv_female_tag;
      ImageView ivFemaleTag = ViewBindings.findChildViewById(rootView, id);
      if (ivFemaleTag == null) {
        break missingId;
      }

      id = R.id.match_control_female_price_layout;
      LinearLayout femalePriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (femalePriceLayout == null) {
        break missingId;
      }

      id = R.id.match_control_tv_female_price;
      TextView tvFemalePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFemalePrice == null) {
        break missingId;
      }

      id = R.id.match_control_tv_female_original_price;
      TextView tvFemaleOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFemaleOriginalPrice == null) {
        break missingId;
      }

      // Because the local is a plain View, this lookup can only fail by the id being absent, not
      // by a type mismatch.
      id = R.id.match_control_female_ban_cover;
      View femaleBanCover = ViewBindings.findChildViewById(rootView, id);
      if (femaleBanCover == null) {
        break missingId;
      }

      id = R.id.match_control_female_ban_icon;
      ImageView femaleBanIcon = ViewBindings.findChildViewById(rootView, id);
      if (femaleBanIcon == null) {
        break missingId;
      }

      // Male group lookups, in the same order as the female group.
      id = R.id.match_control_rl_male_only;
      RelativeLayout rlMaleOnly = ViewBindings.findChildViewById(rootView, id);
      if (rlMaleOnly == null) {
        break missingId;
      }

      id = R.id.match_control_iv_male_icon;
      ImageView ivMaleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMaleIcon == null) {
        break missingId;
      }

      id = R.id.match_control_iv_male_tag;
      ImageView ivMaleTag = ViewBindings.findChildViewById(rootView, id);
      if (ivMaleTag == null) {
        break missingId;
      }

      id = R.id.match_control_male_price_layout;
      LinearLayout malePriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (malePriceLayout == null) {
        break missingId;
      }

      id = R.id.match_control_tv_male_price;
      TextView tvMalePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMalePrice == null) {
        break missingId;
      }

      id = R.id.match_control_tv_male_original_price;
      TextView tvMaleOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMaleOriginalPrice == null) {
        break missingId;
      }

      id = R.id.match_control_male_ban_cover;
      View maleBanCover = ViewBindings.findChildViewById(rootView, id);
      if (maleBanCover == null) {
        break missingId;
      }

      id = R.id.match_control_male_ban_icon;
      ImageView maleBanIcon = ViewBindings.findChildViewById(rootView, id);
      if (maleBanIcon == null) {
        break missingId;
      }

      // LGBTQ group lookups, in the same order as the female group.
      id = R.id.match_control_rl_lgbtq_only;
      RelativeLayout rlLgbtqOnly = ViewBindings.findChildViewById(rootView, id);
      if (rlLgbtqOnly == null) {
        break missingId;
      }

      id = R.id.match_control_iv_lgbtq_icon;
      ImageView ivLgbtqIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLgbtqIcon == null) {
        break missingId;
      }

      id = R.id.match_control_iv_lgbtq_tag;
      ImageView ivLgbtqTag = ViewBindings.findChildViewById(rootView, id);
      if (ivLgbtqTag == null) {
        break missingId;
      }

      id = R.id.match_control_lgbtq_price_layout;
      LinearLayout lgbtqPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (lgbtqPriceLayout == null) {
        break missingId;
      }

      id = R.id.match_control_tv_lgbtq_price;
      TextView tvLgbtqPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLgbtqPrice == null) {
        break missingId;
      }

      id = R.id.match_control_tv_lgbtq_original_price;
      TextView tvLgbtqOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLgbtqOriginalPrice == null) {
        break missingId;
      }

      id = R.id.match_control_lgbtq_ban_cover;
      View lgbtqBanCover = ViewBindings.findChildViewById(rootView, id);
      if (lgbtqBanCover == null) {
        break missingId;
      }

      id = R.id.match_control_lgbtq_ban_icon;
      ImageView lgbtqBanIcon = ViewBindings.findChildViewById(rootView, id);
      if (lgbtqBanIcon == null) {
        break missingId;
      }

      // The container for the both-genders option.
      id = R.id.match_control_rl_both_genders;
      RelativeLayout rlBothGenders = ViewBindings.findChildViewById(rootView, id);
      if (rlBothGenders == null) {
        break missingId;
      }

      id = R.id.match_control_match_tips_card;
      LinearLayout matchTipsCard = ViewBindings.findChildViewById(rootView, id);
      if (matchTipsCard == null) {
        break missingId;
      }

      id = R.id.match_control_match_tips_layout;
      LinearLayout matchTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchTipsLayout == null) {
        break missingId;
      }

      id = R.id.match_control_bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.match_control_switch_auto_accept;
      // A view under this id that is not a ToggleButton throws ClassCastException here, before the
      // null check runs.
      ToggleButton switchAutoAccept = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoAccept == null) {
        break missingId;
      }

      id = R.id.match_control_switch_nearby;
      ToggleButton switchNearby = ViewBindings.findChildViewById(rootView, id);
      if (switchNearby == null) {
        break missingId;
      }

      id = R.id.match_control_global_match_toggle;
      ImageView globalMatchToggle = ViewBindings.findChildViewById(rootView, id);
      if (globalMatchToggle == null) {
        break missingId;
      }

      // The arguments here must line up with the constructor's 45 parameters: the root plus 44
      // views. For example, swapping tvFemalePrice and tvFemaleOriginalPrice would compile, but
      // each price would show in the other's view.
      return new FragmentMatchControlBinding((RelativeLayout) rootView,
          rlBackground, contentContainer, bannerContainer, banner, genderTipLayout, promoEntry, vipBannerEntry, vipBadge, upgradeVipView, genderOptionEntry, tvAnimatedTip, tvGems, priceGemIcon, rlFemaleOnly, ivFemaleIcon, ivFemaleTag, femalePriceLayout, tvFemalePrice, tvFemaleOriginalPrice, femaleBanCover, femaleBanIcon, rlMaleOnly, ivMaleIcon, ivMaleTag, malePriceLayout, tvMalePrice, tvMaleOriginalPrice, maleBanCover, maleBanIcon, rlLgbtqOnly, ivLgbtqIcon, ivLgbtqTag, lgbtqPriceLayout, tvLgbtqPrice, tvLgbtqOriginalPrice, lgbtqBanCover, lgbtqBanIcon, rlBothGenders, matchTipsCard, matchTipsLayout, bottomLayout, switchAutoAccept, switchNearby, globalMatchToggle);
    }
    // Looks up the resource name of the id left by the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is the fixed prefix followed by that name, so a crash log shows which
    // view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
