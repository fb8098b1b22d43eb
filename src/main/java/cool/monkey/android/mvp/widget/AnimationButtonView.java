/*
 * Compound button inflated from a layout, holding a text label, a progress spinner and a Lottie
 * success animation. A tap on the inner button layout passes through the instrumented onClick into
 * handleClick, which asks the listener whether work started. If it did, the spinner replaces the
 * text and further taps are ignored. The host then either calls playAnimation to show success and
 * receive onAnimationEnd, or calls reset to return to the idle button. The progress bar's
 * visibility is the only busy state.
 */
package cool.monkey.android.mvp.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.airbnb.lottie.LottieAnimationView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.ResourceUtils;

@NBSInstrumented
public class AnimationButtonView extends FrameLayout implements View.OnClickListener{
    private LottieAnimationView animationView;
    private TextView textView;
    private FrameLayout buttonLayout;
    /**
     * Its visibility doubles as the busy flag that handleClick checks.
     */
    private ProgressBar progressBar;
    private OnButtonListener listener;

    /**
     * onClick answers whether the tap started work; the button then shows its progress until
     * playAnimation or reset. onAnimationEnd follows the end of playAnimation's animation.
     */
    public interface OnButtonListener {
        boolean onClick(View view);

        void onAnimationEnd();
    }

    public AnimationButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimationButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come first so that the lookups in initViews find the child views.
        LayoutInflater.from(context).inflate(R.layout.animation_button_layout, this);
        initViews(context);
    }

    private void initViews(Context context) {
        animationView = findViewById(R.id.lottie_view);
        textView = findViewById(R.id.tv_text);
        buttonLayout = findViewById(R.id.fl_button);
        progressBar = findViewById(R.id.progress_bar);
        // Taps are caught on the inner button layout, not on this frame itself.
        buttonLayout.setOnClickListener(this);
    }

    /**
     * Replaces any earlier listener. With null, taps do nothing and the animation end goes
     * unreported.
     */
    public void setOnButtomListener(OnButtonListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored while the progress shows, so one tap starts the work once.
     */
    public void handleClick(View view) {
        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
            return;
        }
        if (listener != null && listener.onClick(view)) {
            // When the listener returns false the button stays idle, so the next tap is handled
            // again.
            showProgress(true);
        }
    }

    private void showProgress(boolean show) {
        if (progressBar != null) {
            progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (textView != null) {
            // INVISIBLE rather than GONE keeps the text's space, so the button does not change
            // size while the spinner shows.
            textView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Ends the progress and plays the success animation; the listener hears onAnimationEnd when it
     * finishes.
     */
    public void playAnimation() {
        showProgress(false);
        // Without an animation view the listener is told at once, so callers still get their end
        // signal.
        if (animationView == null) {
            if (listener != null) {
                listener.onAnimationEnd();
            }
            return;
        }
        if (textView != null) {
            textView.setVisibility(View.INVISIBLE);
        }
        animationView.setVisibility(View.VISIBLE);
        // Clearing old listeners first stops repeated calls from stacking listeners that would
        // each fire onAnimationEnd.
        animationView.removeAllAnimatorListeners();
        animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        });
        animationView.playAnimation();
    }

    /**
     * Back to the plain button: no progress, no animation, the text shown.
     */
    public void reset() {
        // The text becomes visible again here, undoing the INVISIBLE set by playAnimation.
        showProgress(false);
        if (animationView != null) {
            animationView.cancelAnimation();
            animationView.setVisibility(View.GONE);
        }
    }

    /**
     * Puts a 24dp square icon to the right of the text. setCompoundDrawables uses the drawable's
     * own bounds, which is why they are set first.
     */
    public void setRightIcon(@DrawableRes int icon){
        if (textView != null){
            Drawable drawable = ResourceUtils.getDrawableById(icon);
            int iconSize = DimenUtils.dpToPixel(24F);
            drawable.setBounds(0, 0, iconSize, iconSize);
            textView.setCompoundDrawables(null, null, drawable, null);
        }
    }
    public void setText(String text){
        if (textView != null){
            textView.setText(text);
        }
    }

    public void setText(CharSequence text){
        if (textView != null){
            textView.setText(text);
        }
    }

    /**
     * The resource id is resolved to a string through ResourceUtils before it is set.
     */
    public void setText(@StringRes int text){
        if (textView != null){
            textView.setText(ResourceUtils.getStringById(text));
        }
    }

    @Override
    public void onClick(View view) {
        // The actual handling runs between the instrumentation enter and exit calls.
        NBSActionInstrumentation.onClickEventEnter(view);
        handleClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
