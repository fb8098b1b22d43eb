/*
 * Shows a three-column grid of GIFs for one category, loads pages through a presenter, and reports
 * picks and trending loads to a listener. The host sets the category and listener first. When the
 * fragment becomes visible with an empty list, it restores today's cached trending first page from
 * shared preferences, or else requests page 0 and shows the progress bar. Presenter results arrive
 * in showGifResource, which appends them to the shared list and redraws through showGifs. The
 * adapter there is built once per view and reused for later redraws.
 */
package cool.monkey.android.mvp.gif;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import cool.monkey.android.adapter.GifResourceAdapter;
import cool.monkey.android.base.BaseFragment;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.data.GifCategory;
import cool.monkey.android.data.response.GifResourceResponse;
import cool.monkey.android.data.story.GifItem;
import cool.monkey.android.databinding.FragmentGifResourceBinding;
import cool.monkey.android.mvp.widget.RefreshFooterView;
import cool.monkey.android.util.JsonUtils;
import cool.monkey.android.util.SharedPrefs;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.List;

public class GifResourceFragment extends BaseFragment
    implements View.OnTouchListener, GifResourceView {
  private static final Logger logger = LoggerFactory.getLogger(GifResourceFragment.class.getSimpleName());

  private GifResourceAdapter adapter;
  /**
   * Shared by presenter results, resume and paging; its size is the offset for the next load, and
   * setGifList or the cache path can replace the list object itself.
   */
  private List<GifItem> gifList = new ArrayList<>();
  /**
   * Chooses between trending and search loads; while it is null, loadPage does nothing and no
   * initial load starts.
   */
  private GifCategory filter;
  private GifSelectListener listener;
  private FragmentGifResourceBinding binding;
  private GifResourcePresenter presenter;

  public interface GifSelectListener {
    void onGifSelected(GifItem gifItem, GifCategory category);

    void onGifsLoaded(List<GifItem> gifList);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    presenter = new GifResourcePresenter(this);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = FragmentGifResourceBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // onTouch returns true, so touches on the root view are consumed here rather than passed on.
    view.setOnTouchListener(this);
    // Paging setup and the presenter start run only when the binding has a progress bar.
    if (presenter != null && binding.progressBar != null) {
      initRefreshLayout();
      presenter.start();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dropping the adapter makes the next showGifs build a new layout manager and adapter for the
    // new view.
    adapter = null;
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Redraws items kept from before, such as results that arrived while the view was gone.
    if (gifList != null && gifList.size() > 0) {
      showGifs(gifList);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public <PRESENTER extends LifecycleListener> PRESENTER getPresenter() {
    return (PRESENTER) presenter;
  }

  public RecyclerView getRecyclerView() {
    return binding.recyclerView;
  }

  public void initRefreshLayout() {
    binding.refreshLayout.setEnableOverScroll(false);
    binding.refreshLayout.setEnableRefresh(false);
    binding.refreshLayout.setEnableLoadmore(true);
    // Load more runs only when the user pulls the footer, not automatically at the end of the
    // list.
    binding.refreshLayout.setAutoLoadMore(false);
    RefreshFooterView footer = new RefreshFooterView(getAttachedContext());
    binding.refreshLayout.setBottomView(footer);
    binding.refreshLayout.setOnRefreshListener(
        new RefreshListenerAdapter() {
          @Override
          public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // Load the next page starting after the items already shown
            if (gifList != null) {
              loadPage(gifList.size());
            }
            // The footer closes right away, without waiting for the request result.
            refreshLayout.finishLoadmore();
          }
        });
  }

  public void setGifList(List<GifItem> gifList) {
    this.gifList = gifList;
    showGifs(gifList);
  }

  public void setFilter(GifCategory filter) {
    this.filter = filter;
  }

  public void setListener(GifSelectListener listener) {
    this.listener = listener;
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    return true;
  }

  @Override
  public void showGifResource(GifResourceResponse response, boolean refresh, boolean isFirstPage) {
    if (binding.recyclerView == null) {
      return;
    }
    if (response == null) {
      binding.progressBar.setVisibility(View.GONE);
      return;
    }
    // A missing or empty page only hides the progress bar and leaves the shown items and the cache
    // unchanged.
    List<GifItem> gifResourceList = response.getGifResourceList();
    if (gifResourceList == null || gifResourceList.isEmpty()) {
      binding.progressBar.setVisibility(View.GONE);
      return;
    }
    // Cache the first trending page so it can be shown again the same day
    if (refresh && isFirstPage) {
      // The timestamp lets setUserVisibleHint check isCreateToday before it reuses the cache.
      response.setFirstPageCreateAt(System.currentTimeMillis());
      SharedPrefs.getInstance().putString("GIF_TRENDING_FIRST_PAGE_DATA", JsonUtils.toJson(response));
    }
    // Results are appended: with 24 items shown and 24 more returned, the grid then holds 48.
    gifList.addAll(gifResourceList);
    showGifs(gifList);
  }

  @Override
  public void onError(Throwable t) {
    if (binding.progressBar == null) {
      return;
    }
    binding.progressBar.setVisibility(View.GONE);
  }

  public void showGifs(List<GifItem> gifItems) {
    if (binding == null || binding.recyclerView == null) {
      return;
    }
    if (gifItems != null && gifItems.size() > 0) {
      binding.recyclerView.setVisibility(View.VISIBLE);
      if (adapter == null) {
        // GridLayoutManager extends LinearLayoutManager, so the cast on the next line succeeds.
        RecyclerView.LayoutManager layoutManager =
            new GridLayoutManager(getActivity(), 3);
        ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new GifResourceAdapter(this);
        adapter.replaceAll(gifItems);
        adapter.setOnItemClickListener(itemClickListener);
        binding.recyclerView.setAdapter(adapter);
      } else {
        adapter.replaceAll(gifItems);
      }
      // Only trending loads are reported, and the listener receives the whole shown list, not only
      // the newest page.
      if (filter != null && filter.isTrending()) {
        if (listener != null) {
          listener.onGifsLoaded(gifItems);
        }
      }
    } else {
      binding.recyclerView.setVisibility(View.GONE);
    }
    binding.progressBar.setVisibility(View.GONE);
  }

  private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // A stale click after the view is destroyed, or a negative position, is ignored.
      if (adapter == null || position < 0) {
        return;
      }
      GifItem item = adapter.getItem(position);
      if (item == null) {
        return;
      }
      if (listener != null) {
        listener.onGifSelected(item, filter);
      }
    }
  };

  /**
   * The value is forwarded unchanged as the page, and onLoadMore passes the current item count.
   */
  public void loadPage(int page) {
    if (filter == null || presenter == null) {
      return;
    }
    if (filter.isTrending()) {
      presenter.loadTrending(page);
    } else {
      String query = filter.getRealName();
      presenter.searchGifs(query, page);
    }
  }

  /**
   * Raw JSON of the cached first trending page, read from preferences once and kept for later
   * visibility changes.
   */
  private String cachedJson;

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser && filter != null) {
      if (gifList == null || gifList.isEmpty()) {
        if (filter.isTrending()) {
          if (TextUtils.isEmpty(cachedJson)) {
            cachedJson =
                SharedPrefs.getInstance()
                    .getString("GIF_TRENDING_FIRST_PAGE_DATA");
          }
          if (!TextUtils.isEmpty(cachedJson)) {
            GifResourceResponse response =
                JsonUtils.fromJson(cachedJson, GifResourceResponse.class);
            // A cache from an earlier day, or one that fails to parse, falls through to a fresh
            // load.
            if (response != null && response.isCreateToday()) {
              // The cached list becomes gifList, so later pages are appended to it.
              gifList = response.getGifResourceList();
              showGifs(gifList);
              return;
            }
          }
        }
        // Creates the presenter if the hint arrives while none exists yet.
        if (presenter == null) {
          presenter = new GifResourcePresenter(this);
        }
        loadPage(0);
        // The binding is null until the view is created, so the progress bar is shown only when it
        // exists.
        if (binding != null && binding.progressBar != null) {
          binding.progressBar.setVisibility(View.VISIBLE);
        }
      }
    }
  }
}
