/*
 * Binds a SearchFriendFunctionActivity to its search layout. The constructor finds the search
 * field, result list, tips, refresh layout and searching indicator by id, assigns them to the
 * activity, and wires three debounced click handlers. unbind may run once; it nulls those fields
 * and detaches the listeners through the views held in this object.
 */
package cool.monkey.android.mvp.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cool.monkey.android.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchFriendFunctionActivity_ViewBinding implements Unbinder {
  private SearchFriendFunctionActivity target;

  /**
   * Held here because two of the three clickable views have no field on the activity.
   */
  private View clearSearchView;

  private View searchIconView;

  private View backView;

  @UiThread
  public SearchFriendFunctionActivity_ViewBinding(final SearchFriendFunctionActivity target,
      View source) {
    this.target = target;

    View view;
    target.ed_search = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'ed_search'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'mTips'", TextView.class);
    target.mTwinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mTwinklingRefreshLayout'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.clear_search_view, "field 'mClearSearchView' and method 'onViewClicked'");
    target.mClearSearchView = Utils.castView(view, R.id.clear_search_view, "field 'mClearSearchView'", ImageView.class);
    clearSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clear button and the search icon both call onViewClicked with the tapped view, so
        // the activity must tell them apart by the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.searching = Utils.findRequiredView(source, R.id.searching, "field 'searching'");
    target.tv_searching_text = Utils.findRequiredViewAsType(source, R.id.tv_searching_text, "field 'tv_searching_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    searchIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This lookup uses a literal id instead of an R constant. Like the others, it throws
    // IllegalStateException if source lacks that id.
    view = Utils.findRequiredView(source, 2131362517, "method 'onBackViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFriendFunctionActivity target = this.target;
    // A second call throws, because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_search = null;
    target.mRecyclerView = null;
    target.mTips = null;
    target.mTwinklingRefreshLayout = null;
    target.mClearSearchView = null;
    target.searching = null;
    target.tv_searching_text = null;

    // Listeners are detached through the private references, because the search icon and back view
    // are reachable only through them.
    clearSearchView.setOnClickListener(null);
    clearSearchView = null;
    searchIconView.setOnClickListener(null);
    searchIconView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
