/*
 * Callbacks for a paged Story list: initial load, update and load-more each have a result and a
 * failure method, load-more also reports hasMore, plus refresh completion.
 */
package cool.monkey.android.mvp.moment;

import cool.monkey.android.base.BaseView;
import cool.monkey.android.data.story.Story;

import java.util.List;

public interface MomentListView extends BaseView {
    void onInitDataFail(Throwable throwable);
    void onUpDataFail(Throwable throwable);
    void onLoadMoreFail(Throwable throwable);
    void onFinishRefreshing();
    void onInitList(List<Story> momentList);
    void onUpdateList(List<Story> momentList);
    void onLoadMore(List<Story> momentList, boolean hasMore);
}
