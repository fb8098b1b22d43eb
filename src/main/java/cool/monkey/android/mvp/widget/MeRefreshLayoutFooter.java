/*
 * Declares a footer for the tkrefreshlayout pull-up contract whose callbacks all do nothing, so
 * pulling, releasing, resetting and finishing leave it unchanged; getView hands the layout itself
 * to the container.
 */
package cool.monkey.android.mvp.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.IBottomView;

@Deprecated
public class MeRefreshLayoutFooter extends FrameLayout implements IBottomView {
    /**
     * Set by MeRefreshLayoutFooter_ViewBinding; no method in this class reads it.
     */
    @BindView(2131363404)
    ProgressBar mProgressBar;

    protected MeRefreshLayoutFooter() {
        super(null);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void startAnim(float moveSpan, float totalSpan) {
    }

    @Override
    public void onPullReleasing(float fraction, float moveSpan, float totalSpan) {
    }

    @Override
    public void onPullingUp(float fraction, float moveSpan, float totalSpan) {
    }

    @Override
    public void reset() {

    }

    @Override
    public void onFinish() {

    }
}
