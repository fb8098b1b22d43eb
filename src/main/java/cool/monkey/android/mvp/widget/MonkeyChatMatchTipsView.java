/*
 * Shows a looping image carousel, rotating tip texts loaded from a cached resource, and a progress
 * bar that fills for about three seconds. The loop is a chain: scheduleFadeOut posts
 * fadeOutRunnable, whose exit animation posts showNextRunnable, whose entry and bounce animations
 * end by calling scheduleFadeOut again. Both runnables are posted on textView, so removing them
 * there stops the chain. resetAnimations also cancels the three animator sets and restores both
 * images to rest. startProgress and cancelProgress drive the progress bar separately from the
 * carousel.
 */
package cool.monkey.android.mvp.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import cool.monkey.android.R;

import cool.monkey.android.base.ResultCallback;
import app.model.launchnotice.StringListResource;
import cool.monkey.android.util.ApiResourceCache;
import cool.monkey.android.util.CancelTrackingAnimatorListener;

import java.util.List;

public class MonkeyChatMatchTipsView extends RelativeLayout {

    /**
     * Ten image resources, indexed by the 0–9 result of getRandomImage.
     */
    private int[] imageResIds = new int[] {
            2131231898,
            2131231899,
            2131231900,
            2131231901,
            2131231902,
            2131231903,
            2131231904,
            2131231905,
            2131231906,
            2131231907
    };
    /**
     * Filled by the chat_tips fetch; until then textCount stays 0 and updateText does nothing.
     */
    private List<String> texts;
    private int selectedImage = -1;
    private int selectedText = -1;
    private ImageView firstImage;
    private ImageView secondImage;
    private TextView textView;
    private int textCount;
    private TimeAnimator progressAnimator;
    private ProgressBar progressBar;
    private AnimatorSet exitAnimator;
    private AnimatorSet entryAnimator;
    private AnimatorSet bounceAnimator;
    /**
     * Counters that only increase; the modulo in getRandomImage and getRandomTextValue turns them
     * into indices.
     */
    private long imageCounter;
    private long textCounter;
    /**
     * Count of completed swaps; the text advances on every second one.
     */
    private long imageSwapCount;

    public MonkeyChatMatchTipsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs,0, 0);
    }

    private void initViews(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
         // Inflates into this view, so the children found below belong to it.
         View view = LayoutInflater.from(context).inflate(2131559136, this);
         firstImage = view.findViewById(R.id.first_image);
         secondImage = view.findViewById(R.id.second_image);
         textView = view.findViewById(R.id.text);
         progressBar = view.findViewById(R.id.progress_bar);
        // The result callback stores the list and shows a first tip; a null resource or list
        // leaves the text unset, and errors are only logged.
        ApiResourceCache.getInstance().fetchResource("chat_tips", new ResultCallback<StringListResource>() {
            @Override
            public void onResult(StringListResource stringListResource) {
                LogUtils.d("APIResourceManager getMCMatchTips onResult stringListResource : " + stringListResource);
                if (stringListResource == null) {
                    return;
                }
                texts = stringListResource.getList();
                if (texts != null) {
                    textCount = texts.size();
                    updateText();
                }
            }

            @Override
            public void onError(Throwable error) {
                LogUtils.d("APIResourceManager getMCMatchTips onError error : " + error);
            }
        });
         // The first call gives counter 1, so the first image shown is index 1; scheduleFadeOut
         // then starts the loop right away.
         firstImage.setImageResource(imageResIds[getRandomImage()]);
         scheduleFadeOut();
    }

    /**
     * totalTime is the elapsed milliseconds since start, used directly as progress; pausing once
     * it passes 3000 is what stops the animator.
     */
    private void updateProgress(TimeAnimator animation, long totalTime, long frameDelta) {
        progressBar.setProgress((int) totalTime);
        if (totalTime > 3000){
            animation.pause();
        }
    }

    /**
     * Steps through indices in order: 1, 2, …, 9, 0, 1.
     */
    public int getRandomImage() {
        imageCounter++;
        return (int) (imageCounter % 10);
    }

    /**
     * Same cycling over the tips, e.g. with 3 tips it gives 1, 2, 0, 1; it gives -2 when no tips
     * are loaded.
     */
    public int getRandomTextValue() {
        textCounter++;
        return textCount > 0 ? (int) (textCounter % textCount) : -2;
    }

    public void updateText() {
        if (textCount <= 0 || textView == null) {
            return;
        }
        int selectedTextValue = getRandomTextValue();
        // A negative index shows empty text.
        String text = selectedTextValue < 0 ? "" : texts.get(selectedTextValue);
        textView.setText(text);
    }

    /**
     * Step one slides firstImage 120 px left while it fades out and shrinks to 85% over 100 ms.
     */
    private Runnable fadeOutRunnable = new Runnable() {
        @Override
        public void run() {
            if (firstImage == null) {
                return;
            }

            ObjectAnimator translationX = ObjectAnimator.ofFloat(firstImage, "translationX", 0f, -120f);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(firstImage, "alpha", 1f, 0f);
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(firstImage, "scaleX", 1f, 0.85f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(firstImage, "scaleY", 1f, 0.85f);

            exitAnimator = new AnimatorSet();
            exitAnimator.play(translationX).with(alpha).with(scaleX).with(scaleY);
            exitAnimator.setDuration(100);
            exitAnimator.start();
            exitAnimator.addListener(new CancelTrackingAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    // Each listener checks isCancelled() before continuing the chain.
                    if(isCancelled()){
                        return;
                    }
                    if (firstImage == null) {
                        return;
                    }

                    // Leaves firstImage at rest size and position but invisible, so only
                    // secondImage shows during the entry.
                    firstImage.setTranslationX(0f);
                    firstImage.setAlpha(0f);
                    firstImage.setScaleX(1f);
                    firstImage.setScaleY(1f);

                    textView.postDelayed(showNextRunnable, 100);
                }
            });
        }
    };

    private Runnable showNextRunnable = new Runnable() {
        @Override
        public void run() {
            if (secondImage == null) {
                return;
            }

            // Both views get the same next image, so when secondImage hides at the end, firstImage
            // shows the same picture with no jump.
            int selectedImageValue = getRandomImage();
            secondImage.setImageResource(imageResIds[selectedImageValue]);
            firstImage.setImageResource(imageResIds[selectedImageValue]);

            // Moves secondImage onto firstImage's spot while it fades in and grows from 70% to
            // 103%; e.g. first at x 100 and second at x 300 gives translationX 0 to -200.
            ObjectAnimator translationX = ObjectAnimator.ofFloat(secondImage, "translationX", 0f, firstImage.getX() - secondImage.getX());
            ObjectAnimator alpha = ObjectAnimator.ofFloat(secondImage, "alpha", 0f, 1f);
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(secondImage, "scaleX", 0.7f, 1.03f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(secondImage, "scaleY", 0.7f, 1.03f);

            entryAnimator = new AnimatorSet();
            entryAnimator.play(translationX).with(alpha).with(scaleX).with(scaleY);
            entryAnimator.setDuration(200);
            entryAnimator.start();

            entryAnimator.addListener(new CancelTrackingAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if(isCancelled()){
                        return;
                    }
                    if (firstImage == null) {
                        return;
                    }

                    // A 100 ms settle from 103% back to full size.
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(secondImage, "scaleX", 1.03f, 1.0f);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(secondImage, "scaleY", 1.03f, 1.0f);

                    bounceAnimator = new AnimatorSet();
                    bounceAnimator.play(scaleX).with(scaleY);
                    bounceAnimator.setDuration(100);
                    bounceAnimator.start();

                    bounceAnimator.addListener(new CancelTrackingAnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if(isCancelled()){
                                return;
                            }
                            if (firstImage == null) {
                                return;
                            }

                            // Hands off to firstImage: secondImage returns to rest and hidden, and
                            // firstImage becomes visible.
                            secondImage.setTranslationX(0f);
                            secondImage.setAlpha(0f);
                            secondImage.setScaleX(1f);
                            secondImage.setScaleY(1f);

                            firstImage.setAlpha(1f);

                            imageSwapCount++;
                            // Swap 1 keeps the text, swap 2 changes it, and so on.
                            if (imageSwapCount % 2 == 0) {
                                updateText();
                            }

                            scheduleFadeOut();
                        }
                    });
                }
            });
        }
    };

    /**
     * Nulls the reference, so startProgress builds a new animator.
     */
    public void cancelProgress() {
        if (progressAnimator != null) {
            progressAnimator.pause();
            progressAnimator.cancel();
            progressAnimator = null;
        }
    }

    public void scheduleFadeOut() {
        if (textView == null) {
            return;
        }
        firstImage.setAlpha(1f);
        // Removing both pending runnables first keeps a single chain alive even when this is
        // called repeatedly.
        textView.removeCallbacks(showNextRunnable);
        textView.removeCallbacks(fadeOutRunnable);
        textView.postDelayed(fadeOutRunnable, 700);
    }

    public void startProgress() {
        if (progressBar == null) {
            return;
        }

        // Any earlier animator is stopped before it is replaced.
        if (progressAnimator != null) {
            progressAnimator.pause();
            progressAnimator.cancel();
        }
        progressAnimator = new TimeAnimator();
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.setDuration(3000);
        // With a max of 3187 and a pause just past 3000 ms, the bar stops short of full, e.g. at
        // 3016 of 3187.
        progressBar.setMax(3187);
        progressBar.setProgress(0);
        progressAnimator.setTimeListener((animation, totalTime, frameDelta) -> updateProgress(animation, totalTime, frameDelta));
        progressAnimator.start();
    }

    /**
     * Pauses the progress animator without cancelling it and stops the carousel without restarting
     * it; scheduleFadeOut restarts the loop from the rest state set here.
     */
    public void resetAnimations() {
        if (textView == null) {
            return;
        }
        if (progressAnimator != null) {
            progressAnimator.pause();
        }

        textView.removeCallbacks(showNextRunnable);
        textView.removeCallbacks(fadeOutRunnable);

        if (exitAnimator != null) exitAnimator.cancel();
        if (entryAnimator != null) entryAnimator.cancel();
        if (bounceAnimator != null) bounceAnimator.cancel();

        // Rest state: firstImage visible at full size in place, secondImage hidden.
        firstImage.setTranslationX(0f);
        firstImage.setAlpha(1f);
        firstImage.setScaleX(1f);
        firstImage.setScaleY(1f);

        secondImage.setTranslationX(0f);
        secondImage.setAlpha(0f);
        secondImage.setScaleX(1f);
        secondImage.setScaleY(1f);

        firstImage.setAlpha(1f);
    }
}
