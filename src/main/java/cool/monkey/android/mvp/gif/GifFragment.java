/*
 * Runs a slide-in GIF picker panel with two modes. Default mode pages through GIF categories in
 * tabs, with one GifResourceFragment per category. Search mode shows trending or search results in
 * a three-column grid under the search box. GifPresenter fetches categories, trending pages,
 * search pages and suggestion tags, and answers through the GifView callbacks here, which fill the
 * pager, the grid and the tag flow. An opening keyboard switches the panel to search mode, and the
 * toggle button or onHiddenChanged bring back default mode; trendingGifs and searchGifs accumulate
 * pages, and their sizes are the offsets for the next load-more request, while picks and close
 * requests go to the host through GifPanelListener.
 */
package cool.monkey.android.mvp.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import cool.monkey.android.R;
import cool.monkey.android.adapter.GifResourceAdapter;
import cool.monkey.android.base.BaseFragment;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.data.GifCategory;
import cool.monkey.android.data.response.GifResourceResponse;
import cool.monkey.android.data.story.GifItem;
import cool.monkey.android.databinding.FragmentGifBinding;
import cool.monkey.android.helper.KeyboardDetectHelper;
import cool.monkey.android.helper.SoftInputModeHelper;
import cool.monkey.android.mvp.widget.BlurSlideGroup;
import cool.monkey.android.mvp.widget.RefreshFooterView;
import cool.monkey.android.mvp.widget.flowview.TagAdapter;
import cool.monkey.android.stats.StatsUtil;
import cool.monkey.android.util.DimenUtils;

import cool.monkey.android.mvp.widget.flowview.FlowLayout;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

import resource.GifCategoriesResource;
import app.model.launchnotice.StringListResource;

@NBSInstrumented
public class GifFragment extends BaseFragment implements View.OnTouchListener, GifView {

    private static final Logger LOG = LoggerFactory.getLogger(GifFragment.class.getSimpleName());

    private GifPresenter presenter; // gif 数据相关的 presenter
    private FragmentGifBinding binding;

    /**
     * Kept so that a bitmap set before the view exists can be applied in onCreateView, and applied
     * again if the view is rebuilt.
     */
    private Bitmap blurBitmap;

    /**
     * Created once in initKeyboardHelper; while it is still null, keyboardListener ignores every
     * keyboard change.
     */
    private KeyboardDetectHelper keyboardHelper;

    private SoftInputModeHelper softInputModeHelper = new SoftInputModeHelper();

    // ViewPager页面中的GifResourceFragment列表
    private List<GifResourceFragment> categoryFragments;
    // trending 种类的 GifResourceFragment
    private GifResourceFragment trendingFragment;
    // Pager适配器
    private GifPagerAdapter pagerAdapter;
    // viewPager标题
    private List<String> categoryTitles;
    // trending GifCategory
    private GifCategory trendingCategory;
    // Gif资源Adapter
    private GifResourceAdapter gifAdapter;

    /**
     * Last keyboard state reported by keyboardListener; the scroll and drag handlers and
     * toggleKeyboardOrPanel read it to decide whether to hide the keyboard.
     */
    private boolean keyboardShowing;
    /**
     * Reset to false on every pause; otherwise it is changed only through setSuppressed and read
     * only by isSuppressed.
     */
    private boolean suppressed = false;

    private GifPanelListener gifListener;

    /**
     * Trending items shown in the search-mode grid while the search box is empty; its size is the
     * offset for the next trending page in loadMore.
     */
    private List<GifItem> trendingGifs = new ArrayList<>();
    /**
     * Results of the current query: a first page replaces it, later pages extend it in
     * onGifResourcesLoaded, and its size is the offset for the next search page.
     */
    private List<GifItem> searchGifs = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than with the view, so onViewCreated can rely on it to request
        // categories.
        presenter = new GifPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        binding = FragmentGifBinding.inflate(inflater, container, false);
        //解决快速滑动收起键盘
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 1 is RecyclerView.SCROLL_STATE_DRAGGING, so the keyboard hides as soon as
                // the user starts dragging the grid, not when a scroll only settles.
                if (newState == 1 && keyboardShowing) {
                    hideKeyboard();
                }
            }
        });
        // Starts the slide-in each time the view is built; onHiddenChanged repeats it when the
        // fragment is shown again.
        binding.blurSlideGroup.slideIn();

        binding.blurSlideGroup.setViewPager(binding.viewPager);
        binding.blurSlideGroup.setmListener(new BlurSlideGroup.SlideCallback() {
            @Override
            public void onDragStart() {
                if (keyboardShowing) {
                    hideKeyboard(); // 划动gif时，先收起键盘
                }
            }

            // Called when the slide group is dragged shut: the root turns transparent before the
            // host is told, and onHiddenChanged restores gif_panel_bg when the panel is shown
            // again.
            @Override
            public void onClose() {
                if (binding.rootContainer != null) {
                    binding.rootContainer.setBackgroundResource(R.color.transparent);
                }

                if (gifListener != null) {
                    hideKeyboard();
                    gifListener.onPanelClosed(); // 关闭gif面板
                }
            }
        });

        //ViewPager切换页面改变recyclerview
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (binding.blurSlideGroup != null) {
                    // The pager position is also the index into categoryFragments, because
                    // GifPagerAdapter serves pages straight from that list.
                    binding.blurSlideGroup.setTargetView(categoryFragments.get(position).getRecyclerView());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // setBlurBitmap may have run before the view existed; this applies the stored bitmap to
        // the new view.
        if (blurBitmap != null) {
            binding.blurSlideGroup.setBitmap(blurBitmap);
        }

        RelativeLayout root = binding.getRoot();

        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Keeps the keyboard opened for the search box from staying up once the panel's view is
        // gone.
        hideKeyboard();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the panel is shown again it starts in default mode, with its background
        // restored, whatever mode it was left in.
        if (!hidden) {
            if (binding.rootContainer != null) {
                binding.rootContainer.setBackgroundResource(R.color.gif_panel_bg);
            }
            showDefaultMode(); // 打开默认的面板模块
            binding.blurSlideGroup.slideIn();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with adjustSoftInputMode in onResume, so the soft input mode is set only while the
        // fragment is resumed.
        restoreSoftInputMode();
        suppressed = false;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        adjustSoftInputMode();
        // Returns the slide group to scroll offset zero on every resume.
        binding.blurSlideGroup.setScrollY(0);
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // Consumes every touch that reaches the root view, so touches on empty panel areas stop
        // here instead of being handled further.
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnTouchListener(this);
        // The keyboard helper is set up before the presenter check, so mode switching on keyboard
        // changes works even when no data can be requested.
        initKeyboardHelper();
        if (presenter == null) {
            return;
        }

        // Categories arrive later through onGifCategoriesLoaded, which builds the tabs and pages.
        presenter.loadCategories(); // 请求获得gif种类
        initRefreshLayout(); // 初始化刷新布局
        bindSearchEditor(); // 设定文本输入框的监听函数
        bindListeners(); // 关闭、search、clear按钮的监听函数
    }

    public void hideKeyboard() {
        if (binding.searchInput != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0);
            }
        }
    }

    /**
     * Every reported change updates keyboardShowing, and an opening keyboard also switches to
     * search mode and refocuses the search box. A closing keyboard does not leave search mode;
     * only toggleKeyboardOrPanel or onHiddenChanged do that.
     */
    private KeyboardDetectHelper.KeyboardListener keyboardListener = new KeyboardDetectHelper.KeyboardListener() {
        @Override
        public void onKeyboardChange(boolean show) {
            if (getActivity() == null) {
                return;
            }
            if (keyboardHelper == null) {
                return;
            }
            keyboardShowing = show;
            LOG.debug("mKeyboardListener  show: " + show);
            if (show) { //键盘弹起
                if (binding.searchInput != null) {
                    showSearchMode(); //展示搜索界面
                    //获取焦点
                    binding.searchInput.postDelayed(new Runnable() {
                        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                        @Override
                        public void run() {
                            NBSRunnableInstrumentation.preRunMethod(this);
                            if (binding.searchInput != null) {
                                binding.searchInput.requestFocus();
                            }
                            NBSRunnableInstrumentation.sufRunMethod(this);
                        }
                    }, 600);
                }
            }

        }
    };

    /**
     * 关闭 搜索 清空 监听事件
     */
    private void bindListeners() {
        // 关闭gif面板
        binding.tvEmpty.setOnClickListener(this::onCloseClick);

        // 收起键盘 / 回到默认面板
        binding.imageSecond.setOnClickListener(this::onToggleClick);

        // 清除按钮
        binding.imageFirst.setOnClickListener(this::onClearClick);

        // 文本框 改变触发函数
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit, including the programmatic clears in showDefaultMode and
                // clearSearchText, goes through onSearchTextChanged.
                onSearchTextChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * These three handlers are the method references set in bindListeners, and each wraps its
     * action in the instrumentation enter and exit calls.
     */
    private void onCloseClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        closeGifPanel();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onToggleClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        toggleKeyboardOrPanel();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onClearClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        clearSearchText();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Lets softInputModeHelper put back the activity's soft input mode; nothing happens while the
     * fragment is detached.
     */
    private void restoreSoftInputMode() {
        FragmentActivity context = getActivity();
        if (context != null && softInputModeHelper != null) {
            softInputModeHelper.restoreSoftInputMode(context);
        }
    }

    private void adjustSoftInputMode() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null && softInputModeHelper != null) {
            // SOFT_INPUT_STATE_HIDDEN keeps the keyboard closed when the window gains focus, and
            // SOFT_INPUT_ADJUST_PAN pans the window rather than resizing it when the keyboard
            // opens, so the panel layout is not squeezed.
            softInputModeHelper.setSoftInputMode(fragmentActivity, WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    /**
     * 收起GIF面板
     */
    public void closeGifPanel() {
        // Without a host listener nothing happens here, not even hiding the keyboard.
        if (gifListener != null) {
            hideKeyboard();
            gifListener.onPanelClosed();
        }
    }

    private void initKeyboardHelper() {
        // Runs at most once per fragment instance; a later onViewCreated reuses the existing
        // helper and listener.
        if (keyboardHelper != null) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        keyboardHelper = new KeyboardDetectHelper(activity);
        keyboardHelper.setKeyboardListener(keyboardListener);
    }

    /**
     * 展示trending模式
     */
    public void showDefaultMode() {
        if (binding.tvEmpty == null) {
            return;
        }

        if (binding.blurSlideGroup != null) {
            // Undoes the setCurrentTargetView made by showSearchMode, so dragging no longer
            // follows the search grid.
            binding.blurSlideGroup.resetTargetView();
        }
        binding.imageSecond.setVisibility(View.GONE);
        binding.refreshLayout.setVisibility(View.GONE);
        binding.textSecond.setVisibility(View.GONE);
        binding.textFourth.setVisibility(View.GONE);
        binding.tabLayout.setVisibility(View.VISIBLE);
        binding.viewPager.setVisibility(View.VISIBLE);
        binding.tvEmpty.setVisibility(View.VISIBLE);
        binding.layoutFirst.setVisibility(View.VISIBLE);
        // Clearing the text fires the TextWatcher; in default mode tvEmpty is visible, so
        // onSearchTextChanged only hides the clear button and the no-result panel.
        binding.searchInput.setText("");

        // Default mode rounds the card corners by 12 dp, while search mode sets them to 0.
        int cornerRadius = DimenUtils.dpToPixel(12.0F);
        binding.cardView.setRadius(cornerRadius);

        if (gifListener != null) {
            gifListener.onDefaultShown();
        }
    }

    /**
     * 展示 search 模式
     */
    public void showSearchMode() {
        if (binding.tvEmpty == null) {
            return;
        }

        binding.tvEmpty.setVisibility(View.GONE);
        if (binding.blurSlideGroup != null) {
            // In search mode the slide group tracks the search grid instead of a category page.
            binding.blurSlideGroup.setCurrentTargetView(binding.recyclerView);
        }
        binding.layoutFirst.setVisibility(View.GONE);
        binding.tabLayout.setVisibility(View.GONE);
        binding.viewPager.setVisibility(View.GONE);
        binding.textSecond.setVisibility(View.VISIBLE);
        binding.textFourth.setVisibility(View.GONE);
        binding.refreshLayout.setVisibility(View.VISIBLE);
        binding.imageSecond.setVisibility(View.VISIBLE);

        int cornerRadius = 0;
        binding.cardView.setRadius(cornerRadius);
        if (gifListener != null) {
            gifListener.onSearchShown();
        }
    }

    /**
     * tvEmpty is hidden only by showSearchMode, so its GONE state marks search mode.
     */
    public boolean isSearchHidden() {
        return binding.tvEmpty != null && binding.tvEmpty.getVisibility() == View.GONE;
    }

    /**
     * 清楚搜索栏字符
     */
    public void clearSearchText() {
        if (binding.searchInput == null) {
            return;
        }
        // Goes through the TextWatcher, so onSearchTextChanged hides the clear button and, in
        // search mode, brings back the trending list.
        binding.searchInput.setText("");
    }

    /**
     * 搜索关键字 改变
     */
    public void onSearchTextChanged() {
        if (binding.searchInput == null) {
            return;
        }
        String text = binding.searchInput.getText().toString();
        // Example: deleting the last letter of a query in search mode hides the clear button and
        // the no-result panel, then redraws the grid from trendingGifs; in default mode only the
        // two hides happen.
        if (TextUtils.isEmpty(text)) { // 搜索栏无文字

            binding.imageFirst.setVisibility(View.GONE);
            binding.layoutSecond.setVisibility(View.GONE);

            if (isSearchHidden()) {
                binding.textSecond.setVisibility(View.VISIBLE);
                binding.textFourth.setVisibility(View.GONE);
                showGifs(trendingGifs); // Trending 页面
            }

        } else { // 搜索栏有字符
            // Any text shows the clear button; results are requested only from the editor action,
            // never while typing.
            binding.imageFirst.setVisibility(View.VISIBLE);
        }
    }

    public void setBlurBitmap(Bitmap bitmap) {
        this.blurBitmap = bitmap;
        if (binding != null && binding.blurSlideGroup != null) {
            binding.blurSlideGroup.setBitmap(bitmap);
        }
    }

    public void toggleKeyboardOrPanel() {
        // With the keyboard up, a press only hides it and stays in search mode; a press with the
        // keyboard down returns to default mode.
        if (keyboardShowing) {
            hideKeyboard();
        } else {
            showDefaultMode();
        }
    }

    @Override
    public void onMoreGifsLoaded(GifResourceResponse info) {
        if (binding.recyclerView == null) {
            return;
        }
        // Appends a further trending page, and a missing or empty page changes nothing. The
        // trending tab gets the same accumulated list, so the grid and the tab show the same
        // items.
        if (info != null) {
            List<GifItem> list = info.getGifResourceList();
            if (list != null && !list.isEmpty()) {
                trendingGifs.addAll(list);
                showGifs(trendingGifs);
                if (trendingFragment != null) {
                    trendingFragment.setGifList(trendingGifs);
                }
            }
        }
    }

    /**
     * canReqAgain marks a first page. An empty first page shows the no-result panel and asks for
     * tags, a non-empty one replaces searchGifs, and other pages are appended. Example: a first
     * page of 20 makes searchGifs 20 long, a next page of 20 makes it 40, so the following
     * loadMore asks from offset 40.
     */
    @Override
    public void onGifResourcesLoaded(GifResourceResponse info, boolean canReqAgain) {
        if (binding.recyclerView == null) {
            return;
        }
        if (info == null) { // 加载失败
            binding.layoutThird.setVisibility(View.GONE); // 隐藏加载中
        } else {
            List<GifItem> list = info.getGifResourceList();
            if (canReqAgain && (list == null || list.isEmpty())) { // 搜索无结果
                binding.layoutThird.setVisibility(View.GONE);
                binding.textFourth.setVisibility(View.GONE);
                binding.layoutSecond.setVisibility(View.VISIBLE);
                if (presenter != null) {
                    presenter.loadTags();
                }
            } else {
                if (canReqAgain) {
                    // Adopts the response list itself as searchGifs, so later pages are added into
                    // that same list.
                    searchGifs = list;
                } else if (list != null) {
                    searchGifs.addAll(list);
                }
                binding.textFourth.setVisibility(View.VISIBLE);
                showGifs(searchGifs);
            }
        }
    }

    /**
     * Rebuilds titles and pages from scratch on each call. Null categories are skipped for both
     * lists, so a title index always matches its page index, which GifPagerAdapter and
     * onPageSelected rely on.
     */
    @Override
    public void onGifCategoriesLoaded(GifCategoriesResource resource) {
        LOG.debug("onGetGifCategoriesSuccess gifCategoryResource : " + resource);
        if (resource == null) {
            return;
        }
        // 获得每个GIF的种类
        List<GifCategory> list = resource.getList();
        if (list == null || list.isEmpty()) {
            return;
        }
        // 将每一种gif类型名字add到标签
        categoryTitles = new ArrayList<>();
        categoryFragments = new ArrayList<>();

        for (GifCategory category : list) {
            if (category == null) {
                continue;
            }
            categoryTitles.add(category.getDisplayName());

            // Trending 种类
            if (category.isTrending()) {
                // If several categories are trending, the last one wins for both trendingCategory
                // and trendingFragment.
                trendingCategory = category;
                trendingFragment = new GifResourceFragment();
                trendingFragment.setFilter(category); // 设定category
                categoryFragments.add(trendingFragment);
                trendingFragment.setListener(new GifResourceFragment.GifSelectListener() {
                    @Override
                    public void onGifSelected(GifItem gif, GifCategory category) {
                        if (gifListener != null) {
                            hideKeyboard();
                            gifListener.onGifSelected(gif, category);
                        }
                    }

                    @Override
                    public void onGifsLoaded(List<GifItem> gifs) {
                        // Replaces trendingGifs with the tab's own list, so loadMore then pages on
                        // from the trending tab's current count.
                        trendingGifs = gifs; // 更新gif列表
                        showGifs(trendingGifs); // 显示当前种类的所有gif
                    }
                });
                // 其他GIF种类
            } else {
                GifResourceFragment gifResourceFragment = new GifResourceFragment();
                gifResourceFragment.setFilter(category);
                categoryFragments.add(gifResourceFragment);
                gifResourceFragment.setListener(new GifResourceFragment.GifSelectListener() {
                    @Override
                    public void onGifSelected(GifItem gif, GifCategory category) {
                        if (gifListener != null) {
                            hideKeyboard();
                            gifListener.onGifSelected(gif, category);
                        }
                    }

                    // Other categories do not feed the search-mode grid.
                    @Override
                    public void onGifsLoaded(List<GifItem> gifs) {

                    }
                });
            }
        }

        // The adapter is built only after both lists are filled, because it reads them on every
        // call.
        pagerAdapter = new GifPagerAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        if (categoryTitles != null && categoryTitles.size() > 0) {
            // Keeps every category page alive rather than destroyed when it scrolls off, so
            // onPageSelected can reach any page's grid; with 6 categories the limit is 6.
            binding.viewPager.setOffscreenPageLimit(categoryTitles.size());
        }

        // 添加分割线
        LinearLayout linearLayout = (LinearLayout) binding.tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider_line));
        linearLayout.setDividerPadding(DimenUtils.dpToPixel(22.0F));

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.live_tab_item_layout, null);
                textView.setText(tab.getText());
                tab.setCustomView(textView);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Starts the slide group on the first page's grid, because onPageSelected fires only on
        // later page changes.
        binding.blurSlideGroup.setTargetView(categoryFragments.get(0).getRecyclerView());
    }

    @Override
    public void onTagsLoaded(StringListResource resource) {
        if (resource == null) {
            return;
        }
        if (binding.tagFlowLayout == null) {
            return;
        }

        List<String> list = resource.getList();
        if (list == null || list.isEmpty()) {
            return;
        }

        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        if (inflater == null) {
            return;
        }

        binding.tagFlowLayout.setAdapter(new TagAdapter<String>(list) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each tag is its own TextView from flow_text_layout, inflated against the flow
                // for its layout params but not attached, so the flow can add it.
                TextView tv = (TextView) inflater.inflate(R.layout.flow_text_layout,
                        binding.tagFlowLayout, false);
                if (tv != null) {
                    tv.setText(s);
                }
                return tv;
            }

        });
        binding.tagFlowLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadError(Throwable error) { // 加载失败，收起加载中和搜索结果栏
        if (binding.layoutThird == null) {
            return;
        }
        binding.layoutThird.setVisibility(View.GONE);
        binding.textFourth.setVisibility(View.GONE);
    }

    @Override
    public <PRESENTER extends LifecycleListener> PRESENTER getPresenter() {
        // Unchecked cast: the caller's type parameter decides the result type, so asking for a
        // type that GifPresenter is not fails with ClassCastException at the call site.
        return (PRESENTER) presenter;
    }

    /**
     * Serves pages from categoryFragments and titles from categoryTitles by the same position, so
     * both lists must stay the same length.
     */
    class GifPagerAdapter extends FragmentPagerAdapter {

        public GifPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return categoryFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return categoryFragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return categoryTitles.get(position);
        }
    }

    public boolean isSuppressed() {
        return suppressed;
    }

    public void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
    }

    /**
     * Null is allowed; with no listener, GIF picks and close requests are dropped and the keyboard
     * is left as it is.
     */
    public void setGifListener(GifPanelListener gifListener) {
        this.gifListener = gifListener;
    }

    /**
     * A non-empty list hides the no-result panel and replaces the grid's contents, while null or
     * empty hides the grid. The loading row is hidden in every case.
     */
    public void showGifs(List<GifItem> gifs) {
        if (binding.recyclerView == null) {
            return;
        }
        //信息列表
        if (gifs != null && gifs.size() > 0) {
            binding.layoutSecond.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            // The grid and its adapter are created on the first non-empty list and reused
            // afterwards, with three columns.
            if (gifAdapter == null) {
                LinearLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 3);
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                binding.recyclerView.setLayoutManager(linearLayoutManager);
                gifAdapter = new GifResourceAdapter(this);
                gifAdapter.replaceAll(gifs);
                gifAdapter.setOnItemClickListener(itemClickListener);
                binding.recyclerView.setAdapter(gifAdapter);
            } else {
                gifAdapter.replaceAll(gifs);
            }
        } else { //信息列表隐藏
            binding.recyclerView.setVisibility(View.GONE);
        }

        binding.layoutThird.setVisibility(View.GONE);
    }

    /**
     * Gif Item 的处理函数
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        // Picks from the search-mode grid go out with a null category, while picks from the
        // category pages pass their own category. Every exit path closes the instrumentation
        // bracket.
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            NBSActionInstrumentation.onItemClickEnter(view, position);
            if (gifAdapter == null || position < 0) {
                NBSActionInstrumentation.onItemClickExit();
                return;
            }

            GifItem gif = gifAdapter.getItem(position);
            if (gif == null) {
                NBSActionInstrumentation.onItemClickExit();
                return;
            }

            if (gifListener != null) {
                hideKeyboard();
                gifListener.onGifSelected(gif, null);
            }
            NBSActionInstrumentation.onItemClickExit();
        }
    };

    /**
     * Only pull-up load-more is enabled, and it runs only on an explicit gesture because auto load
     * is off.
     */
    public void initRefreshLayout() {
        binding.refreshLayout.setEnableOverScroll(false);
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadmore(true);
        binding.refreshLayout.setAutoLoadMore(false);
        binding.refreshLayout.setBottomView(new RefreshFooterView(getHostContext()));
        binding.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadMore();
                // The footer is closed as soon as the request is issued; the items arrive later
                // through the presenter callbacks.
                refreshLayout.finishLoadmore();//结束加载更多
            }
        });
    }

    public void loadMore() {
        if (binding.searchInput != null && presenter != null) {
            String text = binding.searchInput.getText().toString();
            if (TextUtils.isEmpty(text)) {
                // Offsets come from what is already shown: with 30 trending items this asks
                // loadTrending(30), and with the query "cat" and 20 results it asks search("cat",
                // 20).
                presenter.loadTrending(trendingGifs.size());
            } else {
                presenter.search(text, searchGifs.size());
            }
        }
    }

    public void bindSearchEditor() { // 关键字搜索监听函数
        binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action, whatever its actionId, starts a fresh search from offset 0.
                // The grid is emptied and the loading row shown first; showGifs,
                // onGifResourcesLoaded or onLoadError hide it again.
                if (presenter != null) {

                    binding.textSecond.setVisibility(View.GONE);
                    showGifs(null);

                    String word = String.valueOf(v.getText());
                    binding.layoutThird.setVisibility(View.VISIBLE); // 加载标志加载
                    presenter.search(word, 0); // 搜索相应的gif
                    reportSearch(word); // 报告搜索关键字
                }
                // Returning true consumes the action, so the editor's own handling of it does not
                // run.
                return true;
            }
        });
    }

    public void reportSearch(String word) {
        // The same event name and keyword go to three analytics sinks.
        AnalyticsTracker.getInstance().trackEvent("GIF_SEARCH_RESULT", "keyword", word);
        AnalyticsTracker.getInstance().logEventWithParam("GIF_SEARCH_RESULT", "keyword", word);
        StatsUtil.logEvent("GIF_SEARCH_RESULT", "keyword", word);
    }

    /**
     * Host callbacks for a picked GIF, a switch to default or search mode, and a request to close
     * the panel.
     */
    public interface GifPanelListener {
        void onGifSelected(GifItem gifItem, GifCategory category);

        void onDefaultShown();

        void onSearchShown();

        void onPanelClosed();
    }
}
