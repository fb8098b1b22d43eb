// Stand-in for TwinklingRefreshLayout's RefreshListenerAdapter: the listener of a TwinklingRefreshLayout,
// every callback empty by default.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {
    public void onPullingDown(TwinklingRefreshLayout refreshLayout, float fraction) {
    }

    public void onPullingUp(TwinklingRefreshLayout refreshLayout, float fraction) {
    }

    public void onPullDownReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {
    }

    public void onPullUpReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {
    }

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }

    public void onFinishRefresh() {
    }

    public void onFinishLoadMore() {
    }

    public void onRefreshCanceled() {
    }

    public void onLoadmoreCanceled() {
    }
}
