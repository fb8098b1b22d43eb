/*
 * Finishes a tapped gift's slide-out. When the exit animation ends it posts, through the overlay's
 * handler, removal of the view from the list layout and from the overlay's gift list, with no
 * listener call.
 */
package cool.monkey.android.mvp.video.view;

import android.view.View;
import android.view.animation.Animation;

class GiftRemoveListener implements Animation.AnimationListener {
    final GiftOverlay overlay;
    final View view;

    GiftRemoveListener(GiftOverlay overlay, View view) {
        this.overlay = overlay;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        GiftOverlay.getHandler(overlay).post(() -> {
            GiftOverlay.getBinding(overlay).linearLayout.removeView(view);
            GiftOverlay.getGiftViews(overlay).remove(view);
        });
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
