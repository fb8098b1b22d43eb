/*
 * Connects a MatchControlFragment to the views inside its root layout, then tears that connection
 * down again. The constructor looks up each view by resource ID under source and writes it into
 * the fragment's fields. For clickable views it also attaches debounced listeners that forward to
 * the fragment's handler methods, and keeps each such view in this object's own fields. unbind()
 * may run at most once after construction: it nulls every fragment field the constructor set, then
 * removes the listeners from the kept views.
 */
package cool.monkey.android.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.youth.banner.Banner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the fragment until unbind(), plus one reference for each view that received a click
 * listener, so those listeners can be detached later without searching the layout again.
 */
public class MatchControlFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). unbind() treats null here as proof that the
   * bindings were already cleared.
   */
  private MatchControlFragment target;

  /**
   * Each viewNNN field keeps the view found under the same number so unbind() can clear its click
   * listener. The name carries no other meaning in this class.
   */
  private View view2131363813;

  private View view2131363812;

  private View view2131363029;

  private View view2131363030;

  private View view2131363028;

  private View view2131363031;

  private View view2131363557;

  private View view2131363811;

  private View view2131363541;

  private View view2131364299;

  /**
   * Lookups run in field order. If a required view is missing or has the wrong type, the exception
   * stops construction partway, and the fragment fields assigned before it stay set.
   */
  @UiThread
  public MatchControlFragment_ViewBinding(final MatchControlFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when source has no view with this ID. The description string is used
    // only in that exception message and names both the field and the handler bound here.
    view = Utils.findRequiredView(source, 2131363813, "field 'mAcceptButton' and method 'onAcceptButtonClicked'");
    // castView throws if the found view is not a ToggleButton, so the listener below is attached
    // only after the type check passes.
    target.mAcceptButton = Utils.castView(view, 2131363813, "field 'mAcceptButton'", ToggleButton.class);
    view2131363813 = view;
    // The anonymous listener captures the final target parameter, not this.target. It keeps
    // calling the fragment until unbind() removes it from the view. DebouncingOnClickListener
    // ignores clicks on any debounced view until a runnable posted after the previous accepted
    // click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363812, "field 'mNearbyToggleButton' and method 'onNearbyClicked'");
    target.mNearbyToggleButton = Utils.castView(view, 2131363812, "field 'mNearbyToggleButton'", ToggleButton.class);
    view2131363812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNearbyClicked(p0);
      }
    });
    // Optional lookups return null when the layout lacks the view, so the fragment has to
    // null-check this field and the other optional ones before use.
    target.mTalkToTitleLinearLayout = Utils.findOptionalViewAsType(source, 2131363032, "field 'mTalkToTitleLinearLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, 2131363029, "field 'mTalkToGirlsLinearLayout' and method 'onTalkToGirlsClicked'");
    target.mTalkToGirlsLinearLayout = Utils.castView(view, 2131363029, "field 'mTalkToGirlsLinearLayout'", RelativeLayout.class);
    view2131363029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTalkToGirlsClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363030, "field 'mTalkToGuysLinearLayout' and method 'onTalkToGuysClicked'");
    target.mTalkToGuysLinearLayout = Utils.castView(view, 2131363030, "field 'mTalkToGuysLinearLayout'", RelativeLayout.class);
    view2131363030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTalkToGuysClicked(p0);
      }
    });
    // Unlike the neighbouring gender rows, this one is not cast.
    view = Utils.findRequiredView(source, 2131363028, "field 'mTalkToBothLinearLayout' and method 'onTalkToBothClicked'");
    // The fragment field receives the plain View, so any view type in the layout is accepted here.
    target.mTalkToBothLinearLayout = view;
    view2131363028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This handler takes no argument, unlike the toggles above, so the clicked view p0 is
        // dropped.
        target.onTalkToBothClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131363031, "field 'mTalkToLGBTQLinearLayout' and method 'onTalkToLGBTQClicked'");
    target.mTalkToLGBTQLinearLayout = Utils.castView(view, 2131363031, "field 'mTalkToLGBTQLinearLayout'", RelativeLayout.class);
    view2131363031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTalkToLGBTQClicked(p0);
      }
    });
    // Both containers are optional and get no listener, so they are simply null when absent.
    target.mTalkTo01ALL = Utils.findOptionalViewAsType(source, 2131363026, "field 'mTalkTo01ALL'", LinearLayout.class);
    target.mTalkTo02ALL = Utils.findOptionalViewAsType(source, 2131363027, "field 'mTalkTo02ALL'", LinearLayout.class);
    // A listener is set on this container itself. A tap reaches onCloseFragmentClicked only where
    // no clickable child takes it first.
    view = Utils.findRequiredView(source, 2131363557, "field 'mRelativeLayoutAll' and method 'onCloseFragmentClicked'");
    target.mRelativeLayoutAll = Utils.castView(view, 2131363557, "field 'mRelativeLayoutAll'", RelativeLayout.class);
    view2131363557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Called with no argument; the fragment decides on its own how to close.
        target.onCloseFragmentClicked();
      }
    });
    // This block of optional lookups only fills fields. None of these views gets a listener, so
    // unbind() needs nothing beyond nulling them.
    target.mMatchControlLinearLayout = Utils.findOptionalViewAsType(source, 2131362920, "field 'mMatchControlLinearLayout'", LinearLayout.class);
    target.mGenderSelectorRemindLinearLayout = Utils.findOptionalViewAsType(source, 2131362882, "field 'mGenderSelectorRemindLinearLayout'", LinearLayout.class);
    target.mGenderSelectorRemindTextView = Utils.findOptionalViewAsType(source, 2131364047, "field 'mGenderSelectorRemindTextView'", TextView.class);
    target.mALLBaseView = Utils.findOptionalViewAsType(source, 2131363558, "field 'mALLBaseView'", RelativeLayout.class);
    target.mLGBTQSelectBg = Utils.findOptionalViewAsType(source, 2131364085, "field 'mLGBTQSelectBg'", TextView.class);
    target.mTitleView = Utils.findOptionalViewAsType(source, 2131364326, "field 'mTitleView'", TextView.class);
    target.mGlobeShowingAllView = Utils.findOptionalViewAsType(source, 2131363545, "field 'mGlobeShowingAllView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, 2131363811, "field 'mGlobeShowingToggleButton' and method 'onGlobeShowingClicked'");
    // castView checks this view against ImageView and throws if the layout supplies a different
    // type.
    target.mGlobeShowingToggleButton = Utils.castView(view, 2131363811, "field 'mGlobeShowingToggleButton'", ImageView.class);
    view2131363811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGlobeShowingClicked(p0);
      }
    });
    target.mSubscribedView = Utils.findOptionalViewAsType(source, 2131363012, "field 'mSubscribedView'", LinearLayout.class);
    // The price and discount text views are grouped in pairs per option. Each is optional, so a
    // layout may show any subset of them.
    target.girlPrice = Utils.findOptionalViewAsType(source, 2131362361, "field 'girlPrice'", TextView.class);
    target.girlPriceDiscount = Utils.findOptionalViewAsType(source, 2131362362, "field 'girlPriceDiscount'", TextView.class);
    target.guysPrice = Utils.findOptionalViewAsType(source, 2131362373, "field 'guysPrice'", TextView.class);
    target.guysPriceDiscount = Utils.findOptionalViewAsType(source, 2131362374, "field 'guysPriceDiscount'", TextView.class);
    target.lgbtqPrice = Utils.findOptionalViewAsType(source, 2131362784, "field 'lgbtqPrice'", TextView.class);
    target.lgbtqPriceDiscount = Utils.findOptionalViewAsType(source, 2131362785, "field 'lgbtqPriceDiscount'", TextView.class);
    target.mGemsView = Utils.findOptionalViewAsType(source, 2131364045, "field 'mGemsView'", TextView.class);
    // mVipView and mSubView are required but uncast. A missing view throws, while any View
    // subclass is accepted.
    target.mVipView = Utils.findRequiredView(source, 2131362754, "field 'mVipView'");
    target.mSubView = Utils.findRequiredView(source, 2131363009, "field 'mSubView'");
    // Banner comes from an external banner library. The lookup only checks that the view is of
    // that type.
    target.mBannerView = Utils.findOptionalViewAsType(source, 2131361987, "field 'mBannerView'", Banner.class);
    target.ivGems = Utils.findOptionalViewAsType(source, 2131362588, "field 'ivGems'", ImageView.class);
    target.svMatchControl = Utils.findOptionalViewAsType(source, 2131363779, "field 'svMatchControl'", ScrollView.class);
    target.llMatchControl = Utils.findOptionalViewAsType(source, 2131362919, "field 'llMatchControl'", LinearLayout.class);
    target.ivGrilsTag = Utils.findOptionalViewAsType(source, 2131362608, "field 'ivGrilsTag'", ImageView.class);
    target.ivGuysTag = Utils.findOptionalViewAsType(source, 2131362613, "field 'ivGuysTag'", ImageView.class);
    target.ivLgbtqTag = Utils.findOptionalViewAsType(source, 2131362642, "field 'ivLgbtqTag'", ImageView.class);
    target.llGirls = Utils.findOptionalViewAsType(source, 2131362875, "field 'llGirls'", LinearLayout.class);
    target.llGuys = Utils.findOptionalViewAsType(source, 2131362893, "field 'llGuys'", LinearLayout.class);
    target.llLgbtq = Utils.findOptionalViewAsType(source, 2131362913, "field 'llLgbtq'", LinearLayout.class);
    target.ivGemsGirl = Utils.findOptionalViewAsType(source, 2131362589, "field 'ivGemsGirl'", ImageView.class);
    target.ivGemsGuys = Utils.findOptionalViewAsType(source, 2131362590, "field 'ivGemsGuys'", ImageView.class);
    target.ivGemsLgbtq = Utils.findOptionalViewAsType(source, 2131362591, "field 'ivGemsLgbtq'", ImageView.class);
    target.ivGirlLockBg = Utils.findOptionalViewAsType(source, 2131362603, "field 'ivGirlLockBg'", ImageView.class);
    target.ivGirlLock = Utils.findOptionalViewAsType(source, 2131362602, "field 'ivGirlLock'", ImageView.class);
    target.ivGuyLockBg = Utils.findOptionalViewAsType(source, 2131362610, "field 'ivGuyLockBg'", ImageView.class);
    target.ivGuyLock = Utils.findOptionalViewAsType(source, 2131362609, "field 'ivGuyLock'", ImageView.class);
    target.ivLgbtLockBg = Utils.findOptionalViewAsType(source, 2131362641, "field 'ivLgbtLockBg'", ImageView.class);
    target.ivLgbtLock = Utils.findOptionalViewAsType(source, 2131362640, "field 'ivLgbtLock'", ImageView.class);
    // Bound only for its click handler. No fragment field receives this view, so view2131363541
    // holds the only reference that unbind() can use.
    view = Utils.findRequiredView(source, 2131363541, "method 'onViewClicked'");
    view2131363541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Also method-only: onSubscribeClicked receives the clicked view, and the reference is kept
    // solely for unbind().
    view = Utils.findRequiredView(source, 2131364299, "method 'onSubscribeClicked'");
    view2131364299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubscribeClicked(p0);
      }
    });
  }

  /**
   * Not safe to call twice. The second call throws IllegalStateException, because the first call
   * clears this.target before doing anything else.
   */
  @Override
  @CallSuper
  public void unbind() {
    MatchControlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated call hits the check above instead of touching the fragment
    // again.
    this.target = null;

    // Nulling the fragment's fields drops its references to views in the old hierarchy. Every
    // field set in the constructor is reset, including the optional ones that may already be null.
    target.mAcceptButton = null;
    target.mNearbyToggleButton = null;
    target.mTalkToTitleLinearLayout = null;
    target.mTalkToGirlsLinearLayout = null;
    target.mTalkToGuysLinearLayout = null;
    target.mTalkToBothLinearLayout = null;
    target.mTalkToLGBTQLinearLayout = null;
    target.mTalkTo01ALL = null;
    target.mTalkTo02ALL = null;
    target.mRelativeLayoutAll = null;
    target.mMatchControlLinearLayout = null;
    target.mGenderSelectorRemindLinearLayout = null;
    target.mGenderSelectorRemindTextView = null;
    target.mALLBaseView = null;
    target.mLGBTQSelectBg = null;
    target.mTitleView = null;
    target.mGlobeShowingAllView = null;
    target.mGlobeShowingToggleButton = null;
    target.mSubscribedView = null;
    target.girlPrice = null;
    target.girlPriceDiscount = null;
    target.guysPrice = null;
    target.guysPriceDiscount = null;
    target.lgbtqPrice = null;
    target.lgbtqPriceDiscount = null;
    target.mGemsView = null;
    target.mVipView = null;
    target.mSubView = null;
    target.mBannerView = null;
    target.ivGems = null;
    target.svMatchControl = null;
    target.llMatchControl = null;
    target.ivGrilsTag = null;
    target.ivGuysTag = null;
    target.ivLgbtqTag = null;
    target.llGirls = null;
    target.llGuys = null;
    target.llLgbtq = null;
    target.ivGemsGirl = null;
    target.ivGemsGuys = null;
    target.ivGemsLgbtq = null;
    target.ivGirlLockBg = null;
    target.ivGirlLock = null;
    target.ivGuyLockBg = null;
    target.ivGuyLock = null;
    target.ivLgbtLockBg = null;
    target.ivLgbtLock = null;

    // Each kept view has its listener removed before the reference is dropped, since the listener
    // still captures the fragment and the view may outlive this binding.
    view2131363813.setOnClickListener(null);
    view2131363813 = null;
    view2131363812.setOnClickListener(null);
    view2131363812 = null;
    view2131363029.setOnClickListener(null);
    view2131363029 = null;
    view2131363030.setOnClickListener(null);
    view2131363030 = null;
    view2131363028.setOnClickListener(null);
    view2131363028 = null;
    view2131363031.setOnClickListener(null);
    view2131363031 = null;
    view2131363557.setOnClickListener(null);
    view2131363557 = null;
    view2131363811.setOnClickListener(null);
    view2131363811 = null;
    view2131363541.setOnClickListener(null);
    view2131363541 = null;
    view2131364299.setOnClickListener(null);
    view2131364299 = null;
  }
}
