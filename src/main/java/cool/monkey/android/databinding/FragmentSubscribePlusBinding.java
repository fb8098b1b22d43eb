package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.angcyo.tablayout.DslTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import eightbitlab.com.blurview.BlurView;

/**
 * After bind returns, every view field and the nested error binding are non-null. A layout that
 * lacks any of these ids cannot be bound at all.
 */
public final class FragmentSubscribePlusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout topFrameLayout;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout headerInfoLayout;

  @NonNull
  public final LinearLayout headerTitleLayout;

  @NonNull
  public final BlurView footerBlurView;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final RoundedImageView badgeImage;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout layoutCompat;

  @NonNull
  public final LinearLayout featureLayout;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final LinearLayout planLayout;

  @NonNull
  public final LinearLayout planListLayout;

  @NonNull
  public final RecyclerView plansRecyclerView;

  @NonNull
  public final RecyclerView benefitsRecyclerView;

  @NonNull
  public final LinearLayout summaryLayout;

  @NonNull
  public final NestedScrollView subscribePlusScrollView;

  @NonNull
  public final LinearLayout subtitleLayout;

  @NonNull
  public final Space tabBottomSpace;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final BlurView tabBlurView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final FrameLayout subscribeBenefitsTabFrameLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subscriptionExtraText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView planNameText;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final TextView restoreText;

  @NonNull
  public final TextView continueText;

  @NonNull
  public final TextView benefitsTitleText;

  @NonNull
  public final TextView benefitsDescriptionText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ItemNetErrorBinding netErrorBinding;

  /**
   * Arguments are positional and seventeen of them are TextViews. Swapping two of those still
   * compiles but silently binds the wrong view. This order must match the call at the end of bind.
   */
  private FragmentSubscribePlusBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bannerLayout, @NonNull LinearLayout contentLayout,
      @NonNull FrameLayout topFrameLayout, @NonNull Space bottomSpace,
      @NonNull LinearLayout headerLayout, @NonNull LinearLayout headerInfoLayout,
      @NonNull LinearLayout headerTitleLayout, @NonNull BlurView footerBlurView,
      @NonNull RoundedImageView avatarImage, @NonNull RoundedImageView badgeImage,
      @NonNull ImageView backImage, @NonNull ImageView closeImage,
      @NonNull LinearLayout layoutCompat, @NonNull LinearLayout featureLayout,
      @NonNull LinearLayout priceLayout, @NonNull LinearLayout planLayout,
      @NonNull LinearLayout planListLayout, @NonNull RecyclerView plansRecyclerView,
      @NonNull RecyclerView benefitsRecyclerView, @NonNull LinearLayout summaryLayout,
      @NonNull NestedScrollView subscribePlusScrollView, @NonNull LinearLayout subtitleLayout,
      @NonNull Space tabBottomSpace, @NonNull DslTabLayout tabLayout,
      @NonNull BlurView tabBlurView, @NonNull TextView hintText,
      @NonNull FrameLayout subscribeBenefitsTabFrameLayout, @NonNull TextView statusText,
      @NonNull TextView subscriptionExtraText, @NonNull TextView subtitleText,
      @NonNull TextView priceText, @NonNull TextView originalPriceText,
      @NonNull TextView discountText, @NonNull TextView planNameText,
      @NonNull TextView timerText, @NonNull TextView titleText, @NonNull TextView termsText,
      @NonNull TextView privacyText, @NonNull TextView restoreText,
      @NonNull TextView continueText, @NonNull TextView benefitsTitleText,
      @NonNull TextView benefitsDescriptionText, @NonNull TextView footerText,
      @NonNull ItemNetErrorBinding netErrorBinding) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.contentLayout = contentLayout;
    this.topFrameLayout = topFrameLayout;
    this.bottomSpace = bottomSpace;
    this.headerLayout = headerLayout;
    this.headerInfoLayout = headerInfoLayout;
    this.headerTitleLayout = headerTitleLayout;
    this.footerBlurView = footerBlurView;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.backImage = backImage;
    this.closeImage = closeImage;
    this.layoutCompat = layoutCompat;
    this.featureLayout = featureLayout;
    this.priceLayout = priceLayout;
    this.planLayout = planLayout;
    this.planListLayout = planListLayout;
    this.plansRecyclerView = plansRecyclerView;
    this.benefitsRecyclerView = benefitsRecyclerView;
    this.summaryLayout = summaryLayout;
    this.subscribePlusScrollView = subscribePlusScrollView;
    this.subtitleLayout = subtitleLayout;
    this.tabBottomSpace = tabBottomSpace;
    this.tabLayout = tabLayout;
    this.tabBlurView = tabBlurView;
    this.hintText = hintText;
    this.subscribeBenefitsTabFrameLayout = subscribeBenefitsTabFrameLayout;
    this.statusText = statusText;
    this.subscriptionExtraText = subscriptionExtraText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.originalPriceText = originalPriceText;
    this.discountText = discountText;
    this.planNameText = planNameText;
    this.timerText = timerText;
    this.titleText = titleText;
    this.termsText = termsText;
    this.privacyText = privacyText;
    this.restoreText = restoreText;
    this.continueText = continueText;
    this.benefitsTitleText = benefitsTitleText;
    this.benefitsDescriptionText = benefitsDescriptionText;
    this.footerText = footerText;
    this.netErrorBinding = netErrorBinding;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscribePlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root that bind casts to FrameLayout.
    View root = inflater.inflate(2131558700, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscribePlusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in ascending id order, not in field grouping. When several views are missing,
    // the one with the lowest id is named.
    missingId: {
      id = 2131361829;
      // The lookup's result type is inferred from this variable. A view of another class with this
      // id fails here with a ClassCastException, not with the missing-view error.
      LinearLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = 2131362273;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362274;
      FrameLayout topFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (topFrameLayout == null) {
        break missingId;
      }

      id = 2131362291;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = 2131362528;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131362529;
      LinearLayout headerInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerInfoLayout == null) {
        break missingId;
      }

      id = 2131362530;
      LinearLayout headerTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleLayout == null) {
        break missingId;
      }

      id = 2131362536;
      BlurView footerBlurView = ViewBindings.findChildViewById(rootView, id);
      if (footerBlurView == null) {
        break missingId;
      }

      id = 2131362637;
      // ItemFriendRequestBinding uses the same id for its avatarImage. The search covers only
      // views under rootView, so sharing an id across layouts does not mix their views.
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131362640;
      RoundedImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = 2131362653;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = 2131362679;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = 2131362921;
      LinearLayout layoutCompat = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompat == null) {
        break missingId;
      }

      id = 2131362934;
      LinearLayout featureLayout = ViewBindings.findChildViewById(rootView, id);
      if (featureLayout == null) {
        break missingId;
      }

      id = 2131363097;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = 2131363426;
      LinearLayout planLayout = ViewBindings.findChildViewById(rootView, id);
      if (planLayout == null) {
        break missingId;
      }

      id = 2131363427;
      LinearLayout planListLayout = ViewBindings.findChildViewById(rootView, id);
      if (planListLayout == null) {
        break missingId;
      }

      id = 2131363615;
      RecyclerView plansRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (plansRecyclerView == null) {
        break missingId;
      }

      id = 2131363616;
      RecyclerView benefitsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (benefitsRecyclerView == null) {
        break missingId;
      }

      id = 2131363802;
      LinearLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = 2131363804;
      NestedScrollView subscribePlusScrollView = ViewBindings.findChildViewById(rootView, id);
      if (subscribePlusScrollView == null) {
        break missingId;
      }

      id = 2131363929;
      LinearLayout subtitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLayout == null) {
        break missingId;
      }

      id = 2131363996;
      Space tabBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (tabBottomSpace == null) {
        break missingId;
      }

      id = 2131364012;
      // The tab layout is typed as DslTabLayout. A plain view with this id would fail on
      // assignment instead of being reported as missing.
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131364016;
      BlurView tabBlurView = ViewBindings.findChildViewById(rootView, id);
      if (tabBlurView == null) {
        break missingId;
      }

      id = 2131364073;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131364084;
      FrameLayout subscribeBenefitsTabFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscribeBenefitsTabFrameLayout == null) {
        break missingId;
      }

      id = 2131364205;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131364286;
      TextView subscriptionExtraText = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionExtraText == null) {
        break missingId;
      }

      id = 2131364287;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131364336;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131364337;
      TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = 2131364399;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = 2131364443;
      TextView planNameText = ViewBindings.findChildViewById(rootView, id);
      if (planNameText == null) {
        break missingId;
      }

      id = 2131364523;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = 2131364524;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364532;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = 2131364539;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = 2131364579;
      TextView restoreText = ViewBindings.findChildViewById(rootView, id);
      if (restoreText == null) {
        break missingId;
      }

      id = 2131364592;
      TextView continueText = ViewBindings.findChildViewById(rootView, id);
      if (continueText == null) {
        break missingId;
      }

      id = 2131364593;
      TextView benefitsTitleText = ViewBindings.findChildViewById(rootView, id);
      if (benefitsTitleText == null) {
        break missingId;
      }

      id = 2131364603;
      TextView benefitsDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (benefitsDescriptionText == null) {
        break missingId;
      }

      id = 2131364604;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131364662;
      // This id is the same one FragmentSquadInviteFriendsTabBinding uses for its error view. The
      // children are bound by ItemNetErrorBinding and may raise their own missing-view error.
      View netErrorBinding = ViewBindings.findChildViewById(rootView, id);
      if (netErrorBinding == null) {
        break missingId;
      }
      ItemNetErrorBinding binding_netErrorBinding = ItemNetErrorBinding.bind(netErrorBinding);

      // Arguments follow the constructor's parameter order, not the lookup order above. Check each
      // position when adding or removing a view.
      return new FragmentSubscribePlusBinding((FrameLayout) rootView, bannerLayout,
          contentLayout, topFrameLayout, bottomSpace, headerLayout, headerInfoLayout,
          headerTitleLayout, footerBlurView, avatarImage, badgeImage, backImage, closeImage,
          layoutCompat, featureLayout, priceLayout, planLayout, planListLayout,
          plansRecyclerView, benefitsRecyclerView, summaryLayout, subscribePlusScrollView,
          subtitleLayout, tabBottomSpace, tabLayout, tabBlurView, hintText,
          subscribeBenefitsTabFrameLayout, statusText, subscriptionExtraText, subtitleText,
          priceText, originalPriceText, discountText, planNameText, timerText, titleText,
          termsText, privacyText, restoreText, continueText, benefitsTitleText,
          benefitsDescriptionText, footerText, binding_netErrorBinding);
    }
    // getResourceName throws Resources.NotFoundException for an id with no resource entry, which
    // would replace this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
