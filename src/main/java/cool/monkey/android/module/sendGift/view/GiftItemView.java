/*
 * Shows one gift cell: an icon loaded with Glide, a title, a subtitle and a price row whose gem
 * icon depends on the gift. The constructor inflates the layout into this view and keeps the
 * binding. update is the entry the adapters call. It binds only non-null, non-placeholder gifts,
 * so a null or placeholder entry leaves the cell showing whatever it last held.
 */
package cool.monkey.android.module.sendGift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import cool.monkey.android.R;
import cool.monkey.android.databinding.ItemGiftViewBinding;
import cool.monkey.android.module.sendGift.data.GiftInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GiftItemView extends LinearLayout implements Updatable<GiftInfo, Object> {
	/**
	 * SingleTypeRecyclerAdpater looks up this single Context constructor reflectively, so it must
	 * stay.
	 */
	public GiftItemView(Context context) {
		this(context, null);
	}



	@Override
	public void update(GiftInfo giftInfo, int index, Object extraData) {
		if(giftInfo != null && !giftInfo.isPlaceholder()) {
			logger.debug("gift update label:{}", giftInfo);
			bindData(giftInfo);
		}
	}

	public GiftItemView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		// Passing this as the root attaches the inflated layout and returns this view, so the
		// binding is made against the view itself.
		mBinding = ItemGiftViewBinding.bind(inflate(context, R.layout.item_gift_view, this));
	}

	private void bindData(GiftInfo data) {
		Glide.with(this).load(data.getIcon()).apply(new RequestOptions().fitCenter().dontAnimate()).into(mBinding.giftIconIv);
		mBinding.giftTitleTv.setText(data.getTitle());
		mBinding.giftSubtitleTv.setText(data.getSubtitle());
		mBinding.giftPriceIconIv.setVisibility(data.isShowGem() ? VISIBLE : GONE);
		// giftItemPriceLayout becomes visible only once a real gift has been bound.
		mBinding.giftItemPriceLayout.setVisibility(View.VISIBLE);
	}

	private ItemGiftViewBinding mBinding;
	private final static Logger logger = LoggerFactory.getLogger("GiftItemView");
}
