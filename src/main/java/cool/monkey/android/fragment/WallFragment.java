/*
 * Hosts a two-page wall screen: a view pager with a popular list and a new list, a custom-styled
 * tab strip, a filter button and a count badge on the second tab. onCreateView inflates the
 * binding, pads the top for the status bar, wires the pager, tabs and listeners, then registers on
 * the default EventBus so count events can update the badge; onDestroyView unregisters. The chosen
 * filter type is kept in a field and pushed to the current list when a tab is tapped, a filter is
 * picked or the fragment is shown again. Showing the fragment, or resuming it while shown, clears
 * the host video chat activity's background and runs an interstitial ad check.
 */
package cool.monkey.android.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragment;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.data.SortOrder;
import cool.monkey.android.databinding.FragmentWallBinding;
import cool.monkey.android.dialog.WallFilterDialog;
import cool.monkey.android.event.NewWallCountRefreshEvent;
import cool.monkey.android.helper.DataWarehouseTracker;
import cool.monkey.android.helper.InterstitialAdHelper;
import cool.monkey.android.mvp.video.view.VideoChatActivity;
import cool.monkey.android.mvp.wall.WallListFragment;
import cool.monkey.android.stats.VideoChatStats;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.ResourceUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class WallFragment extends BaseFragment implements WallFilterDialog.OnFilterSelectedListener {
    Logger logger = LoggerFactory.getLogger(WallFragment.class);

    private FragmentWallBinding binding;
    /**
     * Both lists are built once in the constructor and outlive view recreation; the popular list
     * is page 0 and the new list is page 1.
     */
    private WallListFragment popularFragment;
    private WallListFragment newFragment;
    /**
     * Backing list for the pager adapter, refilled by setupViewPager in page order.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Read from resources when the fragment is constructed; each index matches a pager position,
     * and the lowercased title doubles as the stats label for tab switches.
     */
    private final String[] titles = new String[]{
            ResourceUtils.getStringById(R.string.wall_popular),
            ResourceUtils.getStringById(R.string.wall_new)
    };
    /**
     * Stays -1 until the user picks a filter; it is handed to setScrollPosition on whichever list
     * is current.
     */
    private int filterType = -1;
    private String filterLabel = ResourceUtils.getStringById(R.string.common_filter_all);
    private WallFilterDialog filterDialog;
    /**
     * Count view inside the second tab's custom layout; null until setupViewPager has run.
     */
    private TextView countBadge;
    /**
     * Changed only in onHiddenChanged, so it stays false until the fragment has been shown through
     * a hide/show change, and onResume skips its work until then.
     */
    private boolean visible = false;
    private WallPagerAdapter pagerAdapter;

    public WallFragment() {
        this.popularFragment = new WallListFragment(SortOrder.POPULAR);
        this.newFragment = new WallListFragment(SortOrder.NEW);
    }

    private void setupViewPager() {
        // setupViewPager runs on every onCreateView, so clearing first keeps the list at exactly
        // two entries instead of growing.
        fragments.clear();
        fragments.add(popularFragment);
        fragments.add(newFragment);

        // With two pages, a limit of 1 keeps both lists alive while either one is shown.
        binding.viewPager.setOffscreenPageLimit(1);
        pagerAdapter = new WallPagerAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);

        // 隐藏原有的颜色指示线
        binding.tabLayout.setSelectedTabIndicator(null);

        // Tabs are rebuilt from the adapter's titles here, so this must follow setAdapter, and the
        // custom tab views must be applied after it.
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        // 为 TabLayout 设置自定义样式
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.item_deep_link_tab);
                ((TextView) tab.getCustomView().findViewById(R.id.tvTab)).setText(titles[i]);
                // Tapping a tab scrolls its list to the top and reapplies the current filter type
                // to that list.
                tab.view.setOnClickListener(v -> {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if (tab.getPosition() == 0) {
                        if (popularFragment != null) {
                            popularFragment.scrollToTop();
                            popularFragment.setScrollPosition(filterType);
                        }
                    } else if (tab.getPosition() == 1) {
                        if (newFragment != null) {
                            newFragment.scrollToTop();
                            newFragment.setScrollPosition(filterType);
                        }
                    }
                    NBSActionInstrumentation.onClickEventExit();
                });
                // Only the second (new) tab gets the count badge.
                if (i == 1) {
                    countBadge = tab.getCustomView().findViewById(R.id.tvTabCount);
                }
            }
        }
        // onPageSelected does not fire for the starting page, so page 0 is styled by hand here.
        updateTabStyles(0);
        binding.viewPager.setCurrentItem(0);

        // ViewPager page change listener
        binding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyles(position);
                VideoChatStats.trackRecommendTabSwitch(titles[position].toLowerCase());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // 过滤按钮点击事件
        binding.filterButton.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            onFilterClick();
            NBSActionInstrumentation.onClickEventExit();
        });
    }

    // methods
    private void updateTabStyles(int selectedPosition) {
        // Guards against styling before the binding's tab strip exists.
        if (binding.tabLayout == null) {
            return;
        }
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            // Tabs without a custom view are skipped because they lack the title and indicator
            // views.
            if (binding.tabLayout.getTabAt(i) == null || binding.tabLayout.getTabAt(i).getCustomView() == null) {
                continue;
            }
            boolean isSelected = (i == selectedPosition);
            View customView = binding.tabLayout.getTabAt(i).getCustomView();
            TextView textView = customView.findViewById(R.id.tvTab);

            // The selected tab gets the highlight colour at 24sp; every other tab gets the grey
            // colour at 20sp.
            int textColor = ResourceUtils.getColorById(isSelected ? R.color.color_d9f696 : R.color.color_565655);
            textView.setTextColor(textColor);
            if (isSelected) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            } else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            }
            // 只显示选中项的指示器
            customView.findViewById(R.id.vTabIndicator).setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * The dialog is created once on first use and then reused, with this fragment as its selection
     * listener.
     */
    public void showFilterDialog() {
        if (filterDialog == null) {
            filterDialog = new WallFilterDialog();
            filterDialog.setOnFilterSelectedListener(this);
        }
        // The dialog is shown only while the host activity is active.
        if (ActivityNavigator.isActive(getActivity())) {
            filterDialog.showInternal(getChildFragmentManager());
        }
    }

    // listeners
    @Override
    public void onFilterSelected(int type, String label) {
        // Stores the pick so later tab taps and re-shows can reuse it, and updates the filter
        // label.
        filterType = type;
        filterLabel = label;
        binding.filterText.setText(filterLabel);

        // Only the current list is updated, and only if it is visible; the other list gets the
        // filter on its next tab tap or re-show.
        int position = binding.tabLayout.getSelectedTabPosition();
        if (position == 0) {
            if (popularFragment != null && popularFragment.isVisible()) {
                popularFragment.setScrollPosition(filterType);
            }
        }
        if (position == 1) {
            if (newFragment != null && newFragment.isVisible()) {
                newFragment.setScrollPosition(filterType);
            }
        }
    }

    @Override
    public <PRESENTER extends LifecycleListener> PRESENTER createPresenter() {
        // This fragment works without a presenter.
        return null;
    }

    /**
     * Delivered on the main thread, so the badge can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountRefresh(NewWallCountRefreshEvent event) {
        if (event == null) {
            return;
        }
        int count = event.getCount();
        // Events that arrive before setupViewPager has found the badge are dropped. A count of 150
        // shows "99+", a count of 7 shows "7", and a count of 0 or less hides the badge.
        if (countBadge != null) {
            countBadge.setText(count > 99 ? "99+" : String.valueOf(count));
            countBadge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }

    // android lifecycles
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        binding = FragmentWallBinding.inflate(inflater, container, false);
        applyTopInset();
        setupViewPager();
        // onCreateView can run again for the same instance, so registration is checked to avoid
        // registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View root = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unregisters with the view so that no count event reaches a destroyed view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Measures the status bar height and passes it, together with the placeholder view, to
     * applyStatusBarHeight.
     */
    public void applyTopInset() {
        int statusBarHeight = DimenUtils.getStatusBarHeight(getContext());
        applyStatusBarHeight(binding.statusBarView, statusBarHeight);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Keeps the shown state for onResume, which cannot tell on its own whether this fragment
        // is hidden.
        visible = !hidden;

        if (!hidden) {
            notifyVideoChatActivity();
            // binding is null-checked because this callback can come before onCreateView or after
            // the view is gone.
            if (popularFragment != null && newFragment != null && binding != null) {
                if (binding.tabLayout.getSelectedTabPosition() == 0) {
                    if (popularFragment.isVisible()) {
                        popularFragment.setScrollPosition(filterType);
                    }
                }
                if (binding.tabLayout.getSelectedTabPosition() == 1) {
                    if (newFragment.isVisible()) {
                        newFragment.setScrollPosition(filterType);
                    }
                }
            }
            // Each time the fragment is shown it records an enter event and runs the interstitial
            // ad check.
            DataWarehouseTracker.getInstance().trackEvent("RECOMMEND_ENTER");
            InterstitialAdHelper.getInstance().checkCommonSceneShow("profile_list");
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        logger.debug("onResume()");
        // Repeats the show-time ad check and background clearing only if the last hide/show change
        // left the fragment shown.
        if (visible) {
            InterstitialAdHelper.getInstance().checkCommonSceneShow("profile_list");
            notifyVideoChatActivity();
        }
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    // sub-routines
    private void notifyVideoChatActivity() {
        FragmentActivity activity = getActivity();
        // This only has an effect when the fragment is hosted by VideoChatActivity.
        if (activity instanceof VideoChatActivity) {
            ((VideoChatActivity) activity).clearBackground();
        }
    }

    /**
     * Reads the outer fragment list and title array, so the pages it serves are exactly what
     * setupViewPager put in the list.
     */
    private class WallPagerAdapter extends FragmentPagerAdapter {
        public WallPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            // The count follows the list size, which is two after setupViewPager has run.
            return fragments.size();
        }
    }

    public void onFilterClick() {
        // A rapid repeat tap is ignored so the dialog is not opened twice.
        if (ClickGuard.isDoubleClick()) return;
        showFilterDialog();
    }
}
