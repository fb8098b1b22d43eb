/*
 * A horizontal ViewPager2 of gift pages with a dot indicator. The adapter builds each page
 * reflectively as a GiftPageItemView and gives every page one shared click wrapper as extra data.
 * Selecting a page moves the indicator and is then relayed to the optional callback set through
 * setOnPageChangeCallback.
 */
package cool.monkey.android.module.sendGift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import cool.monkey.android.R;
import cool.monkey.android.databinding.ViewGiftTableBinding;
import cool.monkey.android.module.sendGift.data.GiftInfo;

import java.util.List;

public class GiftTableView extends LinearLayout {
	public GiftTableView(Context context) {
		this(context, null);
	}

	SingleTypeRecyclerAdpater adapter;

	public GiftTableView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);

		binding = ViewGiftTableBinding.bind(inflate(context, R.layout.view_gift_table, this));
		disableOverScroll();

		binding.pager.setOrientation(RecyclerView.HORIZONTAL);

		adapter = new SingleTypeRecyclerAdpater<List<GiftInfo>>(getContext(), GiftPageItemView.class);
		adapter.setMatchParent(true);
		// The wrapper reads itemClickListener at click time, so a listener set after construction
		// still takes effect. Taps on placeholder items never reach it.
		adapter.setExtraData((BaseTypeRecyclerAdpater.OnItemClickListener<GiftInfo>) (v, itemIndex, item) -> {
			if (itemClickListener != null) {
				if (!item.isPlaceholder()) {
					itemClickListener.onItemClick(v, itemIndex, item);
				}
			}
		});
		binding.pager.setAdapter(adapter);
		binding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
			@Override
			public void onPageSelected(int position) {
				binding.lineIndicator.setCurrentPosition(position);
				if (pageChangeCallback != null) {
					pageChangeCallback.onPageSelected(position);
				}
			}
		});
	}

	private void disableOverScroll() {
		// ViewPager2 holds its internal RecyclerView as its first child. Over-scroll is switched
		// off there, and the instanceof check skips the change if the first child is anything
		// else.
		View childAt = binding.pager.getChildAt(0);
		if (childAt instanceof RecyclerView) {
			childAt.setOverScrollMode(OVER_SCROLL_NEVER);
		}
	}

	public void setData(List<List<GiftInfo>> data) {
		// Null or empty data hides the view with INVISIBLE, so it keeps its layout space, and the
		// adapter keeps its previous pages.
		if (adapter == null || data == null || data.isEmpty()) {
			setVisibility(INVISIBLE);
			return;
		}
		setVisibility(VISIBLE);
		adapter.setData(data);
		// The indicator is sized to the page count and keeps the pager's current item. For
		// example, 3 pages while on page 1 gives three dots with the second one selected.
		binding.lineIndicator.setCount(data.size(), binding.pager.getCurrentItem());
	}

	BaseTypeRecyclerAdpater.OnItemClickListener<GiftInfo> itemClickListener;

	public void setOnItemClickListener(BaseTypeRecyclerAdpater.OnItemClickListener<GiftInfo> itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	ViewPager2.OnPageChangeCallback pageChangeCallback;

	public void setOnPageChangeCallback(ViewPager2.OnPageChangeCallback pageChangeCallback) {
		this.pageChangeCallback = pageChangeCallback;
	}

	private ViewGiftTableBinding binding;
}
