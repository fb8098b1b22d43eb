/*
 * Runs after a gift's top exit animation ends. On a later pass of the list layout's message queue
 * it detaches the gift view, drops it from the overlay's gift list and, if a listener was given,
 * reports the close.
 */
package cool.monkey.android.mvp.video.view;

import android.view.View;
import android.view.animation.Animation;

class GiftExitListener implements Animation.AnimationListener {
    final GiftOverlay overlay;
    final View view;
    final GiftOverlay.GiftListener listener;

    GiftExitListener(GiftOverlay overlay, View view, GiftOverlay.GiftListener listener) {
        this.overlay = overlay;
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posting defers the removal so the view is not detached from inside the animation
        // callback itself.
        GiftOverlay.getBinding(overlay).linearLayout.post(() -> {
            GiftOverlay.getBinding(overlay).linearLayout.removeView(view);
            GiftOverlay.getGiftViews(overlay).remove(view);
            if (listener != null) {
                listener.onClose();
            }
        });
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
