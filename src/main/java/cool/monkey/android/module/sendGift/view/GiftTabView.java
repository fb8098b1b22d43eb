/*
 * Holds two GiftTableView pagers, fed by setData's list and listSets arguments respectively, and
 * shows at most one of them in tabContainer. Page changes in either pager pass the page index to
 * the GiftDataHelper singleton so it can drop red-dot ids for that page. clearRedDot does the same
 * for page 0 of the first pager, and also for page 0 of the second pager once that pager has been
 * shown. Both pagers share the one item click listener.
 */
package cool.monkey.android.module.sendGift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import cool.monkey.android.R;
import cool.monkey.android.databinding.ViewGiftTabBinding;
import cool.monkey.android.module.sendGift.data.GiftInfo;

import java.util.List;

import app.gift2.GiftDataHelper;

public class GiftTabView extends LinearLayout {
	public GiftTabView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);


		binding = ViewGiftTabBinding.bind(inflate(context, R.layout.view_gift_tab, this));
		firstPageView = new GiftTableView(getContext());
		firstPageView.setOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
			@Override
			public void onPageSelected(int position) {
				GiftDataHelper.getInstance().removeRedDotListIdByTablePosition(position);
			}
		});
		secondPageView = new GiftTableView(getContext());
		// The second pager clears red dots from onPageScrolled rather than onPageSelected, so the
		// call repeats for every scroll callback while a page moves.
		secondPageView.setOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				GiftDataHelper.getInstance().removeRedDotSetsIdByTablePosition(position);
			}
		});

	}


	private void setSelectItem(int currentPosition) {
		// The container is emptied first so that at most one pager is attached. Positions other
		// than 0 and 1 leave it empty.
		binding.tabContainer.removeAllViews();
		switch (currentPosition) {
			case 0:
				binding.tabContainer.addView(firstPageView);
				break;
			case 1:
				binding.tabContainer.addView(secondPageView);
				// This flag lets clearRedDot know it must also clear the second pager's page-0
				// dots.
				secondTabSelected = true;
				break;
			default:
				break;
		}
	}


	public void setData(List<List<GiftInfo>> list, List<List<GiftInfo>> listSets) {
		firstPageView.setData(list);
		secondPageView.setData(listSets);
	}

	public void setFirstTabDotVisible(boolean isNew) {
		// Runs only while the tab bar is visible and has a tab at that index. Each tab's custom
		// view is expected to contain a tab_dot_view child.
		if (binding.tabLayout.getVisibility() == View.VISIBLE && binding.tabLayout.getTabCount() != 0) {
			binding.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tab_dot_view).setVisibility(isNew ? View.VISIBLE : View.GONE);
		}
	}

	public void setSecondTabDotVisible(boolean isNew) {
		if (binding.tabLayout.getVisibility() == View.VISIBLE && binding.tabLayout.getTabCount() >= 2) {
			binding.tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tab_dot_view).setVisibility(isNew ? View.VISIBLE : View.GONE);
		}
	}

	public void clearRedDot() {
		GiftDataHelper.getInstance().removeRedDotListIdByTablePosition(0);
		if (secondTabSelected) {
			// The flag is reset here, so the second pager's dots are cleared once for each time
			// tab 1 is shown.
			secondTabSelected = false;
			GiftDataHelper.getInstance().removeRedDotSetsIdByTablePosition(0);
		}
	}
	public int getCurrentPosition() {
		return currentPosition;
	}
	public void setOnItemClickListener(BaseTypeRecyclerAdpater.OnItemClickListener<GiftInfo> itemClickListener) {
		firstPageView.setOnItemClickListener(itemClickListener);
		secondPageView.setOnItemClickListener(itemClickListener);
	}

	public void setSelectTab(int position) {
		// Positions past the last tab are ignored. Selection is posted, so it runs on a later turn
		// of the UI thread rather than inside this call.
		if (position >= binding.tabLayout.getTabCount()) {
			return;
		}
		binding.tabLayout.post(() -> {
			binding.tabLayout.getTabAt(position).select();
		});
	}

	public void setShowTabSets(boolean isShow) {
		if (isShow) {
			binding.tabLayout.setVisibility(View.VISIBLE);
			binding.tabContainer.setPadding(0, 0, 0, 0);
		} else {
			// Hiding the tab bar also forces the first pager into the container.
			binding.tabLayout.setVisibility(View.GONE);
			binding.tabContainer.setPadding(0, 0, 0, 0);
			setSelectItem(0);
		}
	}

	int currentPosition;
	GiftTableView firstPageView;
	GiftTableView secondPageView;
	boolean secondTabSelected = false;
	private ViewGiftTabBinding binding;
}
