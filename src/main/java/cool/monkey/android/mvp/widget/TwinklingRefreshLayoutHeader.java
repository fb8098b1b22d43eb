/*
 * Supplies a pull-down header for the tkrefreshlayout container. It inflates a layout holding a
 * progress bar but does nothing in response to drag or animation callbacks. The only callback with
 * an effect is onFinish, which calls onAnimEnd at once, so the container proceeds without waiting
 * on any closing animation.
 */
package cool.monkey.android.mvp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.OnAnimEndListener;
import com.lcodecore.tkrefreshlayout.IHeaderView;

public class TwinklingRefreshLayoutHeader extends FrameLayout implements IHeaderView {

    @BindView(2131363405)
    ProgressBar mProgressBar;

    public TwinklingRefreshLayoutHeader(@NonNull Context context) {
        super(context);
        initView(context, null, 0, 0);
    }

    private void initView(@NonNull Context context, @Nullable AttributeSet attrs, int defAttrs, int defStyleRes) {
        // Inflates into this layout, so the bind call that follows finds the progress bar among
        // its children.
        LayoutInflater.from(context).inflate(2131558979, this);
        ButterKnife.bind(this);
    }

    @Override
    public void startAnim(float moveSpan, float totalSpan) {
    }

    @Override
    public void onPullingDown(float fraction, float moveSpan, float totalSpan) {
    }

    @Override
    public void onFinish(OnAnimEndListener refreshCallback) {
        // Runs synchronously, before onFinish returns.
        refreshCallback.onAnimEnd();
    }

    @Override
    public void onPullReleasing(float fraction, float moveSpan, float totalSpan) {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void reset() {

    }
}
