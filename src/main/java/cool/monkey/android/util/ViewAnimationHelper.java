/*
 * Starts view animations loaded from resource IDs and tracks which views are animating, so
 * starting a new animation on a view first cancels its running one.
 */
package cool.monkey.android.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.AnimRes;

import java.util.HashMap;
import java.util.Map;

public class ViewAnimationHelper {

    private final Context context;
    /**
     * Holds a view from its animation's start callback until the animation ends or is cancelled;
     * the map keeps strong references to those views.
     */
    private final Map<View, Animation> runningAnimations = new HashMap<>();

    public ViewAnimationHelper(Context context) {
        this.context = context;
    }

    public void startViewAnimation(final View view, @AnimRes int animationResId) {
        if (view == null) return;

        // A view enters the map only once onAnimationStart has run, so a restart before the
        // earlier animation begins does not cancel it here.
        if (runningAnimations.containsKey(view)) {
            cancelViewAnimation(view);
        }

        final Animation animation = AnimationUtils.loadAnimation(context, animationResId);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                runningAnimations.put(view, animation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                runningAnimations.remove(view);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        view.startAnimation(animation);
    }

    public void cancelViewAnimation(View view) {
        // Does nothing for a null view or one with no tracked animation, so only animations
        // started here are cleared.
        if (view != null && runningAnimations.containsKey(view)) {
            view.clearAnimation();
            runningAnimations.remove(view);
        }
    }

}
