/*
 * Gathers reusable view animations: a background colour flash, one-shot and repeating scale
 * pulses, scale in and out, an animated resize, Lottie playback and an enabled/dimmed toggle.
 * scaleIn and scaleOut share one AnimatorSet field, so starting either cancels the other.
 * flashBackground parks its animator in the view's tag so that cancelTagAnimator can stop it.
 * Listeners passed in are attached directly or forwarded, so callers learn of start and end
 * through them.
 */
package cool.monkey.android.mvp.video.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

import cool.monkey.android.base.ResultCallback2;

public class ViewAnimator {
    /**
     * Holds the latest scaleIn or scaleOut set; each new one cancels the previous one before
     * replacing it.
     */
    private AnimatorSet animatorSet;

    public void flashBackground(View view, AnimatorListenerAdapter listener) {
        Resources res = view.getResources();
        // Uses "BackgroundColor" so setBackgroundColor is driven. ofArgb blends the two colours
        // channel by channel over 100 ms.
        final ObjectAnimator animator = ObjectAnimator.ofArgb(view, "BackgroundColor", res.getColor(2131099787),
                res.getColor(2131099766)).setDuration(100);
        // The running animator is kept in the tag so it can be cancelled later
        view.setTag(animator);
        // Every callback is forwarded without a check, so listener must be non-null. Only the end
        // callback clears the tag; cancel() also ends the animator, so that path clears it too.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setTag(null);
                listener.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                listener.onAnimationRepeat(animation);
            }
        });
        animator.start();
    }

    public void pulse(View view, AnimatorListenerAdapter listener) {
        // Shrinks the view to 90% and back over 200 ms; no handle is kept, so it cannot be
        // cancelled from here.
        final ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.9f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.9f, 1.0f)).setDuration(200L);
        animator.addListener(listener);
        animator.start();
    }

    public void cancelAnimatorSet() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    public void cancelTagAnimator(View view) {
        Object tag = view.getTag();
        // Only an ObjectAnimator tag is cancelled, such as one set by flashBackground; tags of any
        // other type are left untouched.
        if (tag instanceof ObjectAnimator) {
            ((ObjectAnimator) tag).cancel();
        }
    }


    public void setEnabledAlpha(View view, boolean enabled) {
        if (view == null) return;
        view.setEnabled(enabled);
        // Enabled views are fully opaque and disabled ones half transparent; a null view is a
        // no-op.
        view.setAlpha(enabled ? 1 : 0.5F);
    }

    /**
     * Image assets are read from the "lsj/" assets folder. The listener removes itself on end or
     * cancel, so repeated calls do not pile up listeners. The callback fires only on a normal end
     * and may be null.
     */
    public void playLottie(LottieAnimationView animationView, String fileName, ResultCallback2<Animator> resultCallback2) {
        animationView.setVisibility(View.VISIBLE);
        animationView.setImageAssetsFolder("lsj/");
        animationView.setAnimation(fileName);
        animationView.playAnimation();
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animationView.removeAnimatorListener(this);
                if (resultCallback2 != null) {
                    resultCallback2.onResult(animation);
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animationView.removeAnimatorListener(this);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * A running animation is cancelled before the new file is loaded. count is the number of
     * repeats after the first play. Any exception while loading or playing is swallowed, leaving
     * the view as it was.
     */
    public void playLottieRepeat(LottieAnimationView animationView, String fileName, int count) {
        try {
            if (animationView == null) return;
            if (animationView.isAnimating()) {
                animationView.cancelAnimation();
            }
            animationView.setImageAssetsFolder("lsj/");
            animationView.setAnimation(fileName);
            animationView.setRepeatCount(count);
            animationView.playAnimation();
        } catch (Exception e) {
        }

    }

    public void scaleIn(final View view, AnimatorListenerAdapter listener) {
        // The animation is skipped only at exactly full scale. A view at 0.5 still restarts from
        // 0, because the animation always runs from 0 to 1.
        if (view.getScaleX() == 1 && view.getScaleY() == 1) {
            return;
        }
        // The pivot is the top-left corner, so the view grows out from it.
        view.setPivotX(0);
        view.setPivotY(0);
        final Animator scaleX = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 0f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 0f, 1f)).setDuration(300);
        scaleX.addListener(listener);
        cancelAnimatorSet();
        animatorSet = new AnimatorSet();
        animatorSet.play(scaleX);
        if (!animatorSet.isRunning()) {
            animatorSet.start();
        }
    }

    public void resizeView(final View view, final int marginLeft, final int marginTop, final int reWidth, final int reHeight,
                           AnimatorListenerAdapter listener) {
        // Only the size is compared, so a view that already has the target size is not moved even
        // if the margins differ.
        if (view.getWidth() == reWidth && view.getHeight() == reHeight) {
            return;
        }
        final int startW = view.getWidth();
        final int startH = view.getHeight();
        // Starting at 0.1 means the first frame is already 10% of the way. For example, a width
        // going from 100 to 300 starts at 120 and ends at 300.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.1f, 1f).setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();

                params.width = (int) (startW + ((reWidth - startW) * (float) animation.getAnimatedValue()));
                params.height = (int) (startH + ((reHeight - startH) * (float) animation.getAnimatedValue()));
                // Margins are scaled from 10% of the target, not from the current margin; a target
                // of 50 goes from 5 to 50. The layout params must be RelativeLayout.LayoutParams
                // or the cast fails.
                params.leftMargin = (int) (marginLeft * (float) animation.getAnimatedValue());
                params.topMargin = (int) (marginTop * (float) animation.getAnimatedValue());
                view.setLayoutParams(params);

            }
        });
        valueAnimator.addListener(listener);
        valueAnimator.start();

    }

    public void scaleOut(final View view, AnimatorListenerAdapter listener) {
        // The animation is skipped only at exactly zero scale; otherwise it always shrinks from 1,
        // even from a partial scale.
        if (view.getScaleX() == 0 && view.getScaleY() == 0) {
            return;
        }
        view.setPivotX(0);
        view.setPivotY(0);
        final Animator scaleX = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 0f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 0f)).setDuration(300);
        scaleX.addListener(listener);
        cancelAnimatorSet();
        animatorSet = new AnimatorSet();
        animatorSet.play(scaleX);
        if (!animatorSet.isRunning()) {
            animatorSet.start();
        }

    }

    /**
     * Each cycle goes 1 to 0.95 to 1 linearly and restarts. repeatCount is the number of extra
     * cycles, and ValueAnimator.INFINITE loops forever. The animator is returned so the caller can
     * cancel it.
     */
    public ObjectAnimator startPulseRepeat(final View view, AnimatorListenerAdapter listener, int repeatCount, long duration) {
        final ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.95f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.95f, 1.0f)).setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(repeatCount);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addListener(listener);
        animator.start();
        return animator;
    }
}
