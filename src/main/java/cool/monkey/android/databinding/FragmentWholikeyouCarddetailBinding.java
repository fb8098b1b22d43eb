/*
 * Looks up the nine child views of the card detail layout by id and exposes them as final fields
 * on a RelativeLayout root. The inflate overloads create the view tree from
 * R.layout.fragment_wholikeyou_carddetail and pass it to bind. bind checks the ids one at a time
 * and either builds the binding or throws, naming the first id it could not find. Several fields
 * are named differently from their ids, so search by id when editing the layout.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import cool.monkey.android.R;
import cool.monkey.android.mvp.widget.SwipeCardLoadingView;
import cool.monkey.android.mvp.widget.swipe.SwipeLayout;

/**
 * Typed view references for fragment_wholikeyou_carddetail, the who-likes-you card detail: the card
 * deck, its loading view, the close button and the super-like button with its animations, count and
 * coin price; every view is required.
 */
public final class FragmentWholikeyouCarddetailBinding implements ViewBinding {
  /**
   * The layout root. bind casts the view passed to it to RelativeLayout, so a layout whose root
   * has another type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from R.id.card_list_view.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final SwipeCardLoadingView loadingView;

  @NonNull
  public final ImageView closeButton;

  /**
   * Bound from R.id.super_like_bottom_cover_lottie.
   */
  @NonNull
  public final LottieAnimationView superLikeCoverView;

  @NonNull
  public final LottieAnimationView superLikeStarView;

  /**
   * Bound from R.id.super_like_and_count_view.
   */
  @NonNull
  public final FrameLayout superLikeButton;

  /**
   * Bound from R.id.frame8; bind expects an ImageView under that id.
   */
  @NonNull
  public final ImageView superLikeIcon;

  @NonNull
  public final TextView superLikeCountText;

  /**
   * Bound from R.id.tv_pay_to_coins.
   */
  @NonNull
  public final TextView coinPriceText;

  /**
   * Private, so only bind can create an instance, and only after all nine lookups succeed.
   */
  private FragmentWholikeyouCarddetailBinding(@NonNull RelativeLayout rootView, @NonNull SwipeLayout swipeLayout, @NonNull SwipeCardLoadingView loadingView, @NonNull ImageView closeButton, @NonNull LottieAnimationView superLikeCoverView, @NonNull LottieAnimationView superLikeStarView, @NonNull FrameLayout superLikeButton, @NonNull ImageView superLikeIcon, @NonNull TextView superLikeCountText, @NonNull TextView coinPriceText) {
    this.rootView = rootView;
    this.swipeLayout = swipeLayout;
    this.loadingView = loadingView;
    this.closeButton = closeButton;
    this.superLikeCoverView = superLikeCoverView;
    this.superLikeStarView = superLikeStarView;
    this.superLikeButton = superLikeButton;
    this.superLikeIcon = superLikeIcon;
    this.superLikeCountText = superLikeCountText;
    this.coinPriceText = coinPriceText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWholikeyouCarddetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWholikeyouCarddetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is given only for layout params. attachToRoot stays false so the call returns the
    // layout root, which bind needs; the root is added to parent afterwards when requested.
    View root = inflater.inflate(R.layout.fragment_wholikeyou_carddetail, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWholikeyouCarddetailBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the error path can report which id failed.
    int id;
    missingId: {
      // Lookups run in field order, and the first one that returns null ends the block.
      id = R.id.card_list_view;
      SwipeLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.loading_view;
      SwipeCardLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.super_like_bottom_cover_lottie;
      LottieAnimationView superLikeCoverView = ViewBindings.findChildViewById(rootView, id);
      if (superLikeCoverView == null) {
        break missingId;
      }

      id = R.id.super_like_star_lottie;
      LottieAnimationView superLikeStarView = ViewBindings.findChildViewById(rootView, id);
      if (superLikeStarView == null) {
        break missingId;
      }

      id = R.id.super_like_and_count_view;
      FrameLayout superLikeButton = ViewBindings.findChildViewById(rootView, id);
      if (superLikeButton == null) {
        break missingId;
      }

      id = R.id.frame8;
      ImageView superLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (superLikeIcon == null) {
        break missingId;
      }

      id = R.id.super_like_count_view;
      TextView superLikeCountText = ViewBindings.findChildViewById(rootView, id);
      if (superLikeCountText == null) {
        break missingId;
      }

      id = R.id.tv_pay_to_coins;
      TextView coinPriceText = ViewBindings.findChildViewById(rootView, id);
      if (coinPriceText == null) {
        break missingId;
      }

      return new FragmentWholikeyouCarddetailBinding((RelativeLayout) rootView, swipeLayout, loadingView, closeButton, superLikeCoverView, superLikeStarView, superLikeButton, superLikeIcon, superLikeCountText, coinPriceText);
    }
    // getResourceName turns the numeric id into its resource name for the message. If
    // card_list_view and iv_close are both missing, only card_list_view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
