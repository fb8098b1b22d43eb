/*
 * Shows each AccountInfo in the appeal grid as one photo slot, picking an image from whichever
 * field the slot uses. ChildAppealActivity fills the list and keeps it: it puts a local crop path
 * in the phone-number field and a story cover URL in the email field. Story media from getAccount
 * takes priority over both. onBind checks the sources in that order and stops at the first one
 * present. It loads that source into roundedImage through Glide and sets the visibility of the
 * image overlay. A slot with no source shows the default album drawable.
 */
package cool.monkey.android.mvp.childappeal;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.account.AccountInfo;
import cool.monkey.android.R;
import cool.monkey.android.base.BaseRVAdapter;
import cool.monkey.android.base.BaseRVHolder;
import cool.monkey.android.data.StoryMedia;
import cool.monkey.android.databinding.LayoutAppealPhotoBinding;

public class AppealPhotoAdapter extends BaseRVAdapter<AccountInfo, AppealPhotoAdapter.Holder> {

    /**
     * 创建对应的holder
     *
     * @param parent   父控件
     * @param viewType view的类型
     */
    @Override
    protected Holder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the item view itself; passing
        // the parent still lets the item's layout params from XML take effect.
        return new Holder(LayoutAppealPhotoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * 绑定数据
     *
     * @param holder   要使用base数据进行绑定的holder
     * @param dataBase 需要进行绑定的数据base
     * @param index    要绑定的数据的index
     */
    @Override
    protected void bindData(Holder holder, AccountInfo dataBase, int index) {
        // All rendering is in the holder; the adapter only passes the item and its index on.
        holder.bind(dataBase, index);
    }

    @NBSInstrumented
    public static class Holder extends BaseRVHolder<AccountInfo> implements View.OnClickListener {
        /**
         * Kept so onBind can reach roundedImage and image directly on every rebind without looking
         * up views.
         */
        private LayoutAppealPhotoBinding binding;

        public Holder(LayoutAppealPhotoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Each branch returns after loading its source, so only one source is shown. For example,
         * a slot with both a crop path and a story cover URL shows the crop path, and the cover
         * URL is ignored. Every branch sets both the bitmap and the overlay's visibility, because
         * recycled holders keep the state left by their last item.
         */
        @Override
        protected void onBind(AccountInfo data, int position) {
            Context context = this.itemView.getContext();
            StoryMedia media = data.getAccount();
            String pic = data.getPhoneNumber();
            String path = data.getEmail();

            // Story media wins even when its cover URL is empty; in that case the overlay is
            // hidden, and the crop path and email field are never consulted.
            if (media != null) {
                Glide.with(context)
                        .load(data.getAccount().getCoverUrl())
                        .apply(new RequestOptions().placeholder(R.drawable.default_album_cion).fitCenter().dontAnimate())
                        .into(binding.roundedImage);
                if (!TextUtils.isEmpty(data.getAccount().getCoverUrl())) {
                    //已有图片
                    binding.image.setVisibility(View.VISIBLE);
                } else {
                    //没有图片
                    binding.image.setVisibility(View.INVISIBLE);
                }
                Log.d("AppealPhotoAdapter", "card:" + data.getAccount().getCoverUrl());
                return;
            }

            if (!TextUtils.isEmpty(pic)) {
                Glide.with(context)
                        .load(pic)
                        .apply(new RequestOptions().placeholder(R.drawable.default_album_cion).fitCenter().dontAnimate())
                        .into(binding.roundedImage);
                if (!TextUtils.isEmpty(pic)) {
                    //已有图片
                    binding.image.setVisibility(View.VISIBLE);
                } else {
                    //没有图片
                    binding.image.setVisibility(View.INVISIBLE);
                }
                Log.d("AppealPhotoAdapter", "pic:" + pic);
                return;
            }

            if (!TextUtils.isEmpty(path)) {
                Glide.with(context)
                        .load(path)
                        .apply(new RequestOptions().placeholder(R.drawable.default_album_cion).fitCenter().dontAnimate())
                        .into(binding.roundedImage);
                if (!TextUtils.isEmpty(path)) {
                    //已有图片
                    binding.image.setVisibility(View.VISIBLE);
                } else {
                    //没有图片
                    binding.image.setVisibility(View.INVISIBLE);
                }
                Log.d("AppealPhotoAdapter", "path:" + path);
                return;
            }

            // Reached only when all three sources are missing: the placeholder drawable itself is
            // loaded, and the overlay is hidden so an empty slot looks empty.
            Glide.with(context)
                    .load(R.drawable.default_album_cion)
                    .apply(new RequestOptions().fitCenter().dontAnimate())
                    .into(binding.roundedImage);
            binding.image.setVisibility(View.INVISIBLE);
        }

        /**
         * Only brackets the click with instrumentation calls; it has no effect on the slot.
         */
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
