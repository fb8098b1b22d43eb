/*
 * Observes like-state changes and mirrors each one on the activity's like icon: it sets the
 * state's icon as the background, animates it, updates the multi-like flag, shows the icon, hides
 * the hint and refreshes the like button. It reads and writes the activity's fields directly.
 */
package cool.monkey.android.activity;

import android.view.View;

import androidx.lifecycle.Observer;

import cool.monkey.android.data.enums.LikeState;
import cool.monkey.android.util.ViewUtils;

class IconObserver implements Observer<LikeState> {
    final TextChatActivity activity;

    IconObserver(TextChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(LikeState state) {
        activity.binding.likeIcon.setBackgroundResource(state.getIcon());
        activity.iconHelper.startAnimation(activity.binding.likeIcon);
        activity.setMultiLike(LikeState.isMultiLike(state));
        // Cancel the earlier delayed hide so that an older change cannot hide the icon shown for
        // this one. The new runnable is stored on the activity for the next change to cancel.
        if (activity.hideIconRunnable != null) {
            activity.binding.likeIcon.removeCallbacks(activity.hideIconRunnable);
        }
        if (activity.shouldHideIcon()) {
            activity.binding.likeIcon.setVisibility(View.VISIBLE);
            activity.hideIconRunnable = () -> activity.binding.likeIcon.setVisibility(View.GONE);
            activity.binding.likeIcon.postDelayed(activity.hideIconRunnable, 400);
            ViewUtils.setVisible(activity.binding.hintView, false);
        } else {
            activity.binding.likeIcon.setVisibility(View.VISIBLE);
            ViewUtils.setVisible(activity.binding.hintView, false);
        }
        activity.updateLikeButtonState();
    }
}
