/*
 * Footer for the pull-to-refresh layout: a progress bar that grows from scale 0 to 1 as the user
 * pulls up, spins once loading starts, and is hidden again on reset. It can also add bottom
 * padding to a target view during the pull and take it off in onFinish. A flag makes sure the
 * padding is added at most once per pull. setTargetView must be called before the pull for the
 * padding step to run.
 */
package cool.monkey.android.mvp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lcodecore.tkrefreshlayout.IBottomView;

import cool.monkey.android.databinding.ViewRefreshFooterBinding;

public class RefreshFooterView extends FrameLayout implements IBottomView {

    /**
     * Stays null unless setTargetView is called; without it the padding step is skipped.
     */
    @Nullable
    private View targetView;
    private int paddingOffset;
    /**
     * True from the moment onPullingUp adds the padding until onFinish removes it. It keeps
     * repeated pull callbacks from stacking the offset.
     */
    private boolean paddingApplied = false;

    private ViewRefreshFooterBinding footerBinding;

    public RefreshFooterView(@NonNull Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        LayoutInflater inflater = LayoutInflater.from(context);
        footerBinding = ViewRefreshFooterBinding.inflate(inflater, this);
        // Starts hidden and still: at scale 0 nothing shows until a pull begins, and in
        // determinate mode it does not spin.
        footerBinding.progressBar.setIndeterminate(false);
        footerBinding.progressBar.setScaleX(0);
        footerBinding.progressBar.setScaleY(0);
    }

    @Override
    public void startAnim(float height, float extendHeight) {
        // Switching to indeterminate starts the spinning once loading begins.
        footerBinding.progressBar.setIndeterminate(true);
    }

    @Override
    public void onPullReleasing(float height, float maxHeight, float extendHeight) {
        // height is treated as a pull fraction from 0 to 1; 0.5 draws the bar at half size, and
        // values above 1 leave the scale unchanged.
        float fraction = Math.abs(height);
        if (fraction < 0 || fraction > 1) {
            return;
        }

        footerBinding.progressBar.setScaleX(fraction);
        footerBinding.progressBar.setScaleY(fraction);
    }

    @Override
    public void onPullingUp(float height, float maxHeight, float extendHeight) {
        float fraction = Math.abs(height);
        if (fraction >= 0 && fraction <= 1) {
            footerBinding.progressBar.setScaleX(fraction);
            footerBinding.progressBar.setScaleY(fraction);
        }

        // Runs on the first pull callback only. With an offset of 100 and a bottom padding of 20,
        // the target's padding becomes 120 until onFinish.
        if (!paddingApplied && paddingOffset > 0 && targetView != null) {
            paddingApplied = true;
            if (targetView != null) {
                targetView.setPadding(
                        targetView.getPaddingLeft(),
                        targetView.getPaddingTop(),
                        targetView.getPaddingRight(),
                        targetView.getPaddingBottom() + paddingOffset);
            }
        }
    }

    /**
     * Returns this for chaining; an offset of zero or less turns the padding step off.
     */
    public RefreshFooterView setTargetView(@Nullable View targetView, int paddingOffset) {
        this.targetView = targetView;
        this.paddingOffset = paddingOffset;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onFinish() {
        // Undoes the padding added in onPullingUp() and clears the flag, so the next pull can add it again.
        if (paddingApplied) {
            paddingApplied = false;
            if (targetView != null) {
                targetView.setPadding(
                        targetView.getPaddingLeft(),
                        targetView.getPaddingTop(),
                        targetView.getPaddingRight(),
                        targetView.getPaddingBottom() - paddingOffset);
            }
        }
    }

    @Override
    public void reset() {
        // Puts the bar back to its starting state, so the next pull grows it again from nothing.
        footerBinding.progressBar.setIndeterminate(false);
        footerBinding.progressBar.setScaleX(0);
        footerBinding.progressBar.setScaleY(0);
    }
}
