/*
 * Pull-to-refresh header that only shows its inflated layout and draws no pull progress of its
 * own.
 */
package cool.monkey.android.mvp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;

import cool.monkey.android.databinding.ViewRefreshHeaderBinding;

/**
 * Header that only inflates its layout. Apart from onFinish, every callback does nothing.
 */
public class RefreshHeaderView extends FrameLayout implements IHeaderView {

    private ViewRefreshHeaderBinding headerBinding;

    public RefreshHeaderView(@NonNull Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Passing true attaches the inflated layout as this frame's child, which is why getView
        // can return this.
        headerBinding = ViewRefreshHeaderBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void startAnim(float height, float extendHeight) {

    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float extendHeight) {

    }

    /**
     * Passes straight through to layout.onAnimEnd(), with no work of its own before or after.
     */
    @Override
    public void onFinish(OnAnimEndListener layout) {
        // The header runs no finish animation, so it signals the layout at once that the animation
        // has ended.
        layout.onAnimEnd();
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float extendHeight) {

    }

    @Override
    public View getView() {
        // The header and its view are the same object.
        return this;
    }

    @Override
    public void reset() {

    }
}
