package cool.monkey.android.mvp.widget;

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

/**
 * Frame holding a Lottie view, a text and a progress bar. Taps on the fl_button child go through
 * onClick to handleClick.
 */
@NBSInstrumented
public class AnimationButtonView extends FrameLayout implements View.OnClickListener{
    private LottieAnimationView animationView;
    private TextView textView;
    private FrameLayout buttonLayout;
    private ProgressBar progressBar;

    public interface ButtonListener{
    }

    public AnimationButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimationButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating into this must come before initViews, which finds the children by id.
        LayoutInflater.from(context).inflate(R.layout.animation_button_layout, this);
        initViews(context);
    }

    private void initViews(Context context) {
        animationView = findViewById(R.id.lottie_view);
        textView = findViewById(R.id.tv_text);
        buttonLayout = findViewById(R.id.fl_button);
        progressBar = findViewById(R.id.progress_bar);
        // Only the inner fl_button listens, so taps elsewhere on this frame reach no handler here.
        buttonLayout.setOnClickListener(this);
    }

    public void setOnButtomListener(ButtonListener listener) {
    }

    public void handleClick(View view) {
        if (progressBar != null) {
            progressBar.getVisibility();
        }
    }

    public void setRightIcon(@DrawableRes int icon){
        if (textView != null){
            Drawable drawable = ResourceUtils.getDrawableById(icon);
            // setCompoundDrawables uses the drawable's own bounds, so these are set first: a 24dp
            // square on the right.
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

    public void setText(@StringRes int text){
        if (textView != null){
            textView.setText(ResourceUtils.getStringById(text));
        }
    }

    @Override
    public void onClick(View view) {
        // The enter and exit calls bracket the handler for click instrumentation.
        NBSActionInstrumentation.onClickEventEnter(view);
        handleClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
