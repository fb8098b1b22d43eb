/*
 * Binds one inflated layout, rooted at a RelativeLayout, to typed final fields so that callers
 * reach its required child views directly. inflate builds the view tree from the layout resource,
 * adds it to a parent on request, and passes the root to bind. bind searches for each child by id
 * in a fixed sequence and breaks out at the first null; only a complete set reaches the private
 * constructor. After construction nothing changes, and getRoot hands back the inflated root. A
 * missing child produces a NullPointerException that names the resource.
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

/**
 * Satisfies ViewBinding through getRoot alone; everything else is read straight from the public
 * final fields.
 */
public final class FragmentMatchOptionControlBinding implements ViewBinding {
  /**
   * Private and read only through getRoot; bind also passes this same view for firstOverlay.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Set, like every field here, only after bind found a non-null view for it, so no null check is
   * needed when reading it.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Three ImageViews; the view under each id must be an ImageView or a subclass, or bind's lookup
   * throws ClassCastException.
   */
  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  /**
   * Twelve LinearLayout containers in all; in bind's sequence subtitleText is looked up between
   * the tenth and eleventh.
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

  /**
   * A TextView even though its lookup sits among the containers, so the view under its id must be
   * a TextView or subclass.
   */
  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout eleventhContainer;

  @NonNull
  public final LinearLayout twelfthContainer;

  /**
   * bind supplies the root view for this parameter, so firstOverlay and getRoot() are one object.
   */
  @NonNull
  public final RelativeLayout firstOverlay;

  /**
   * secondOverlay, thirdOverlay and fourthOverlay are distinct children found beneath the root.
   */
  @NonNull
  public final RelativeLayout secondOverlay;

  @NonNull
  public final RelativeLayout thirdOverlay;

  @NonNull
  public final RelativeLayout fourthOverlay;

  /**
   * A LinearLayout in this layout, not a RelativeLayout, so its lookup in bind requires a
   * LinearLayout under that id.
   */
  @NonNull
  public final LinearLayout topLayout;

  /**
   * Stored only; no adapter or layout manager is set by the binding, so the caller must provide
   * both.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView extraIcon;

  /**
   * Eleven TextView labels; since Button extends TextView, a Button under one of these ids also
   * passes the lookup.
   */
  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final TextView fifthLabel;

  @NonNull
  public final TextView sixthLabel;

  @NonNull
  public final TextView seventhLabel;

  @NonNull
  public final TextView eighthLabel;

  @NonNull
  public final TextView ninthLabel;

  @NonNull
  public final TextView tenthLabel;

  @NonNull
  public final TextView eleventhLabel;

  /**
   * Declared as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout footerLayout;


  /**
   * These fields use fully-qualified type names, which name the same classes as the imports and
   * change nothing about how they behave.
   */
  @NonNull
  public final android.widget.RelativeLayout rlContent;

  @NonNull
  public final android.widget.LinearLayout llGenderGirl;

  @NonNull
  public final android.widget.LinearLayout llGenderGuy;

  @NonNull
  public final android.widget.LinearLayout llGenderBoth;

  @NonNull
  public final android.widget.LinearLayout llSub;

  @NonNull
  public final android.widget.RelativeLayout rlSubscribeBananaPage;

  @NonNull
  public final android.widget.LinearLayout llBottom;

  @NonNull
  public final android.widget.RelativeLayout rlGenderLayout;

  @NonNull
  public final android.widget.RelativeLayout rlRegionLayout;

  /**
   * Typed as plain View, so the lookup accepts any view class under this id.
   */
  @NonNull
  public final android.view.View viewClick;

  @NonNull
  public final android.widget.LinearLayout llSave;

  /**
   * Declared as TextView, so any TextView subclass under this id, a Button included, satisfies the
   * lookup.
   */
  @NonNull
  public final android.widget.TextView btnUnlimitAd;

  @NonNull
  public final android.widget.RelativeLayout rlUnlimitAd;

  @NonNull
  public final android.widget.LinearLayout llUnlimitedRvcAdEndAt;

  @NonNull
  public final android.widget.ImageView ivSaveLock;

  @NonNull
  public final android.widget.TextView tvGenderTime;
  /**
   * Private, so only bind creates instances, and only after all 54 views were found. Parameters
   * bind by position and many share a type, so reordering arguments in bind compiles yet attaches
   * fields to the wrong views.
   */
  private FragmentMatchOptionControlBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TextView titleText, @NonNull ImageView firstIcon, @NonNull ImageView secondIcon,
      @NonNull ImageView thirdIcon, @NonNull LinearLayout firstContainer,
      @NonNull LinearLayout secondContainer, @NonNull LinearLayout thirdContainer,
      @NonNull LinearLayout fourthContainer, @NonNull LinearLayout fifthContainer,
      @NonNull LinearLayout sixthContainer, @NonNull LinearLayout seventhContainer,
      @NonNull LinearLayout eighthContainer, @NonNull LinearLayout ninthContainer,
      @NonNull LinearLayout tenthContainer, @NonNull TextView subtitleText,
      @NonNull LinearLayout eleventhContainer, @NonNull LinearLayout twelfthContainer,
      @NonNull RelativeLayout firstOverlay, @NonNull RelativeLayout secondOverlay,
      @NonNull RelativeLayout thirdOverlay, @NonNull RelativeLayout fourthOverlay,
      @NonNull LinearLayout topLayout, @NonNull RecyclerView recyclerView,
      @NonNull ImageView extraIcon, @NonNull TextView firstLabel, @NonNull TextView secondLabel,
      @NonNull TextView thirdLabel, @NonNull TextView fourthLabel, @NonNull TextView fifthLabel,
      @NonNull TextView sixthLabel, @NonNull TextView seventhLabel, @NonNull TextView eighthLabel,
      @NonNull TextView ninthLabel, @NonNull TextView tenthLabel, @NonNull TextView eleventhLabel,
      @NonNull View divider, @NonNull LinearLayout footerLayout, @NonNull android.widget.RelativeLayout rlContent, @NonNull android.widget.LinearLayout llGenderGirl, @NonNull android.widget.LinearLayout llGenderGuy, @NonNull android.widget.LinearLayout llGenderBoth, @NonNull android.widget.LinearLayout llSub, @NonNull android.widget.RelativeLayout rlSubscribeBananaPage, @NonNull android.widget.LinearLayout llBottom, @NonNull android.widget.RelativeLayout rlGenderLayout, @NonNull android.widget.RelativeLayout rlRegionLayout, @NonNull android.view.View viewClick, @NonNull android.widget.LinearLayout llSave, @NonNull android.widget.TextView btnUnlimitAd, @NonNull android.widget.RelativeLayout rlUnlimitAd, @NonNull android.widget.LinearLayout llUnlimitedRvcAdEndAt, @NonNull android.widget.ImageView ivSaveLock, @NonNull android.widget.TextView tvGenderTime) {
    // Stores references only; no view is built or changed here.
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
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
    this.subtitleText = subtitleText;
    this.eleventhContainer = eleventhContainer;
    this.twelfthContainer = twelfthContainer;
    // Receives whatever sits in this position, which from bind is the root view itself.
    this.firstOverlay = firstOverlay;
    this.secondOverlay = secondOverlay;
    this.thirdOverlay = thirdOverlay;
    this.fourthOverlay = fourthOverlay;
    this.topLayout = topLayout;
    this.recyclerView = recyclerView;
    this.extraIcon = extraIcon;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.sixthLabel = sixthLabel;
    this.seventhLabel = seventhLabel;
    this.eighthLabel = eighthLabel;
    this.ninthLabel = ninthLabel;
    this.tenthLabel = tenthLabel;
    this.eleventhLabel = eleventhLabel;
    this.divider = divider;
    this.footerLayout = footerLayout;
    this.rlContent = rlContent;
    this.llGenderGirl = llGenderGirl;
    this.llGenderGuy = llGenderGuy;
    this.llGenderBoth = llGenderBoth;
    this.llSub = llSub;
    this.rlSubscribeBananaPage = rlSubscribeBananaPage;
    this.llBottom = llBottom;
    this.rlGenderLayout = rlGenderLayout;
    this.rlRegionLayout = rlRegionLayout;
    this.viewClick = viewClick;
    this.llSave = llSave;
    this.btnUnlimitAd = btnUnlimitAd;
    this.rlUnlimitAd = rlUnlimitAd;
    this.llUnlimitedRvcAdEndAt = llUnlimitedRvcAdEndAt;
    this.ivSaveLock = ivSaveLock;
    this.tvGenderTime = tvGenderTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the constructor's first argument, the same view passed into bind.
    return rootLayout;
  }

  /**
   * Combines inflation and binding; getRoot on the result is the newly inflated view rather than
   * parent.
   */
  @NonNull
  public static FragmentMatchOptionControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater uses parent only for layout params and returns the layout's own
    // root; with true it would return parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(2131558782, parent, false);
    // Requesting attachment with a null parent makes the addView call throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because binding happens after addView, a missing child throws while the view is already
    // attached to parent.
    return bind(root);
  }

  /**
   * Accepts any already-inflated view; rootView must be a RelativeLayout that contains all
   * required children, or an exception is thrown.
   */
  @NonNull
  public static FragmentMatchOptionControlBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Each path inside either returns a binding or breaks out, and a break skips the return to
    // reach the error code below, so that code always follows a failed lookup.
    missingId: {
      // id is assigned before each search. For example, if titleText is found and the firstIcon
      // lookup returns null, the break leaves id equal to the firstIcon constant, and that
      // resource is named in the message.
      id = 2131362417;
      // The generic lookup result is assigned to a typed local, so a wrong view class throws
      // ClassCastException here rather than counting as missing.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362908;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = 2131363056;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = 2131363103;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = 2131363174;
      LinearLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = 2131363188;
      LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = 2131363224;
      LinearLayout thirdContainer = ViewBindings.findChildViewById(rootView, id);
      if (thirdContainer == null) {
        break missingId;
      }

      id = 2131363225;
      LinearLayout fourthContainer = ViewBindings.findChildViewById(rootView, id);
      if (fourthContainer == null) {
        break missingId;
      }

      id = 2131363226;
      LinearLayout fifthContainer = ViewBindings.findChildViewById(rootView, id);
      if (fifthContainer == null) {
        break missingId;
      }

      id = 2131363227;
      LinearLayout sixthContainer = ViewBindings.findChildViewById(rootView, id);
      if (sixthContainer == null) {
        break missingId;
      }

      id = 2131363289;
      LinearLayout seventhContainer = ViewBindings.findChildViewById(rootView, id);
      if (seventhContainer == null) {
        break missingId;
      }

      id = 2131363324;
      LinearLayout eighthContainer = ViewBindings.findChildViewById(rootView, id);
      if (eighthContainer == null) {
        break missingId;
      }

      id = 2131363337;
      LinearLayout ninthContainer = ViewBindings.findChildViewById(rootView, id);
      if (ninthContainer == null) {
        break missingId;
      }

      id = 2131363338;
      LinearLayout tenthContainer = ViewBindings.findChildViewById(rootView, id);
      if (tenthContainer == null) {
        break missingId;
      }

      id = 2131363339;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363369;
      LinearLayout eleventhContainer = ViewBindings.findChildViewById(rootView, id);
      if (eleventhContainer == null) {
        break missingId;
      }

      id = 2131363374;
      LinearLayout twelfthContainer = ViewBindings.findChildViewById(rootView, id);
      if (twelfthContainer == null) {
        break missingId;
      }

      // Reached only after the 17 lookups above succeeded; a non-RelativeLayout root then throws
      // ClassCastException here, whereas an earlier missing child is reported first.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // firstOverlay has no lookup; the root cast above supplies its value.
      id = 2131363887;
      RelativeLayout secondOverlay = ViewBindings.findChildViewById(rootView, id);
      if (secondOverlay == null) {
        break missingId;
      }

      id = 2131363929;
      RelativeLayout thirdOverlay = ViewBindings.findChildViewById(rootView, id);
      if (thirdOverlay == null) {
        break missingId;
      }

      id = 2131363942;
      RelativeLayout fourthOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fourthOverlay == null) {
        break missingId;
      }

      // Assigned to a LinearLayout local, so a view of another class under this id throws
      // ClassCastException.
      id = 2131363963;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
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

      id = 2131364370;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = 2131364377;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = 2131364378;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = 2131364379;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = 2131364380;
      TextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      id = 2131364382;
      TextView sixthLabel = ViewBindings.findChildViewById(rootView, id);
      if (sixthLabel == null) {
        break missingId;
      }

      id = 2131364568;
      TextView seventhLabel = ViewBindings.findChildViewById(rootView, id);
      if (seventhLabel == null) {
        break missingId;
      }

      id = 2131364604;
      TextView eighthLabel = ViewBindings.findChildViewById(rootView, id);
      if (eighthLabel == null) {
        break missingId;
      }

      id = 2131364606;
      TextView ninthLabel = ViewBindings.findChildViewById(rootView, id);
      if (ninthLabel == null) {
        break missingId;
      }

      id = 2131364654;
      TextView tenthLabel = ViewBindings.findChildViewById(rootView, id);
      if (tenthLabel == null) {
        break missingId;
      }

      id = 2131364664;
      TextView eleventhLabel = ViewBindings.findChildViewById(rootView, id);
      if (eleventhLabel == null) {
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

      // The remaining ids are R.id constants instead of literals; the lookup and break on null are
      // unchanged.
      id = R.id.rlContent;
      android.widget.RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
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

      id = R.id.llSub;
      android.widget.LinearLayout llSub = ViewBindings.findChildViewById(rootView, id);
      if (llSub == null) {
        break missingId;
      }

      id = R.id.rlSubscribeBananaPage;
      android.widget.RelativeLayout rlSubscribeBananaPage = ViewBindings.findChildViewById(rootView, id);
      if (rlSubscribeBananaPage == null) {
        break missingId;
      }

      id = R.id.llBottom;
      android.widget.LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rlGenderLayout;
      android.widget.RelativeLayout rlGenderLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlGenderLayout == null) {
        break missingId;
      }

      id = R.id.rlRegionLayout;
      android.widget.RelativeLayout rlRegionLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlRegionLayout == null) {
        break missingId;
      }

      id = R.id.viewClick;
      android.view.View viewClick = ViewBindings.findChildViewById(rootView, id);
      if (viewClick == null) {
        break missingId;
      }

      id = R.id.llSave;
      android.widget.LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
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

      id = R.id.llUnlimitedRvcAdEndAt;
      android.widget.LinearLayout llUnlimitedRvcAdEndAt = ViewBindings.findChildViewById(rootView, id);
      if (llUnlimitedRvcAdEndAt == null) {
        break missingId;
      }

      id = R.id.ivSaveLock;
      android.widget.ImageView ivSaveLock = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveLock == null) {
        break missingId;
      }

      id = R.id.tvGenderTime;
      android.widget.TextView tvGenderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderTime == null) {
        break missingId;
      }

      // rootLayout fills the firstOverlay slot; each other argument has to keep its parameter's
      // position.
      return new FragmentMatchOptionControlBinding((RelativeLayout) rootView, titleText, firstIcon,
          secondIcon, thirdIcon, firstContainer, secondContainer, thirdContainer, fourthContainer,
          fifthContainer, sixthContainer, seventhContainer, eighthContainer, ninthContainer,
          tenthContainer, subtitleText, eleventhContainer, twelfthContainer, rootLayout,
          secondOverlay, thirdOverlay, fourthOverlay, topLayout, recyclerView, extraIcon, firstLabel,
          secondLabel, thirdLabel, fourthLabel, fifthLabel, sixthLabel, seventhLabel, eighthLabel,
          ninthLabel, tenthLabel, eleventhLabel, divider, footerLayout, rlContent, llGenderGirl, llGenderGuy, llGenderBoth, llSub, rlSubscribeBananaPage, llBottom, rlGenderLayout, rlRegionLayout, viewClick, llSave, btnUnlimitAd, rlUnlimitAd, llUnlimitedRvcAdEndAt, ivSaveLock, tvGenderTime);
    }
    // Runs only after a break, with id holding the failed lookup; getResourceName yields
    // "package:type/entry", or throws Resources.NotFoundException for an id with no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is always thrown rather than returned as null, so bind and inflate either
    // give a complete binding or a NullPointerException naming the resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
