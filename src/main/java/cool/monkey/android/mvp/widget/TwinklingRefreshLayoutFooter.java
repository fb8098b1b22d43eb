/*
 * Supplies the pull-up footer for the tkrefreshlayout container: a progress bar that grows with
 * the drag fraction, spins once loading starts and shrinks back to nothing on reset. attachContent
 * can name a content view whose bottom padding grows by a fixed amount during pull-up and shrinks
 * by the same amount in onFinish. paddingApplied pairs those two steps, so the padding is added
 * and removed at most once per cycle.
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

import com.lcodecore.tkrefreshlayout.IBottomView;

public class TwinklingRefreshLayoutFooter extends FrameLayout implements IBottomView {
    @BindView(2131363405)
    ProgressBar mProgressBar;

    /**
     * True from the moment onPullingUp adds padding until onFinish removes it, which keeps
     * paddingDelta from being added on every drag event.
     */
    private boolean paddingApplied = false;
    private View contentView;
    private int paddingDelta;

    public TwinklingRefreshLayoutFooter(@NonNull Context context) {
        super(context);
        initView(context, null, 0, 0);
    }

    private void initView(@NonNull Context context, @Nullable AttributeSet attrs, int defAttrs, int defStyleRes) {
        // Inflates into this layout itself, so ButterKnife.bind(this) finds the progress bar among
        // its children.
        LayoutInflater.from(context).inflate(2131558978, this);
        ButterKnife.bind(this);

        // 初始时ProgressBar缩放为0，不显示
        mProgressBar.setIndeterminate(false);
        mProgressBar.setScaleX(0f);
        mProgressBar.setScaleY(0f);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void startAnim(float moveSpan, float totalSpan) {
        mProgressBar.setIndeterminate(true);
    }

    @Override
    public void onPullReleasing(float fraction, float moveSpan, float totalSpan) {
        // abs lets a negative fraction drive the same scale. Example: -0.4 scales to 0.4, while
        // 1.3 fails the range check and leaves the last scale in place.
        float scale = Math.abs(fraction);
        if (scale >= 0f && scale <= 1f) {
            mProgressBar.setScaleX(scale);
            mProgressBar.setScaleY(scale);
        }
    }

    @Override
    public void onPullingUp(float fraction, float moveSpan, float totalSpan) {
        float scale = Math.abs(fraction);
        if (scale >= 0f && scale <= 1f) {
            mProgressBar.setScaleX(scale);
            mProgressBar.setScaleY(scale);
        }
        // 拖动过程中给内容布局底部增加一次padding
        if (!paddingApplied && paddingDelta > 0 && contentView != null) {
            paddingApplied = true;
            // Example: a bottom padding of 16 with paddingDelta 48 becomes 64, and onFinish takes
            // it back to 16.
            contentView.setPadding(contentView.getPaddingLeft(),
                    contentView.getPaddingTop(),
                    contentView.getPaddingRight(),
                    contentView.getPaddingBottom() + paddingDelta);
        }
    }

    @Override
    public void reset() {
        // Returns the bar to its hidden, non-spinning starting state; padding is left alone here
        // because only onFinish restores it.
        mProgressBar.setIndeterminate(false);
        mProgressBar.setScaleX(0f);
        mProgressBar.setScaleY(0f);
    }

    @Override
    public void onFinish() {
        // 结束时将padding复原
        if (paddingApplied) {
            // The flag is cleared even when contentView is null, so the next pull can add padding
            // again.
            paddingApplied = false;
            if (contentView != null) {
                contentView.setPadding(contentView.getPaddingLeft(),
                        contentView.getPaddingTop(),
                        contentView.getPaddingRight(),
                        contentView.getPaddingBottom() - paddingDelta);
            }
        }
    }

    /**
     * 设置关联的内容布局和padding的偏移量。
     * <p>
     * 如果paddingDelta <= 0，不往内容布局添加padding。
     *
     * @param contentView  需要绑定的内容布局
     * @param paddingDelta 需要添加的padding的值
     */
    public TwinklingRefreshLayoutFooter attachContent(View contentView, int paddingDelta) {
        // onPullingUp reads both fields on every call, so they can be set before a pull or between
        // pulls.
        this.contentView = contentView;
        this.paddingDelta = paddingDelta;
        return this;
    }
}
