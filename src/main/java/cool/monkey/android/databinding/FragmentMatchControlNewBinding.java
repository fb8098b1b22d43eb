/*
 * Holds typed references to the required child views of one inflated layout whose root is a
 * RelativeLayout, so callers can reach them without their own findViewById calls. inflate turns
 * the layout resource into a view tree, optionally adds it to a parent, and hands the root to
 * bind. bind looks up each child by id in a fixed order and stops at the first one missing; only
 * when every lookup succeeds does it pass them all to the private constructor. Every field is
 * final and set once, and getRoot returns the inflated root. A missing child surfaces as a
 * NullPointerException naming the resource.
 */
package cool.monkey.android.databinding;

import cool.monkey.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;

/**
 * The only method the ViewBinding contract requires is getRoot; all other access goes through the
 * public final fields, which never change after construction.
 */
public final class FragmentMatchControlNewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind also stores this same view object in
   * topLayout.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Typed as the Banner widget from com.youth.banner, so the view under its id must be that class
   * or a subclass, or bind throws ClassCastException during the lookup.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView subtitleText;

  /**
   * Like every field in this class, each of these ImageViews is set only after its lookup in bind
   * returned non-null, so callers can use it without a null check.
   */
  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final ImageView fifthIcon;

  @NonNull
  public final ImageView sixthIcon;

  /**
   * The eleven LinearLayout containers are checked in the order bind lists them; when several are
   * absent, only the first one in that order is named in the error.
   */
  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final LinearLayout thirdContainer;

  @NonNull
  public final LinearLayout fourthContainer;

  @NonNull
  public final LinearLayout fifthContainer;

  @NonNull
  public final LinearLayout sixthContainer;

  @NonNull
  public final LinearLayout seventhContainer;

  @NonNull
  public final LinearLayout eighthContainer;

  @NonNull
  public final LinearLayout ninthContainer;

  @NonNull
  public final LinearLayout tenthContainer;

  @NonNull
  public final LinearLayout eleventhContainer;

  /**
   * bind passes the root view for this parameter, so topLayout and getRoot() are the same object
   * and changes made through either affect one view.
   */
  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Unlike topLayout, middleLayout and bottomLayout are separate children found beneath the root.
   */
  @NonNull
  public final RelativeLayout middleLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  /**
   * Only the view is stored; nothing in the binding sets an adapter or layout manager, so the
   * caller has to attach both.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView extraIcon;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView fourthLabel;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup, whereas the
   * narrower fields throw ClassCastException on a class mismatch.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout footerLayout;


  /**
   * From here on the types are spelled fully qualified; android.widget.RelativeLayout and the
   * others are the same classes as the imports, so these fields behave exactly like the ones
   * above.
   */
  @NonNull
  public final android.widget.RelativeLayout rlContent;

  /**
   * Also a plain View, so its lookup accepts any view class.
   */
  @NonNull
  public final android.view.View viewClick;

  @NonNull
  public final android.widget.LinearLayout llGenderGirl;

  @NonNull
  public final android.widget.LinearLayout llGenderGuy;

  @NonNull
  public final android.widget.LinearLayout llGenderBoth;

  @NonNull
  public final android.widget.TextView tvSubscribeBananaPage;

  /**
   * A second RecyclerView, independent of recyclerView; each needs its own adapter from the
   * caller.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvRegion;

  @NonNull
  public final android.widget.LinearLayout llRegion;

  @NonNull
  public final android.widget.TextView btnUnlimitAd;

  @NonNull
  public final android.widget.RelativeLayout rlUnlimitAd;

  @NonNull
  public final android.widget.ImageView ivGirlVip;

  @NonNull
  public final android.widget.ImageView ivGuysVip;

  @NonNull
  public final android.widget.LinearLayout llUnlimitedRvcAdEndAt;

  @NonNull
  public final android.widget.LinearLayout llSubscribeLayout;

  @NonNull
  public final android.widget.RelativeLayout rlSubscribeBananaPage;

  @NonNull
  public final android.widget.TextView tvSubscribeSuc;

  @NonNull
  public final android.widget.ImageView ivGirlLock;

  @NonNull
  public final android.widget.ImageView ivGuysLock;
  private FragmentMatchControlNewBinding(@NonNull RelativeLayout rootLayout,
      @NonNull Banner banner, @NonNull TextView titleText, @NonNull ImageView backImage,
      @NonNull TextView subtitleText, @NonNull ImageView firstIcon, @NonNull ImageView secondIcon,
      @NonNull ImageView thirdIcon, @NonNull ImageView fourthIcon, @NonNull ImageView fifthIcon,
      @NonNull ImageView sixthIcon, @NonNull LinearLayout firstContainer,
      @NonNull LinearLayout secondContainer, @NonNull LinearLayout thirdContainer,
      @NonNull LinearLayout fourthContainer, @NonNull LinearLayout fifthContainer,
      @NonNull LinearLayout sixthContainer, @NonNull LinearLayout seventhContainer,
      @NonNull LinearLayout eighthContainer, @NonNull LinearLayout ninthContainer,
      @NonNull LinearLayout tenthContainer, @NonNull LinearLayout eleventhContainer,
      @NonNull RelativeLayout topLayout, @NonNull RelativeLayout middleLayout,
      @NonNull RelativeLayout bottomLayout, @NonNull RecyclerView recyclerView,
      @NonNull ImageView extraIcon, @NonNull TextView firstLabel, @NonNull TextView secondLabel,
      @NonNull TextView thirdLabel, @NonNull TextView fourthLabel, @NonNull View divider,
      @NonNull LinearLayout footerLayout, @NonNull android.widget.RelativeLayout rlContent, @NonNull android.view.View viewClick, @NonNull android.widget.LinearLayout llGenderGirl, @NonNull android.widget.LinearLayout llGenderGuy, @NonNull android.widget.LinearLayout llGenderBoth, @NonNull android.widget.TextView tvSubscribeBananaPage, @NonNull androidx.recyclerview.widget.RecyclerView rvRegion, @NonNull android.widget.LinearLayout llRegion, @NonNull android.widget.TextView btnUnlimitAd, @NonNull android.widget.RelativeLayout rlUnlimitAd, @NonNull android.widget.ImageView ivGirlVip, @NonNull android.widget.ImageView ivGuysVip, @NonNull android.widget.LinearLayout llUnlimitedRvcAdEndAt, @NonNull android.widget.LinearLayout llSubscribeLayout, @NonNull android.widget.RelativeLayout rlSubscribeBananaPage, @NonNull android.widget.TextView tvSubscribeSuc, @NonNull android.widget.ImageView ivGirlLock, @NonNull android.widget.ImageView ivGuysLock) {
    // Only references are copied; no view is created, measured or modified here.
    this.rootLayout = rootLayout;
    this.banner = banner;
    this.titleText = titleText;
    this.backImage = backImage;
    this.subtitleText = subtitleText;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
    this.sixthIcon = sixthIcon;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.thirdContainer = thirdContainer;
    this.fourthContainer = fourthContainer;
    this.fifthContainer = fifthContainer;
    this.sixthContainer = sixthContainer;
    this.seventhContainer = seventhContainer;
    this.eighthContainer = eighthContainer;
    this.ninthContainer = ninthContainer;
    this.tenthContainer = tenthContainer;
    this.eleventhContainer = eleventhContainer;
    // Takes whatever is passed in this position; bind passes the root, not a separately found
    // child.
    this.topLayout = topLayout;
    this.middleLayout = middleLayout;
    this.bottomLayout = bottomLayout;
    this.recyclerView = recyclerView;
    this.extraIcon = extraIcon;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.divider = divider;
    this.footerLayout = footerLayout;
    this.rlContent = rlContent;
    this.viewClick = viewClick;
    this.llGenderGirl = llGenderGirl;
    this.llGenderGuy = llGenderGuy;
    this.llGenderBoth = llGenderBoth;
    this.tvSubscribeBananaPage = tvSubscribeBananaPage;
    this.rvRegion = rvRegion;
    this.llRegion = llRegion;
    this.btnUnlimitAd = btnUnlimitAd;
    this.rlUnlimitAd = rlUnlimitAd;
    this.ivGirlVip = ivGirlVip;
    this.ivGuysVip = ivGuysVip;
    this.llUnlimitedRvcAdEndAt = llUnlimitedRvcAdEndAt;
    this.llSubscribeLayout = llSubscribeLayout;
    this.rlSubscribeBananaPage = rlSubscribeBananaPage;
    this.tvSubscribeSuc = tvSubscribeSuc;
    this.ivGirlLock = ivGirlLock;
    this.ivGuysLock = ivGuysLock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the first constructor argument, which bind sets to the same view it was given.
    return rootLayout;
  }

  /**
   * Inflates the layout and binds it in one step; the returned binding's getRoot is the new view,
   * not parent.
   */
  @NonNull
  public static FragmentMatchControlNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only to build layout params and return the
    // layout's own root; with true it would return parent, and bind would then cast and search the
    // wrong view.
    View root = inflater.inflate(2131558781, parent, false);
    // With attachToParent true and a null parent, the addView call throws NullPointerException, so
    // callers asking for attachment must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required child is missing the exception is thrown while the
    // view is already in the parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated view: rootView must be a RelativeLayout and contain every
   * required child, otherwise an exception is thrown and no binding is returned.
   */
  @NonNull
  public static FragmentMatchControlNewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Every path through this block either returns a binding or breaks out of it; a break skips
    // the return and lands on the error code below, so that code runs only after a failed lookup.
    missingId: {
      // id is set before each lookup. For example, if the banner and titleText lookups succeed and
      // backImage's returns null, the break leaves id equal to the backImage constant and the
      // message names that resource.
      id = 2131362375;
      // The search runs beneath rootView, and the generic result is assigned to a typed local, so
      // a view of the wrong class throws ClassCastException here instead of being reported as
      // missing.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = 2131362417;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362838;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = 2131362882;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362908;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = 2131362952;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = 2131362955;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = 2131362963;
      ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = 2131362965;
      ImageView fifthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fifthIcon == null) {
        break missingId;
      }

      id = 2131363041;
      ImageView sixthIcon = ViewBindings.findChildViewById(rootView, id);
      if (sixthIcon == null) {
        break missingId;
      }

      id = 2131363188;
      LinearLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = 2131363224;
      LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = 2131363225;
      LinearLayout thirdContainer = ViewBindings.findChildViewById(rootView, id);
      if (thirdContainer == null) {
        break missingId;
      }

      id = 2131363226;
      LinearLayout fourthContainer = ViewBindings.findChildViewById(rootView, id);
      if (fourthContainer == null) {
        break missingId;
      }

      id = 2131363227;
      LinearLayout fifthContainer = ViewBindings.findChildViewById(rootView, id);
      if (fifthContainer == null) {
        break missingId;
      }

      id = 2131363314;
      LinearLayout sixthContainer = ViewBindings.findChildViewById(rootView, id);
      if (sixthContainer == null) {
        break missingId;
      }

      id = 2131363337;
      LinearLayout seventhContainer = ViewBindings.findChildViewById(rootView, id);
      if (seventhContainer == null) {
        break missingId;
      }

      id = 2131363338;
      LinearLayout eighthContainer = ViewBindings.findChildViewById(rootView, id);
      if (eighthContainer == null) {
        break missingId;
      }

      id = 2131363339;
      LinearLayout ninthContainer = ViewBindings.findChildViewById(rootView, id);
      if (ninthContainer == null) {
        break missingId;
      }

      id = 2131363369;
      LinearLayout tenthContainer = ViewBindings.findChildViewById(rootView, id);
      if (tenthContainer == null) {
        break missingId;
      }

      id = 2131363374;
      LinearLayout eleventhContainer = ViewBindings.findChildViewById(rootView, id);
      if (eleventhContainer == null) {
        break missingId;
      }

      // The cast runs only after the 21 lookups above have succeeded; a root that is not a
      // RelativeLayout throws ClassCastException here, but any missing earlier child is reported
      // first as a NullPointerException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // topLayout has no lookup of its own; the root cast above supplies the value passed for it.
      id = 2131363942;
      RelativeLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = 2131363963;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131363997;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131364118;
      ImageView extraIcon = ViewBindings.findChildViewById(rootView, id);
      if (extraIcon == null) {
        break missingId;
      }

      id = 2131364604;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = 2131364605;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = 2131364654;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = 2131364664;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = 2131364740;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131364742;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // From here the ids come from R.id constants rather than literals; the lookup and the break
      // on null work the same way.
      id = R.id.rlContent;
      android.widget.RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.viewClick;
      android.view.View viewClick = ViewBindings.findChildViewById(rootView, id);
      if (viewClick == null) {
        break missingId;
      }

      id = R.id.llGenderGirl;
      android.widget.LinearLayout llGenderGirl = ViewBindings.findChildViewById(rootView, id);
      if (llGenderGirl == null) {
        break missingId;
      }

      id = R.id.llGenderGuy;
      android.widget.LinearLayout llGenderGuy = ViewBindings.findChildViewById(rootView, id);
      if (llGenderGuy == null) {
        break missingId;
      }

      id = R.id.llGenderBoth;
      android.widget.LinearLayout llGenderBoth = ViewBindings.findChildViewById(rootView, id);
      if (llGenderBoth == null) {
        break missingId;
      }

      id = R.id.tvSubscribeBananaPage;
      android.widget.TextView tvSubscribeBananaPage = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeBananaPage == null) {
        break missingId;
      }

      id = R.id.rvRegion;
      androidx.recyclerview.widget.RecyclerView rvRegion = ViewBindings.findChildViewById(rootView, id);
      if (rvRegion == null) {
        break missingId;
      }

      id = R.id.llRegion;
      android.widget.LinearLayout llRegion = ViewBindings.findChildViewById(rootView, id);
      if (llRegion == null) {
        break missingId;
      }

      id = R.id.btnUnlimitAd;
      android.widget.TextView btnUnlimitAd = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlimitAd == null) {
        break missingId;
      }

      id = R.id.rlUnlimitAd;
      android.widget.RelativeLayout rlUnlimitAd = ViewBindings.findChildViewById(rootView, id);
      if (rlUnlimitAd == null) {
        break missingId;
      }

      id = R.id.ivGirlVip;
      android.widget.ImageView ivGirlVip = ViewBindings.findChildViewById(rootView, id);
      if (ivGirlVip == null) {
        break missingId;
      }

      id = R.id.ivGuysVip;
      android.widget.ImageView ivGuysVip = ViewBindings.findChildViewById(rootView, id);
      if (ivGuysVip == null) {
        break missingId;
      }

      id = R.id.llUnlimitedRvcAdEndAt;
      android.widget.LinearLayout llUnlimitedRvcAdEndAt = ViewBindings.findChildViewById(rootView, id);
      if (llUnlimitedRvcAdEndAt == null) {
        break missingId;
      }

      id = R.id.llSubscribeLayout;
      android.widget.LinearLayout llSubscribeLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSubscribeLayout == null) {
        break missingId;
      }

      id = R.id.rlSubscribeBananaPage;
      android.widget.RelativeLayout rlSubscribeBananaPage = ViewBindings.findChildViewById(rootView, id);
      if (rlSubscribeBananaPage == null) {
        break missingId;
      }

      id = R.id.tvSubscribeSuc;
      android.widget.TextView tvSubscribeSuc = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeSuc == null) {
        break missingId;
      }

      id = R.id.ivGirlLock;
      android.widget.ImageView ivGirlLock = ViewBindings.findChildViewById(rootView, id);
      if (ivGirlLock == null) {
        break missingId;
      }

      id = R.id.ivGuysLock;
      android.widget.ImageView ivGuysLock = ViewBindings.findChildViewById(rootView, id);
      if (ivGuysLock == null) {
        break missingId;
      }

      // The local rootLayout fills the topLayout slot, which is how topLayout ends up as the root;
      // every other argument must stay in the same position as its constructor parameter.
      return new FragmentMatchControlNewBinding((RelativeLayout) rootView, banner, titleText,
          backImage, subtitleText, firstIcon, secondIcon, thirdIcon, fourthIcon, fifthIcon,
          sixthIcon, firstContainer, secondContainer, thirdContainer, fourthContainer, fifthContainer,
          sixthContainer, seventhContainer, eighthContainer, ninthContainer, tenthContainer,
          eleventhContainer, rootLayout, middleLayout, bottomLayout, recyclerView, extraIcon,
          firstLabel, secondLabel, thirdLabel, fourthLabel, divider, footerLayout, rlContent, viewClick, llGenderGirl, llGenderGuy, llGenderBoth, tvSubscribeBananaPage, rvRegion, llRegion, btnUnlimitAd, rlUnlimitAd, ivGirlVip, ivGuysVip, llUnlimitedRvcAdEndAt, llSubscribeLayout, rlSubscribeBananaPage, tvSubscribeSuc, ivGirlLock, ivGuysLock);
    }
    // Reached only through a break, with id holding the failed lookup; getResourceName turns it
    // into the "package:type/entry" form, or throws Resources.NotFoundException if no resource has
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown, never returned as null, so callers of bind or inflate see a
    // NullPointerException whose message carries the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
