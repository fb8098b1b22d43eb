/*
 * Draws a stroked arc that either spins as an indeterminate loader or shows progress/maxProgress
 * of a circle from a fixed start angle. In indeterminate mode, two endlessly repeating
 * ObjectAnimators write currentGlobalAngle and currentSweepAngle through the Property fields,
 * whose setters invalidate. Draw combines those angles with baseAngle and the growing flag. Each
 * repeat of the sweep animator either flips growing or, if the view is hidden or detached, stops
 * both animators. Visibility callbacks call startAnimation and stopAnimation, and startAnimation
 * does nothing unless indeterminate is set and the animators are idle.
 */
package cool.monkey.android.mvp.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import cool.monkey.android.R;

public class CircularProgressView extends View {

    private final static Interpolator linearInterpolator = new LinearInterpolator();
    private final static Interpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();

    private final RectF arcBounds = new RectF();

    private float strokeWidth;
    private float baseAngle;
    private int rotateDuration;
    private int sweepDuration;
    /**
     * Degrees, default 30; the drawn indeterminate arc never gets shorter than arcGap or longer
     * than 360 - arcGap.
     */
    private int arcGap;

    private volatile boolean indeterminate;

    private ObjectAnimator sweepAnimator;
    private ObjectAnimator rotateAnimator;
    private boolean animating;
    private boolean growing = true;

    private float currentGlobalAngle;
    private float currentSweepAngle;

    private Property<CircularProgressView, Float> globalAngleProperty =
            new Property<CircularProgressView, Float>(Float.class, "angle") {
                @Override
                public Float get(CircularProgressView object) {
                    return object.getCurrentGlobalAngle();
                }

                @Override
                public void set(CircularProgressView object, Float value) {
                    object.setCurrentGlobalAngle(value);
                }
    };

    private Property<CircularProgressView, Float> sweepAngleProperty =
            new Property<CircularProgressView, Float>(Float.class, "arc") {
                @Override
                public Float get(CircularProgressView object) {
                    return object.getCurrentSweepAngle();
                }

                @Override
                public void set(CircularProgressView object, Float value) {
                    object.setCurrentSweepAngle(value);
                }
    };

    private ColorStateList borderColors;
    private Paint borderPaint;

    private int progress;
    private int maxProgress;
    private int startAngle;

    private boolean animateOnVisibility;
    private float lastSweep;

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by raw position in the styleable array, so these indexes have to
        // follow the declared attribute order. The defaults are a 1dp stroke, 2000 ms rotation,
        // 900 ms sweep, a 30 degree gap, indeterminate on, and progress 0 of 100 starting at 270
        // degrees.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView, defStyleAttr, 0);
        strokeWidth = ta.getDimension(2, getResources().getDimension(R.dimen.dp_1));
        rotateDuration = ta.getInt(0, 2000);
        sweepDuration = ta.getInt(9, 900);
        arcGap = ta.getInt(6, 30);
        indeterminate = ta.getBoolean(4, true);
        borderColors = ta.getColorStateList(1);
        progress = ta.getInt(7, 0);
        maxProgress = ta.getInt(5, 100);
        startAngle = ta.getInt(8, 270);
        animateOnVisibility = ta.getBoolean(3, false);
        ta.recycle();

        if (borderColors == null) {
            borderColors = ColorStateList.valueOf(Color.WHITE);
        }

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeCap(Paint.Cap.ROUND);
        borderPaint.setStrokeWidth(strokeWidth);
        lastSweep = -1;
        initAnimators();
    }

    private void startAnimation() {
        if (!indeterminate || isAnimating()) return;
        animating = true;
        // Clears the previous frame's sweep so the first frame after a restart is not compared
        // against a stale value.
        lastSweep = -1;
        rotateAnimator.start();
        sweepAnimator.start();
        invalidate();
    }

    private void stopAnimation() {
        if (!isAnimating()) return;
        animating = false;
        rotateAnimator.cancel();
        sweepAnimator.cancel();
        invalidate();
    }

    private boolean isAnimating() {
        return animating;
    }

    private void initAnimators() {
        // With one target value, ObjectAnimator reads the start from the property when it starts.
        // So the rotation runs from currentGlobalAngle (0 at first) to 360 at constant speed and
        // restarts forever.
        rotateAnimator = ObjectAnimator.ofFloat(this, globalAngleProperty, 360f);
        rotateAnimator.setInterpolator(linearInterpolator);
        rotateAnimator.setDuration(rotateDuration);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setRepeatCount(Animation.INFINITE);

        // The raw sweep goes toward 360 - 2*arcGap (300 with the default gap) with easing. Draw
        // adds arcGap, so the visible arc spans arcGap to 360 - arcGap.
        sweepAnimator = ObjectAnimator.ofFloat(this, sweepAngleProperty, 360f - arcGap * 2);
        sweepAnimator.setInterpolator(accelerateDecelerateInterpolator);
        sweepAnimator.setDuration(sweepDuration);
        sweepAnimator.setRepeatMode(ValueAnimator.RESTART);
        sweepAnimator.setRepeatCount(Animation.INFINITE);

        sweepAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // A hidden or detached view halts at the next repeat; otherwise the direction
                // flips so the arc alternates between growing and shrinking.
                if (getVisibility() != VISIBLE || !isAttachedToWindow()) {
                    stopAnimationOnRepeat(CircularProgressView.this);
                } else {
                    toggleDirectionOnRepeat(CircularProgressView.this);
                }
            }
        });
    }

    static void toggleDirectionOnRepeat(CircularProgressView simpleArcLoader) {
        simpleArcLoader.toggleDirection();
    }

    static void stopAnimationOnRepeat(CircularProgressView simpleArcLoader) {
        simpleArcLoader.stopAnimation();
    }

    private void toggleDirection() {
        growing = !growing;
        // With arcGap 30, the last shrinking frame starts at global - base + 300 with sweep 30.
        // Advancing baseAngle by 60 makes the new growing arc start at global - base - 60, which
        // is the same point modulo 360, so growth resumes where the shrunk arc sits.
        if (growing) {
            baseAngle = (baseAngle + arcGap * 2) % 360;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        borderPaint.setColor(getBorderColor());

        float startAngle;
        float sweepAngle;
        if (indeterminate) {
            // While growing, the tail stays at global - base and the head moves: currentSweepAngle
            // 100 with arcGap 30 draws 130 degrees. While shrinking, the head stays at global -
            // base + 330 and the tail moves: the same 100 gives start global - base + 100 and
            // sweep 230.
            startAngle = currentGlobalAngle - baseAngle;
            sweepAngle = currentSweepAngle;
            if (growing) {
                sweepAngle += arcGap;
            } else {
                startAngle += sweepAngle;
                sweepAngle = 360 - sweepAngle - arcGap;
            }
            // A change of 2*arcGap or more since the last frame, for example 330 to 30 with the
            // default gap, is not drawn. The previous sweep is drawn again and lastSweep keeps its
            // old value.
            if (lastSweep != -1 && Math.abs(lastSweep - sweepAngle) >= arcGap * 2) {
                sweepAngle = lastSweep;
            } else {
                lastSweep = sweepAngle;
            }
        } else {
            startAngle = this.startAngle;
            // Whole degrees from the progress fraction: 25 of 100 gives 90, drawn clockwise from
            // startAngle (270 by default, the top of the circle).
            sweepAngle = (int)((float) progress / maxProgress * 360);
        }

        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, borderPaint);
    }

    @ColorInt
    protected int getBorderColor() {
        return borderColors.getColorForState(getDrawableState(),
                borderColors.getDefaultColor());
    }

    public float getCurrentGlobalAngle() {
        return currentGlobalAngle;
    }

    public float getCurrentSweepAngle() {
        return currentSweepAngle;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The stroke is centred on the oval, so insetting by half the stroke width plus half a
        // pixel keeps it inside the view. A 4 px stroke in a 100 px wide view gives left 2.5 and
        // right 97.5.
        arcBounds.left = strokeWidth / 2f + .5f;
        arcBounds.right = w - strokeWidth / 2f - .5f;
        arcBounds.top = strokeWidth / 2f + .5f;
        arcBounds.bottom = h - strokeWidth / 2f - .5f;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        if (isVisible) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        // This acts only when animateOnVisibility is set. GONE also clears indeterminate, after
        // which startAnimation refuses to run until setIndeterminate(true) is called.
        if (animateOnVisibility) {
            if (visibility == VISIBLE && indeterminate) {
                startAnimation();
            } else if (visibility == GONE) {
                indeterminate = false;
                stopAnimation();
            } else {
                stopAnimation();
            }
        }
        super.onVisibilityChanged(changedView, visibility);
    }

    public void setBorderColor(@ColorInt int color) {
        borderColors = ColorStateList.valueOf(color);
        postInvalidate();
    }

    public void setCurrentGlobalAngle(float angle) {
        this.currentGlobalAngle = angle;
        invalidate();
    }

    public void setCurrentSweepAngle(float angle) {
        this.currentSweepAngle = angle;
        invalidate();
    }

    public void setIndeterminate(boolean indeterminate) {
        if (this.indeterminate == indeterminate) return;
        this.indeterminate = indeterminate;

        if (!indeterminate) {
            stopAnimation();
        } else {
            startAnimation();
        }
    }

    public void setMaxProgress(int maxProgress) {
        if (this.maxProgress != maxProgress) {
            this.maxProgress = maxProgress;
            postInvalidate();
        }
    }

    public void setProgress(int progress) {
        if (this.progress != progress) {
            this.progress = progress;
            postInvalidate();
        }
    }

    public void setStartAngle(int startAngle) {
        this.startAngle = startAngle;
        postInvalidate();
    }
}
