/*
 * Collects the views of a large subscription screen layout into one immutable binding object.
 * inflate creates the tree from a layout id and passes its root to bind. bind walks a long fixed
 * list of ids, some given as numeric literals and some through R.id constants, and looks each one
 * up under the root; it stops at the first absent view with an exception naming it. Only when
 * every lookup succeeds does bind call the private constructor, so no field of a built binding is
 * null. The net-error child is exposed as a nested ItemNetErrorBinding instead of a raw view.
 */
package cool.monkey.android.databinding;

import cool.monkey.android.R;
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

public final class FragmentSubscribePlusBinding implements ViewBinding {
  /**
   * The root given to bind, cast there to FrameLayout; getRoot returns this same instance.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is final and non-null, assigned once in the private constructor, so code
   * holding a binding can read any of them without null checks.
   */
  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout topFrameLayout;

  /**
   * Space draws nothing; it matters only for the room it takes in the layout, yet bind still
   * requires it.
   */
  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout headerInfoLayout;

  @NonNull
  public final LinearLayout headerTitleLayout;

  /**
   * BlurView from the eightbitlab blurview library; this class only stores it and does no blur
   * setup.
   */
  @NonNull
  public final BlurView footerBlurView;

  /**
   * RoundedImageView clips its image to rounded corners, unlike the plain ImageView fields.
   */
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

  /**
   * One of two NestedScrollView fields; this one and scrollView come from separate lookups.
   */
  @NonNull
  public final NestedScrollView subscribePlusScrollView;

  @NonNull
  public final LinearLayout subtitleLayout;

  @NonNull
  public final Space tabBottomSpace;

  /**
   * The only DslTabLayout field; its element in the layout must be DslTabLayout or a subclass for
   * the typed lookup in bind to succeed.
   */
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

  /**
   * A nested binding, not a view: bind wraps the child found under the error id, so its inner
   * views come through this object.
   */
  @NonNull
  public final ItemNetErrorBinding netErrorBinding;

  /**
   * Typed as plain View, so any element class under its id passes the lookup.
   */
  @NonNull
  public final View statusBarSpacer;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final LinearLayout llPlusFirstPrice;

  @NonNull
  public final LinearLayout headerPlus;

  @NonNull
  public final LinearLayout headerPlusPlus;

  /**
   * A third RecyclerView field, beside plansRecyclerView and benefitsRecyclerView, each from its
   * own lookup.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout scrollContent;

  @NonNull
  public final TextView tvHeaderPlus;

  @NonNull
  public final TextView tvHeaderPlusPlus;

  /**
   * A FrameLayout field held directly, unlike netErrorBinding, which is wrapped in its own
   * binding.
   */
  @NonNull
  public final FrameLayout layoutNetError;

  @NonNull
  public final LinearLayout comparisonGroup;

  @NonNull
  public final TextView tvUpgradeSvipTips;

  @NonNull
  public final TextView tvRenewTips;

  @NonNull
  public final LinearLayout sheetPurchase;

  @NonNull
  public final LinearLayout memberPlus;

  @NonNull
  public final LinearLayout memberPlusPlus;

  @NonNull
  public final TextView tvWebTips;

  @NonNull
  public final TextView tvWebTipsPlus;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView tvTipDiscount;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView buttonText;

  /**
   * monthlyTab and svipTab are TextViews, not parts of the DslTabLayout field.
   */
  @NonNull
  public final TextView monthlyTab;

  @NonNull
  public final TextView svipTab;

  @NonNull
  public final BlurView highlightPlus;

  @NonNull
  public final View toolbarSpacer;

  @NonNull
  public final FrameLayout tabContainer;

  @NonNull
  public final LinearLayout featureLayoutTwo;

  @NonNull
  public final View contentSpacer;

  @NonNull
  public final TextView bonusText;

  /**
   * Private and called only from bind once every lookup has succeeded. Many parameters share a
   * type, so a swapped pair in the call would still compile and put views in the wrong fields. The
   * call in bind must list its arguments in exactly this order.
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
      @NonNull ItemNetErrorBinding netErrorBinding,
      @NonNull View statusBarSpacer,
      @NonNull FrameLayout contentFrame,
      @NonNull ImageView ivClose,
      @NonNull TextView tvContinue,
      @NonNull LinearLayout llPlusFirstPrice,
      @NonNull LinearLayout headerPlus,
      @NonNull LinearLayout headerPlusPlus,
      @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout scrollContent,
      @NonNull TextView tvHeaderPlus,
      @NonNull TextView tvHeaderPlusPlus,
      @NonNull FrameLayout layoutNetError,
      @NonNull LinearLayout comparisonGroup,
      @NonNull TextView tvUpgradeSvipTips,
      @NonNull TextView tvRenewTips,
      @NonNull LinearLayout sheetPurchase,
      @NonNull LinearLayout memberPlus,
      @NonNull LinearLayout memberPlusPlus,
      @NonNull TextView tvWebTips,
      @NonNull TextView tvWebTipsPlus,
      @NonNull TextView linkText,
      @NonNull TextView noteText,
      @NonNull TextView tvTipDiscount,
      @NonNull TextView tips,
      @NonNull TextView buttonText,
      @NonNull TextView monthlyTab,
      @NonNull TextView svipTab,
      @NonNull BlurView highlightPlus,
      @NonNull View toolbarSpacer,
      @NonNull FrameLayout tabContainer,
      @NonNull LinearLayout featureLayoutTwo,
      @NonNull View contentSpacer,
      @NonNull TextView bonusText) {
    // Pure assignments in parameter order; no view is touched or configured here.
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
    this.statusBarSpacer = statusBarSpacer;
    this.contentFrame = contentFrame;
    this.ivClose = ivClose;
    this.tvContinue = tvContinue;
    this.llPlusFirstPrice = llPlusFirstPrice;
    this.headerPlus = headerPlus;
    this.headerPlusPlus = headerPlusPlus;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.scrollContent = scrollContent;
    this.tvHeaderPlus = tvHeaderPlus;
    this.tvHeaderPlusPlus = tvHeaderPlusPlus;
    this.layoutNetError = layoutNetError;
    this.comparisonGroup = comparisonGroup;
    this.tvUpgradeSvipTips = tvUpgradeSvipTips;
    this.tvRenewTips = tvRenewTips;
    this.sheetPurchase = sheetPurchase;
    this.memberPlus = memberPlus;
    this.memberPlusPlus = memberPlusPlus;
    this.tvWebTips = tvWebTips;
    this.tvWebTipsPlus = tvWebTipsPlus;
    this.linkText = linkText;
    this.noteText = noteText;
    this.tvTipDiscount = tvTipDiscount;
    this.tips = tips;
    this.buttonText = buttonText;
    this.monthlyTab = monthlyTab;
    this.svipTab = svipTab;
    this.highlightPlus = highlightPlus;
    this.toolbarSpacer = toolbarSpacer;
    this.tabContainer = tabContainer;
    this.featureLayoutTwo = featureLayoutTwo;
    this.contentSpacer = contentSpacer;
    this.bonusText = bonusText;
  }

  /**
   * Returns the root typed as FrameLayout, narrowing the ViewBinding return type so callers need
   * no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscribePlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false because inflate with attach true returns the parent, not the new root, and
    // bind needs the root. A non-null parent still supplies layout params for it.
    View root = inflater.inflate(2131558700, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    // bind runs after the view is already attached, so if bind throws, the inflated view stays in
    // the parent while nothing is returned.
    return bind(root);
  }

  @NonNull
  public static FragmentSubscribePlusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block: every failed lookup breaks out to the error report below, with id still
    // holding the failing id. The block ends in a return, so control leaves it early only through
    // a break.
    missingId: {
      // Lookups run in this fixed order; when several views are absent, only the first in this
      // sequence is named.
      id = 2131361829;
      // The lookup is generic, so the declared local type is the cast target. An element of
      // another class under this id throws ClassCastException here instead of the missing-view
      // message.
      LinearLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = 2131362273;
      // contentLayout and topFrameLayout are consecutive lookups with different types; each
      // local's type decides the class expected under its id.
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
      // An absent Space fails bind just as any visible view would.
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = 2131362528;
      // The three header containers here are each required, and they are separate lookups from
      // headerPlus and headerPlusPlus further down.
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
      // footerBlurView, tabBlurView and highlightPlus all need the BlurView class in the layout,
      // since each local is typed BlurView.
      BlurView footerBlurView = ViewBindings.findChildViewById(rootView, id);
      if (footerBlurView == null) {
        break missingId;
      }

      id = 2131362637;
      // Same numeric id as avatarImage in ItemFriendRequestBinding; lookups are scoped to the root
      // passed in, so the shared number causes no conflict between layouts.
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
      // backImage and closeImage are plain ImageViews, unlike the two RoundedImageView lookups
      // just before.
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
      // Typed LinearLayout, so the element under this id must be a LinearLayout or subclass,
      // whatever the field is called.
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
      // priceLayout is a container looked up in its own right; priceText and originalPriceText
      // further down are separate lookups, not found through it.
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
      // Typed NestedScrollView, so a plain ScrollView under this id would fail the assignment.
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
      // Second Space lookup, required just like bottomSpace.
      Space tabBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (tabBottomSpace == null) {
        break missingId;
      }

      id = 2131364012;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131364016;
      // tabBlurView is fetched right after tabLayout; the order only matters for which absent view
      // is reported first.
      BlurView tabBlurView = ViewBindings.findChildViewById(rootView, id);
      if (tabBlurView == null) {
        break missingId;
      }

      id = 2131364073;
      // A long run of TextView lookups starts here; each is independent, and any one absent stops
      // bind.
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
      // subscriptionExtraText and subtitleText are separate lookups; each must exist, even if code
      // using the binding leaves one empty.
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
      // priceText, originalPriceText and discountText are separate TextViews; the binding does no
      // formatting and only hands them over.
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
      // termsText, privacyText and restoreText are each required TextViews.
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
      // continueText here and tvContinue later are both required, so the layout must provide both
      // ids.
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

      // Same numeric id as the error view in FragmentSquadInviteFriendsTabBinding, so both layouts
      // expose their error child through the same nested binding type.
      id = 2131364662;
      // Fetched as a plain View because only its subtree matters; the nested bind below does the
      // typed lookups inside it.
      View netErrorBinding = ViewBindings.findChildViewById(rootView, id);
      if (netErrorBinding == null) {
        break missingId;
      }
      // Runs before the R.id lookups below, so any failure inside the nested bind surfaces before
      // those views are checked.
      ItemNetErrorBinding binding_netErrorBinding = ItemNetErrorBinding.bind(netErrorBinding);

      // From here, ids come from R.id constants instead of numeric literals. Both kinds go through
      // the same lookup and failure path, but a renamed or deleted id now breaks compilation
      // rather than failing only at runtime.
      id = R.id.status_bar_spacer;
      View statusBarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpacer == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // ivClose is looked up separately from closeImage above and fills its own field.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // tvContinue is a separate lookup from continueText above.
      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      // llPlusFirstPrice is typed LinearLayout; a different container class under this id would
      // fail the assignment.
      id = R.id.ll_plus_first_price;
      LinearLayout llPlusFirstPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPlusFirstPrice == null) {
        break missingId;
      }

      // headerPlus and headerPlusPlus are required independently; either one absent stops bind.
      id = R.id.header_plus;
      LinearLayout headerPlus = ViewBindings.findChildViewById(rootView, id);
      if (headerPlus == null) {
        break missingId;
      }

      id = R.id.header_plus_plus;
      LinearLayout headerPlusPlus = ViewBindings.findChildViewById(rootView, id);
      if (headerPlusPlus == null) {
        break missingId;
      }

      // recyclerView needs its own id, apart from the two RecyclerView lookups earlier.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // scrollView is a second NestedScrollView lookup, separate from subscribePlusScrollView.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      LinearLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tv_header_plus;
      TextView tvHeaderPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderPlus == null) {
        break missingId;
      }

      id = R.id.tv_header_plus_plus;
      TextView tvHeaderPlusPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderPlusPlus == null) {
        break missingId;
      }

      // Held as a plain FrameLayout field; unlike the error child above, it gets no nested
      // binding.
      id = R.id.layout_net_error;
      FrameLayout layoutNetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetError == null) {
        break missingId;
      }

      // comparisonGroup is held as a LinearLayout, and bind does not look inside it, so its
      // children are reachable only through the view itself or other fields.
      id = R.id.comparison_group;
      LinearLayout comparisonGroup = ViewBindings.findChildViewById(rootView, id);
      if (comparisonGroup == null) {
        break missingId;
      }

      // The tip and notice TextViews from here on are required the same way; none is optional in
      // this binding.
      id = R.id.tv_upgrade_svip_tips;
      TextView tvUpgradeSvipTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeSvipTips == null) {
        break missingId;
      }

      id = R.id.tv_renew_tips;
      TextView tvRenewTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewTips == null) {
        break missingId;
      }

      id = R.id.sheet_purchase;
      LinearLayout sheetPurchase = ViewBindings.findChildViewById(rootView, id);
      if (sheetPurchase == null) {
        break missingId;
      }

      // memberPlus and memberPlusPlus mirror the paired header lookups and are each required.
      id = R.id.member_plus;
      LinearLayout memberPlus = ViewBindings.findChildViewById(rootView, id);
      if (memberPlus == null) {
        break missingId;
      }

      id = R.id.member_plus_plus;
      LinearLayout memberPlusPlus = ViewBindings.findChildViewById(rootView, id);
      if (memberPlusPlus == null) {
        break missingId;
      }

      // tvWebTips and tvWebTipsPlus are two separate TextViews, each required.
      id = R.id.tv_web_tips;
      TextView tvWebTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWebTips == null) {
        break missingId;
      }

      id = R.id.tv_web_tips_plus;
      TextView tvWebTipsPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvWebTipsPlus == null) {
        break missingId;
      }

      // linkText and noteText are plain TextViews; this class sets up no link behaviour on them.
      id = R.id.link_text;
      TextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.tv_tip_discount;
      TextView tvTipDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvTipDiscount == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.button_text;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      // Both tab labels are looked up as TextView, separate from the DslTabLayout found earlier.
      id = R.id.monthly_tab;
      TextView monthlyTab = ViewBindings.findChildViewById(rootView, id);
      if (monthlyTab == null) {
        break missingId;
      }

      id = R.id.svip_tab;
      TextView svipTab = ViewBindings.findChildViewById(rootView, id);
      if (svipTab == null) {
        break missingId;
      }

      // The third BlurView lookup, typed like footerBlurView and tabBlurView.
      id = R.id.highlight_plus;
      BlurView highlightPlus = ViewBindings.findChildViewById(rootView, id);
      if (highlightPlus == null) {
        break missingId;
      }

      // Typed as View, like statusBarSpacer and contentSpacer, so any element class passes.
      id = R.id.toolbar_spacer;
      View toolbarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSpacer == null) {
        break missingId;
      }

      // tabContainer is a FrameLayout found by R.id, separate from the DslTabLayout and
      // tabBlurView found by numeric id.
      id = R.id.tab_container;
      FrameLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      // featureLayoutTwo is a separate LinearLayout from featureLayout earlier.
      id = R.id.feature_layout_two;
      LinearLayout featureLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (featureLayoutTwo == null) {
        break missingId;
      }

      id = R.id.content_spacer;
      View contentSpacer = ViewBindings.findChildViewById(rootView, id);
      if (contentSpacer == null) {
        break missingId;
      }

      // Last lookup; only once it succeeds does control reach the constructor call.
      id = R.id.bonus_text;
      TextView bonusText = ViewBindings.findChildViewById(rootView, id);
      if (bonusText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order one for one, with the nested binding in
      // place of the raw error view.
      return new FragmentSubscribePlusBinding((FrameLayout) rootView, bannerLayout,
          contentLayout, topFrameLayout, bottomSpace, headerLayout, headerInfoLayout,
          headerTitleLayout, footerBlurView, avatarImage, badgeImage, backImage, closeImage,
          layoutCompat, featureLayout, priceLayout, planLayout, planListLayout,
          plansRecyclerView, benefitsRecyclerView, summaryLayout, subscribePlusScrollView,
          subtitleLayout, tabBottomSpace, tabLayout, tabBlurView, hintText,
          subscribeBenefitsTabFrameLayout, statusText, subscriptionExtraText, subtitleText,
          priceText, originalPriceText, discountText, planNameText, timerText, titleText,
          termsText, privacyText, restoreText, continueText, benefitsTitleText,
          benefitsDescriptionText, footerText, binding_netErrorBinding,
          statusBarSpacer, contentFrame, ivClose, tvContinue, llPlusFirstPrice, headerPlus, headerPlusPlus, recyclerView, scrollView, scrollContent, tvHeaderPlus, tvHeaderPlusPlus, layoutNetError, comparisonGroup, tvUpgradeSvipTips, tvRenewTips, sheetPurchase, memberPlus, memberPlusPlus, tvWebTips, tvWebTipsPlus, linkText, noteText, tvTipDiscount, tips, buttonText, monthlyTab, svipTab, highlightPlus, toolbarSpacer, tabContainer, featureLayoutTwo, contentSpacer, bonusText);
    }
    // Reached only through a break. getResourceName turns the recorded id into its
    // package:type/entry name for the message, and throws Resources.NotFoundException itself if
    // the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so callers cannot tell it apart by type
    // from a null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
