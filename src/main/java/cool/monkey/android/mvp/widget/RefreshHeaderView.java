package cool.monkey.android.mvp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lcodecore.tkrefreshlayout.b_2;
import com.lcodecore.tkrefreshlayout.c;

import cool.monkey.android.databinding.ViewRefreshHeaderBinding;

/**
 * Header that only inflates its layout. Apart from c, every callback does nothing.
 */
public class RefreshHeaderView extends FrameLayout implements b_2 {

    private ViewRefreshHeaderBinding headerBinding;

    public RefreshHeaderView(@NonNull Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // attachToRoot is true, so the inflated layout becomes a child of this view.
        headerBinding = ViewRefreshHeaderBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void a(float height, float extendHeight) {

    }

    @Override
    public void b(float fraction, float maxHeadHeight, float extendHeight) {

    }

    /**
     * Passes straight through to layout.a(), with no work of its own before or after.
     */
    @Override
    public void c(c layout) {
        layout.a();
    }

    @Override
    public void d(float fraction, float maxHeadHeight, float extendHeight) {

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void reset() {

    }
}
