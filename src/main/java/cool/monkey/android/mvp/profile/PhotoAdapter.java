/*
 * Binds a grid of profile photo slots, one AccountInfo per row, into EditProfilePlusItemBinding
 * views. For each row the adapter's bindData runs first. For position 0 it reads the item at index
 * 1 and stores on the holder whether that slot already holds a photo, then hands the item to the
 * holder. The holder's bindData chooses the image source (cover URL, the phone-number string, or
 * the placeholder), the corner icon and the status overlay. It then applies overrides for verified
 * items, the StateManager ready flag and an empty first slot. The isMine flag given to the adapter
 * is copied into every holder it creates.
 */
package cool.monkey.android.mvp.profile;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseRVAdapter;
import cool.monkey.android.base.BaseRVHolder;
import cool.monkey.android.data.StoryMedia;
import cool.monkey.android.databinding.EditProfilePlusItemBinding;
import cool.monkey.android.manager.StateManager;
import cool.monkey.android.util.ResourceUtils;

import app.account.AccountInfo;

public class PhotoAdapter extends BaseRVAdapter<AccountInfo, PhotoAdapter.PhotoHolder> {
    private Context context;
    /**
     * Passed unchanged to each holder, where it only decides whether the hint textView1 may show
     * on an empty first slot.
     */
    private boolean isMine;

    public PhotoAdapter(Context context, boolean isMine) {
        this.context = context;
        this.isMine = isMine;
    }

    @NBSInstrumented
    public static class PhotoHolder extends BaseRVHolder<AccountInfo> implements View.OnClickListener {
        private EditProfilePlusItemBinding binding;
        boolean isMineHolder; // 是否是"我"的页面
        boolean hasCover; // 第一个位置时,第二项是否已有图片

        public PhotoHolder(EditProfilePlusItemBinding binding, boolean isMineHolder) {
            super(binding.getRoot());
            this.isMineHolder = isMineHolder;
            this.binding = binding;
        }

        /**
         * Runs one of three exclusive cases: an item with an account, a non-empty phone number, or
         * an empty slot. The checks after the if/else (verified, ready state, textView1) run in
         * all three cases and so win over what a case set. The progress bar is reset to GONE
         * first, so only the empty premium case ends with it visible.
         */
        @Override
        public void bindData(AccountInfo item, int pos) {
            try {
                Context context = itemView.getContext();
                StoryMedia account = item.getAccount();
                String phoneNumber = item.getPhoneNumber();
                binding.progressBar.setVisibility(View.GONE);
                if (account != null) {
                    Glide.with(context).load(item.getAccount().getCoverUrl()).apply(new RequestOptions()
                            .placeholder(R.drawable.placeholder)
                            .fitCenter()
                            .dontAnimate()).into(binding.roundedImageView);
                    // Only slot 0 gets the play icon, and only while slot 1 is empty. For example,
                    // with photos in slots 0 and 1, hasCover is true and slot 0 shows the same
                    // icon as every other filled slot.
                    if (pos == 0 && !hasCover) {
                        binding.imageView2.setBackgroundResource(R.drawable.icon_express_video_play);
                    } else {
                        binding.imageView2.setBackgroundResource(R.drawable.icon_express_video_pc);
                    }
                    // The face check applies only to slot 0 and only while StateManager is not
                    // ready. When it fires, the status switch below is skipped entirely.
                    if (pos == 0 && !account.hasFace() && !StateManager.getInstance().isReady()) {
                        // 封面没有人脸
                        binding.linearLayout.setVisibility(View.VISIBLE);
                        binding.circularProgressView.setVisibility(View.GONE);
                        binding.imageView1.setVisibility(View.VISIBLE);
                        binding.textView2.setVisibility(View.VISIBLE);
                        binding.textView2.setText(ResourceUtils.getStringById(R.string.face_not_detected));
                    } else {
                        // Status values other than 1 to 4 leave the overlay visibility unchanged
                        // here.
                        switch (account.getStatus()) {
                            case 1: // 1,"待审核",
                            case 2: // 2"审核中",
                                binding.linearLayout.setVisibility(View.GONE);
                                break;
                            case 4:
                                // Status 4 hides the overlay once the cover URL contains "http".
                                // Otherwise (a null cover, or one without "http") it shows an
                                // indeterminate spinner in place of the icon and text.
                                if (account.getCoverUrl() != null && account.getCoverUrl().contains("http")) {
                                    binding.linearLayout.setVisibility(View.GONE);
                                } else {
                                    binding.linearLayout.setVisibility(View.VISIBLE);
                                    binding.circularProgressView.setVisibility(View.VISIBLE);
                                    binding.circularProgressView.setIndeterminate(true);
                                    binding.imageView1.setVisibility(View.GONE);
                                    binding.textView2.setVisibility(View.GONE);
                                }
                                break;
                            case 3:// 3"不适合",
                                binding.linearLayout.setVisibility(View.VISIBLE);
                                binding.circularProgressView.setVisibility(View.GONE);
                                binding.imageView1.setVisibility(View.VISIBLE);
                                binding.textView2.setVisibility(View.VISIBLE);
                                binding.textView2.setText(ResourceUtils.getStringById(R.string.account_photo_not_fit));
                                break;
                        }
                    }
                } else if (!TextUtils.isEmpty(phoneNumber)) {
                    binding.linearLayout.setVisibility(View.GONE);
                    // The phone number string itself is handed to Glide as the load model.
                    Glide.with(context).load(phoneNumber).apply(new RequestOptions()
                            .placeholder(R.drawable.placeholder)
                            .fitCenter()
                            .dontAnimate()).into(binding.roundedImageView);
                    if (pos == 0 && !hasCover) {
                        binding.imageView2.setBackgroundResource(R.drawable.icon_express_video_play);
                    } else {
                        binding.imageView2.setBackgroundResource(R.drawable.icon_express_video_pc);
                    }
                } else {
                    binding.linearLayout.setVisibility(View.GONE);
                    // Empty slot: the placeholder drawable is loaded as the image itself and the
                    // add icon is shown.
                    Glide.with(context).load(R.drawable.placeholder).apply(new RequestOptions()
                            .fitCenter()
                            .dontAnimate()).into(binding.roundedImageView);
                    binding.imageView2.setBackgroundResource(R.drawable.icon_express_video_add);
                    if (item.isPremium()) {
                        binding.progressBar.setVisibility(View.VISIBLE);
                    } else {
                        binding.progressBar.setVisibility(View.GONE);
                    }
                }
                // Placed after the per-case overlay logic so a verified item shows the verified
                // label, replacing any status or face message set above.
                if (item.isVerified()) {
                    binding.linearLayout.setVisibility(View.VISIBLE);
                    binding.circularProgressView.setVisibility(View.GONE);
                    binding.imageView1.setVisibility(View.VISIBLE);
                    binding.textView2.setVisibility(View.VISIBLE);
                    binding.textView2.setText(ResourceUtils.getStringById(R.string.account_verified));
                }
                // INVISIBLE rather than GONE keeps the icon's layout space while StateManager is
                // ready.
                if (StateManager.getInstance().isReady()) {
                    binding.imageView2.setVisibility(View.INVISIBLE);
                } else {
                    binding.imageView2.setVisibility(View.VISIBLE);
                }
                // textView1 shows only on an empty slot 0 of someone else's page. It is hidden on
                // the owner's page and on every filled slot.
                if (pos == 0 && account == null && TextUtils.isEmpty(phoneNumber)) {
                    if (isMineHolder) {
                        binding.textView1.setVisibility(View.GONE);
                    } else {
                        binding.textView1.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.textView1.setVisibility(View.GONE);
                }
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            NBSActionInstrumentation.onClickEventExit();
        }

        /**
         * Called by the adapter before each bind, so position 0 sees an up-to-date value when
         * choosing its icon.
         */
        public void setHasCover(boolean hasCover) {
            this.hasCover = hasCover;
        }
    }

    /**
     * Recomputes hasCover on every bind because holders are reused across positions, and rows
     * other than 0 reset it to false. Binding row 0 requires the list to hold an item at index 1.
     */
    @Override
    protected void bindData(PhotoHolder holder, AccountInfo item, int pos) {
        if (pos == 0) {
            AccountInfo firstItem = getItem(1);
            String phoneNumber = firstItem.getPhoneNumber();
            StoryMedia account = firstItem.getAccount();
            holder.setHasCover(!TextUtils.isEmpty(phoneNumber) || account != null);
        } else {
            holder.setHasCover(false);
        }
        holder.bind(item, pos);
    }

    @Override
    protected PhotoHolder createHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching (false) so the RecyclerView adds the view itself.
        EditProfilePlusItemBinding binding = EditProfilePlusItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new PhotoHolder(binding, isMine);
    }
}
