/*
 * Follows the automatic swipe started after the star animation and slides the cover and star
 * overlays along with the card by each reported offset. Once the card has travelled the overlay's
 * full width, it detaches itself from the swipe layout, resets the overlays and scales the button
 * back in. It then hands off to ScaleInAnimationListener for the icon and the request. The user
 * and index are fixed when the swipe begins and are passed on unchanged.
 */
package cool.monkey.android.mvp.wholikeyou;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import cool.monkey.android.data.IUser;
import cool.monkey.android.mvp.widget.swipe.SwipeLayout;

class SwipeProgressListener implements SwipeLayout.SwipeProgressCallback {
    final SuperLikeAnimationListener animationListener;
    final IUser user;
    final int index;

    SwipeProgressListener(SuperLikeAnimationListener animationListener, IUser user, int index) {
        this.animationListener = animationListener;
        this.user = user;
        this.index = index;
    }

    @Override
    public void onSwipeOffset(int dragOffsetX) {
        animationListener.fragment.binding.superLikeCoverView.setTranslationX(dragOffsetX);
        animationListener.fragment.binding.superLikeStarView.setTranslationX(dragOffsetX);
        // Once the card has moved a full width, reset the overlays and scale the button back in
        if (Math.abs(dragOffsetX) >= animationListener.fragment.binding.superLikeCoverView.getWidth()) {
            // A missing button or user ends the sequence before anything is reset or sent.
            if (animationListener.fragment.binding.superLikeButton == null || animationListener.fragment.currentUser == null) {
                return;
            }
            // Clearing the callback first means later offsets of the same swipe no longer reach
            // this code, so the scale-in and the request start only once per swipe.
            animationListener.fragment.binding.swipeLayout.setSwipeProgressCallback(null);
            animationListener.fragment.binding.superLikeCountText.setText(String.valueOf(-1));
            animationListener.fragment.binding.superLikeButton.setScaleX(0.0f);
            animationListener.fragment.binding.superLikeButton.setScaleY(0.0f);
            // The count text appears only for users without the privilege.
            if (!animationListener.fragment.currentUser.isNewVipByPrivilege())
                animationListener.fragment.binding.superLikeCountText.setVisibility(View.VISIBLE);
            animationListener.fragment.binding.superLikeButton.setVisibility(View.VISIBLE);
            animationListener.fragment.binding.superLikeCoverView.setTranslationX(0.0f);
            animationListener.fragment.binding.superLikeStarView.setTranslationX(0.0f);
            animationListener.fragment.binding.superLikeStarView.setVisibility(View.GONE);
            animationListener.fragment.binding.superLikeCoverView.setVisibility(View.GONE);
            ObjectAnimator proObjectAnimatorX1 = ObjectAnimator.ofFloat(animationListener.fragment.binding.superLikeButton, "scaleX", 0.0f, 1.0f);
            ObjectAnimator proObjectAnimatorY1 = ObjectAnimator.ofFloat(animationListener.fragment.binding.superLikeButton, "scaleY", 0.0f, 1.0f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(proObjectAnimatorX1).with(proObjectAnimatorY1);
            animatorSet.setDuration(200);
            animatorSet.start();
            // The icon animation and the request follow only after this 200 ms button animation
            // ends.
            animatorSet.addListener(new ScaleInAnimationListener(this));
        }
    }
}
