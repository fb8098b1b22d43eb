// Stand-in for TwinklingRefreshLayout (com.lcodecore:tkrefreshlayout): a small pull-to-refresh layout.
// Its content is the child view inflated into it. Pulling down at the top of the content shows the header
// and, past the header height, refreshes; pulling up at the bottom shows the footer and, past the footer
// height, loads more (with auto load-more, reaching the bottom is enough). startRefresh/startLoadMore do the
// same from code. The listener's onRefresh/onLoadMore follow on the main thread; finishRefreshing and
// finishLoadmore end them and hide the header/footer. No animations.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {
    private final FrameLayout headLayout;
    private final FrameLayout bottomLayout;
    private final int touchSlop;
    private final float headHeight;
    private final float maxHeadHeight;
    private final float bottomHeight;
    private final float maxBottomHeight;

    /**
     * This stays null until setHeaderView is called, while the library supplies a default header.
     */
    private IHeaderView headView;
    private IBottomView bottomView;
    private View childView;
    private RefreshListenerAdapter refreshListener;

    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean enableOverScroll = true;
    private boolean autoLoadMore = false;
    private boolean refreshing = false;
    private boolean loadingMore = false;

    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int pullDirection;
    private float downY;
    private float pullOffset;

    private final ViewTreeObserver.OnScrollChangedListener autoLoadMoreWatcher = this::checkAutoLoadMore;

    public TwinklingRefreshLayout(Context context) {
        this(context, null, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // XML attributes are ignored here, so these heights are fixed, while the library reads
        // them and its switches from the layout.
        float density = context.getResources().getDisplayMetrics().density;
        headHeight = 80 * density;
        maxHeadHeight = 120 * density;
        bottomHeight = 60 * density;
        maxBottomHeight = 120 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        headLayout = new FrameLayout(context);
        addView(headLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.TOP));
        bottomLayout = new FrameLayout(context);
        addView(bottomLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.BOTTOM));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (childView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != headLayout && child != bottomLayout) {
                    childView = child;
                    break;
                }
            }
        }
        // The header and footer are drawn over the content.
        headLayout.bringToFront();
        bottomLayout.bringToFront();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(autoLoadMoreWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(autoLoadMoreWatcher);
        super.onDetachedFromWindow();
    }

    // ---- open API ----

    public void setTargetView(View targetView) {
        if (targetView != null) {
            childView = targetView;
        }
    }

    public void setHeaderView(IHeaderView headerView) {
        if (headerView != null) {
            headLayout.removeAllViews();
            headLayout.addView(headerView.getView());
            headView = headerView;
            headerView.getView().setVisibility(enableRefresh ? VISIBLE : GONE);
        }
    }

    public void setBottomView(IBottomView bottomView) {
        if (bottomView != null) {
            bottomLayout.removeAllViews();
            bottomLayout.addView(bottomView.getView());
            this.bottomView = bottomView;
            bottomView.getView().setVisibility(enableLoadmore ? VISIBLE : GONE);
        }
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        if (refreshListener != null) {
            this.refreshListener = refreshListener;
        }
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
        if (headView != null) {
            headView.getView().setVisibility(enableRefresh ? VISIBLE : GONE);
        }
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
        if (bottomView != null) {
            bottomView.getView().setVisibility(enableLoadmore ? VISIBLE : GONE);
        }
    }

    public void setEnableOverScroll(boolean enableOverScroll) {
        // The flag is only stored; no overscroll bounce happens on a fling here, unlike in the
        // library.
        this.enableOverScroll = enableOverScroll;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
        if (autoLoadMore) {
            setEnableLoadmore(true);
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /** Shows the header and calls the listener's onRefresh, as if pulled down. */
    public void startRefresh() {
        post(() -> {
            if (refreshing || loadingMore) {
                return;
            }
            refreshing = true;
            setLayoutHeight(headLayout, headHeight);
            if (headView != null) {
                headView.startAnim(maxHeadHeight, headHeight);
            }
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        });
    }

    /** Shows the footer and calls the listener's onLoadMore, as if pulled up. */
    public void startLoadMore() {
        post(() -> {
            if (refreshing || loadingMore) {
                return;
            }
            loadingMore = true;
            setLayoutHeight(bottomLayout, bottomHeight);
            if (bottomView != null) {
                bottomView.startAnim(maxBottomHeight, bottomHeight);
            }
            if (refreshListener != null) {
                refreshListener.onLoadMore(this);
            }
        });
    }

    public void finishRefreshing() {
        if (!refreshing) {
            return;
        }
        if (refreshListener != null) {
            refreshListener.onFinishRefresh();
        }
        OnAnimEndListener hideHeader = () -> {
            refreshing = false;
            setLayoutHeight(headLayout, 0);
            if (headView != null) {
                headView.reset();
            }
        };
        if (headView != null) {
            headView.onFinish(hideHeader);
        } else {
            hideHeader.onAnimEnd();
        }
    }

    public void finishLoadmore() {
        if (!loadingMore) {
            return;
        }
        if (refreshListener != null) {
            refreshListener.onFinishLoadMore();
        }
        if (bottomView != null) {
            bottomView.onFinish();
        }
        loadingMore = false;
        setLayoutHeight(bottomLayout, 0);
        if (bottomView != null) {
            bottomView.reset();
        }
    }

    public void finishAll() {
        finishRefreshing();
        finishLoadmore();
    }

    // ---- touch ----

    private boolean canChildScrollUp() {
        return childView != null && childView.canScrollVertically(-1);
    }

    private boolean canChildScrollDown() {
        return childView != null && childView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (refreshing || loadingMore) {
                    break;
                }
                float dy = ev.getY() - downY;
                if (dy > touchSlop && enableRefresh && !canChildScrollUp()) {
                    pullDirection = 1;
                    downY = ev.getY();
                    return true;
                }
                if (dy < -touchSlop && enableLoadmore && !canChildScrollDown()) {
                    pullDirection = -1;
                    downY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pullDirection == 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The offset is half the finger travel, capped at the maximum height, while the
                // library eases it with an interpolator.
                pullOffset = Math.abs(ev.getY() - downY) / 2;
                if (pullDirection > 0) {
                    pullOffset = Math.min(pullOffset, maxHeadHeight);
                    setLayoutHeight(headLayout, pullOffset);
                    if (headView != null) {
                        headView.onPullingDown(pullOffset / headHeight, maxHeadHeight, headHeight);
                    }
                    if (refreshListener != null) {
                        refreshListener.onPullingDown(this, pullOffset / headHeight);
                    }
                } else {
                    pullOffset = Math.min(pullOffset, maxBottomHeight);
                    setLayoutHeight(bottomLayout, pullOffset);
                    if (bottomView != null) {
                        bottomView.onPullingUp(pullOffset / bottomHeight, maxBottomHeight, bottomHeight);
                    }
                    if (refreshListener != null) {
                        refreshListener.onPullingUp(this, pullOffset / bottomHeight);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                releasePull(ev.getActionMasked() == MotionEvent.ACTION_UP);
                return true;
            default:
                return true;
        }
    }

    private void releasePull(boolean released) {
        int direction = pullDirection;
        float offset = pullOffset;
        pullDirection = 0;
        pullOffset = 0;
        if (direction > 0) {
            if (released && offset >= headHeight) {
                startRefresh();
                return;
            }
            setLayoutHeight(headLayout, 0);
            if (headView != null) {
                headView.onPullReleasing(0, maxHeadHeight, headHeight);
            }
            if (refreshListener != null) {
                refreshListener.onPullDownReleasing(this, 0);
                refreshListener.onRefreshCanceled();
            }
        } else if (direction < 0) {
            if (released && offset >= bottomHeight) {
                startLoadMore();
                return;
            }
            setLayoutHeight(bottomLayout, 0);
            if (bottomView != null) {
                bottomView.onPullReleasing(0, maxBottomHeight, bottomHeight);
            }
            if (refreshListener != null) {
                refreshListener.onPullUpReleasing(this, 0);
                refreshListener.onLoadmoreCanceled();
            }
        }
    }

    /** With auto load-more, reaching the bottom of the content loads more. */
    private void checkAutoLoadMore() {
        if (autoLoadMore && enableLoadmore && !refreshing && !loadingMore && childView != null
                && childView.isShown() && childView.canScrollVertically(-1) && !canChildScrollDown()) {
            startLoadMore();
        }
    }

    private static void setLayoutHeight(View view, float height) {
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        params.height = (int) height;
        view.setLayoutParams(params);
    }
}
