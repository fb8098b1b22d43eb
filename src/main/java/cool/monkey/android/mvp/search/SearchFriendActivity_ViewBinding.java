/*
 * Binds the search activity's views and wires two debounced click handlers. go_search is both a
 * field and a click target that calls onViewClicked. back_view is kept only as a click target for
 * onBackViewClicked. Both are held here so unbind can detach their listeners. unbind nulls every
 * bound field, removes both listeners and drops the target; a second call throws.
 */
package cool.monkey.android.mvp.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import cool.monkey.android.R;

public class SearchFriendActivity_ViewBinding implements Unbinder {
    private SearchFriendActivity target;
    /**
     * Kept only so unbind can remove its listener.
     */
    private View goSearchView;
    private View backView;

    @UiThread
    public SearchFriendActivity_ViewBinding(final SearchFriendActivity searchFriendActivity, View view) {
        this.target = searchFriendActivity;
        // One lookup serves both the field and the click binding; castView then checks that the
        // view is a TextView.
        View goSearch = Utils.findRequiredView(view, R.id.go_search, "field 'go_search' and method 'onViewClicked'");
        searchFriendActivity.go_search = Utils.castView(goSearch, R.id.go_search, "field 'go_search'", TextView.class);
        this.goSearchView = goSearch;
        // ButterKnife's debouncing listener ignores a quick repeat click, so a double tap runs the
        // handler once.
        goSearch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                searchFriendActivity.onViewClicked();
            }
        });
        searchFriendActivity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        searchFriendActivity.mTips = Utils.findRequiredViewAsType(view, R.id.tips, "field 'mTips'", TextView.class);
        searchFriendActivity.mTwinklingRefreshLayout = Utils.findRequiredViewAsType(view, R.id.refresh_layout, "field 'mTwinklingRefreshLayout'", TwinklingRefreshLayout.class);
        searchFriendActivity.ani_back = Utils.findRequiredView(view, R.id.ani_back, "field 'ani_back'");
        searchFriendActivity.tv_go_serach = Utils.findRequiredView(view, R.id.tv_go_serach, "field 'tv_go_serach'");
        searchFriendActivity.view = Utils.findRequiredView(view, R.id.view, "field 'view'");
        // back_view has no field; it is looked up only for its click handler.
        View back = Utils.findRequiredView(view, R.id.back_view, "method 'onBackViewClicked'");
        this.backView = back;
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                searchFriendActivity.onBackViewClicked();
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        SearchFriendActivity searchFriendActivity = this.target;
        // Nulls the target first, then every field, then detaches both listeners. A second call
        // finds no target and throws.
        if (searchFriendActivity != null) {
            this.target = null;
            searchFriendActivity.go_search = null;
            searchFriendActivity.mRecyclerView = null;
            searchFriendActivity.mTips = null;
            searchFriendActivity.mTwinklingRefreshLayout = null;
            searchFriendActivity.ani_back = null;
            searchFriendActivity.tv_go_serach = null;
            searchFriendActivity.view = null;
            this.goSearchView.setOnClickListener(null);
            this.goSearchView = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
