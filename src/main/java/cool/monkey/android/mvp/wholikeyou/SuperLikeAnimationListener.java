/*
 * Runs when the super-like star animation finishes. It hides the overlays and shows the button and
 * icon again, then uses privilege and gem balance to choose one path: show a coin shortage dialog,
 * start the automatic swipe that leads to the request, or open the subscription screen. When the
 * swipe starts, it installs a SwipeProgressListener holding the current card's user and index,
 * which continues the chain.
 */
package cool.monkey.android.mvp.wholikeyou;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import cool.monkey.android.data.IUser;
import cool.monkey.android.dialog.coinnotenough.CoinsNotEnoughDialog;
import cool.monkey.android.util.ActivityNavigator;

class SuperLikeAnimationListener extends AnimatorListenerAdapter {
    final WhoLikeYouCardDetailFragment fragment;

    SuperLikeAnimationListener(WhoLikeYouCardDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Detaching first stops this listener from firing again when the next tap adds a fresh
        // listener to the same star view.
        if (fragment.binding.superLikeStarView != null) fragment.binding.superLikeStarView.removeAnimatorListener(this);
        if (fragment.binding.superLikeButton == null || fragment.currentUser == null) return;
        fragment.binding.superLikeCoverView.setTranslationX(0.0F);
        fragment.binding.superLikeStarView.setTranslationX(0.0F);
        fragment.binding.superLikeStarView.setVisibility(View.GONE);
        fragment.binding.superLikeCoverView.setVisibility(View.GONE);
        fragment.binding.superLikeCountText.setVisibility(View.GONE);
        fragment.binding.superLikeButton.setVisibility(View.VISIBLE);
        fragment.binding.superLikeIcon.setVisibility(View.VISIBLE);
        if (fragment.currentUser.isNewVipByPrivilege()) {
            // With the default cost of 12, a balance of 10 gems opens the dialog, and a balance of
            // 12 or more goes on to the swipe.
            if (fragment.currentUser.getGems() < fragment.superLikeCost) {
                CoinsNotEnoughDialog dialog = new CoinsNotEnoughDialog();
                dialog.showInternal(fragment.getChildFragmentManager());
            } else {
                if (fragment.binding.swipeLayout != null) {
                    IUser user = (IUser) fragment.binding.swipeLayout.getCurrentItem();
                    int index = fragment.binding.swipeLayout.getInnerIndex();
                    fragment.binding.swipeLayout.startAutoSwipe();
                    fragment.binding.swipeLayout.setSwipeProgressCallback(new SwipeProgressListener(this, user, index));
                }
            }
        } else {
            ActivityNavigator.openSubscribe(fragment.getActivity(), "who_likes_you");
        }
    }
}
