/*
 * Wires the fifteen view fields of CardAdapter.AdapterHolder to views looked up by ID in the
 * holder's item view, and clears them again on unbind. No listeners are attached.
 */
package cool.monkey.android.fragment.card;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;

import cool.monkey.android.R;
import cool.monkey.android.mvp.widget.profile.ProfileGalleryView;
import cool.monkey.android.mvp.widget.profile.ProfileView;

import butterknife.internal.Utils;

public class CardAdapter$AdapterHolder_ViewBinding implements Unbinder {
  private CardAdapter.AdapterHolder target;

  @UiThread
  public CardAdapter$AdapterHolder_ViewBinding(CardAdapter.AdapterHolder target, View source) {
    // Stored so that unbind knows which holder to clear and can detect a second call.
    this.target = target;

    // Every lookup is required. If an ID is missing, or an AsType view is not of the given class,
    // Utils throws with the quoted field name in its message, so every ID here must exist in the
    // card layout.
    target.mGalleryView = Utils.findRequiredViewAsType(source, R.id.gallery_view, "field 'mGalleryView'", ProfileGalleryView.class);
    target.mProfileView = Utils.findRequiredViewAsType(source, R.id.profile_view, "field 'mProfileView'", ProfileView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", RelativeLayout.class);
    // Views fetched without a class, such as mPaddingView, stay typed as plain View and need no
    // cast.
    target.mPaddingView = Utils.findRequiredView(source, R.id.padding_view, "field 'mPaddingView'");
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mBgView = Utils.findRequiredView(source, R.id.bg_view, "field 'mBgView'");
    target.mSwipeGroup = Utils.findRequiredView(source, R.id.swipe_group, "field 'mSwipeGroup'");
    target.mSwipeTipsView = Utils.findRequiredView(source, R.id.swipe_tips_view, "field 'mSwipeTipsView'");
    target.mLikeView = Utils.findRequiredView(source, R.id.like_view, "field 'mLikeView'");
    target.mUnlikeView = Utils.findRequiredView(source, R.id.unlike_view, "field 'mUnlikeView'");
    target.mBottomBg = Utils.findRequiredView(source, R.id.bottom_bg, "field 'mBottomBg'");
    target.mSuperlikeView = Utils.findRequiredViewAsType(source, R.id.superlike_text, "field 'mSuperlikeView'", TextView.class);
    target.mSuperlikeBgView = Utils.findRequiredView(source, R.id.superlike_bg_view, "field 'mSuperlikeBgView'");
    target.mReportView = Utils.findRequiredView(source, R.id.report_view, "field 'mReportView'");
    target.mLottieView = Utils.findRequiredViewAsType(source, R.id.lottie_view, "field 'mLottieView'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardAdapter.AdapterHolder target = this.target;
    // Guards against a double unbind, because target is set to null just below and a second call
    // then reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null drops the holder's references to the inflated views. If the
    // holder is still in use after this, its null checks on mScrollView, mProfileView, mLottieView
    // and mGalleryView see these cleared values.
    target.mGalleryView = null;
    target.mProfileView = null;
    target.mRootView = null;
    target.mPaddingView = null;
    target.mScrollView = null;
    target.mBgView = null;
    target.mSwipeGroup = null;
    target.mSwipeTipsView = null;
    target.mLikeView = null;
    target.mUnlikeView = null;
    target.mBottomBg = null;
    target.mSuperlikeView = null;
    target.mSuperlikeBgView = null;
    target.mReportView = null;
    target.mLottieView = null;
  }
}
