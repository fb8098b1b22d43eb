/*
 * One page of the gift pager: a four-column grid of GiftItemView cells fed by a
 * SingleTypeRecyclerAdpater. update receives that page's gift list, with the click listener as
 * extra data. It installs the listener on the adapter and then hands the list to it.
 */
package cool.monkey.android.module.sendGift.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cool.monkey.android.module.sendGift.data.GiftInfo;

import java.util.List;

public class GiftPageItemView extends RecyclerView
		implements Updatable<List<GiftInfo>, BaseTypeRecyclerAdpater.OnItemClickListener<GiftInfo>> {
	public GiftPageItemView(@NonNull Context context) {
		this(context, null);
	}

	public GiftPageItemView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		setLayoutManager(new GridLayoutManager(getContext(), 4));
		// Over-scroll is disabled so the grid does not show an edge effect inside the horizontal
		// pager.
		setOverScrollMode(OVER_SCROLL_NEVER);
		mAdpater = new SingleTypeRecyclerAdpater<GiftInfo>(getContext(), GiftItemView.class);
		setAdapter(mAdpater);
	}

	@Override
	public void update(List<GiftInfo> data, int position, BaseTypeRecyclerAdpater.OnItemClickListener<GiftInfo> listener) {
		mAdpater.setOnItemClickListener(listener);
		mAdpater.setData(data);
	}

	SingleTypeRecyclerAdpater mAdpater;
}
