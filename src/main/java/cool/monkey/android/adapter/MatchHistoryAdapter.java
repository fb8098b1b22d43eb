/*
 * Feeds a RecyclerView of match-history rows. getItemViewType and createHolder pick a one-person
 * RecordHolder or a two-person TwoPHolder for each MatchRecordList. Each holder fills in location,
 * time, avatar, name and gender icon from a record's CrossUser, blurs records marked invisible,
 * and asks checkUnlocked how to style its like button. Holder clicks go through the adapter's
 * notify methods to the one MatchHistoryListener given to setListener. A like succeeds or removes
 * the record depending on checkUnlocked's answer. The static outline and blur helpers are shared
 * by both holders.
 */
package cool.monkey.android.adapter;


import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseRVAdapter;
import cool.monkey.android.base.BaseRVHolder;
import cool.monkey.android.base.CCApplication;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.MatchRecord;
import cool.monkey.android.data.MatchRecordList;
import cool.monkey.android.data.CrossUser;
import cool.monkey.android.data.enums.LikeState;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.databinding.ItemMatchHistoryBinding;
import cool.monkey.android.databinding.ItemMatchHistoryTwopBinding;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.mvp.widget.PressedFrameLayout;
import cool.monkey.android.service.chat.ConversationService;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.ImageUtils;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.TimeUtils;
import cool.monkey.android.util.ToastUtils2;

import eightbitlab.com.blurview.BlurAlgorithm;
import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderEffectBlur;
import eightbitlab.com.blurview.RenderScriptBlur;

public class MatchHistoryAdapter extends BaseRVAdapter<MatchRecordList, BaseRVHolder<MatchRecordList>> {

    /**
     * Events for the hosting screen. The adapter calls these only through its notify methods, and
     * each of those does nothing while no listener is set.
     */
    public interface MatchHistoryListener {
        void onUserClicked(CrossUser user, int position);

        void onRecordLiked(MatchRecord record);

        void onItemClicked(MatchRecordList matchItem, int position);

        void onRecordRemoved(MatchRecord record);

        void onRecordDetail(MatchRecord record);
    }

    /**
     * The only receiver for every holder event. It is null until setListener is called, and events
     * are dropped until then.
     */
    private MatchHistoryListener listener;

    /**
     * Tint drawn over every blurred area by applyBlur. Because the field is static, it is parsed
     * once for all holders.
     */
    private static final int overlayColor = Color.parseColor("#66241B4F");

    @Override
    protected BaseRVHolder<MatchRecordList> createHolder(ViewGroup parent, int viewType) {
        // View type 1 comes from getItemViewType for two-person items. Every other value falls
        // back to the single-record layout, so an unexpected type still gets a holder.
        switch (viewType) {
            case 1:
                return new TwoPHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_match_history_twop, parent, false));
            default:
                return new RecordHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_match_history, parent, false));
        }
    }

    @Override
    protected void bindData(BaseRVHolder<MatchRecordList> holder, MatchRecordList data, int position) {
        // The holder fills the views itself because only it knows which layout it inflated.
        holder.bindItem(data, position);
    }

    @NBSInstrumented
    public static class RecordHolder extends BaseRVHolder<MatchRecordList> {
        private final ItemMatchHistoryBinding binding;
        MatchHistoryAdapter adapter;
        /**
         * bind refreshes these fields on every bind. The click listeners are attached once in the
         * constructor and read these fields, so they always act on the row the holder shows now.
         */
        MatchRecord firstRecord;
        MatchRecordList matchItem;
        int recordPosition;

        public RecordHolder(MatchHistoryAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            binding = ItemMatchHistoryBinding.bind(itemView);
            // Clips the card to 24dp rounded corners. This is done once because the outline
            // provider reads the view's current size each time it is asked.
            MatchHistoryAdapter.applyRoundOutlineCompat(binding.relativeLayout, 24f);
            // The avatar-frame tap opens the whole item, the image tap opens the user, and the
            // pressed panel tries to like.
            binding.firstImage.setOnClickListener(v -> {
                NBSActionInstrumentation.onClickEventEnter(v);
                onItemClick();
                NBSActionInstrumentation.onClickEventExit();
            });
            binding.image.setOnClickListener(v -> {
                NBSActionInstrumentation.onClickEventEnter(v);
                onDetailClick();
                NBSActionInstrumentation.onClickEventExit();
            });
            binding.pressedLayout.setOnClickListener(v -> {
                NBSActionInstrumentation.onClickEventEnter(v);
                checkAndLike();
                NBSActionInstrumentation.onClickEventExit();
            });
        }

        /**
         * A missing or invisible record only shows the "in the dark" toast, and a record without a
         * user does nothing. Otherwise checkUnlocked decides the outcome: true sends
         * notifyRecordLiked, and an error sends notifyRecordRemoved.
         */
        private void checkAndLike() {
            if (firstRecord == null || firstRecord.isInvisible()) {
                ToastUtils2.showCenterToast(R.string.what_you_looking_for_is_in_the_dark);
                return;
            }
            CrossUser firstUser = firstRecord.getUser();
            if (firstUser == null) {
                return;
            }

            // The record is captured now because the callback can run after a conversation lookup,
            // by which time the holder may have been rebound and firstRecord may point to another
            // row.
            final MatchRecord tappedRecord = firstRecord;
            // 判断是否解锁
            checkUnlocked(firstUser, new ResultCallback2<Boolean>() {
                @Override
                public void onResult(Boolean result) {
                    if (adapter != null && result) {
                        adapter.notifyRecordLiked(tappedRecord);
                    }
                }
                @Override
                public void onError(Throwable error) {
                    if (adapter == null) return;
                    adapter.notifyRecordRemoved(tappedRecord);
                }
            });
        }

        @Override
        public void bind(MatchRecordList matchItem, int position) {
            this.matchItem = matchItem;
            this.firstRecord = matchItem.getFirstRecord();
            if (this.firstRecord == null) return;

            this.recordPosition = position;
            Context context = itemView.getContext();

            // Location starts as four dashes, and avatar and name stay null when the record has no
            // user.
            String avatar = null, name = null, location = "----";
            CrossUser firstUser = this.firstRecord.getUser();
            if (firstUser != null) {
                avatar = firstUser.getAvatar();
                name = firstUser.getFirstName();
                String city = firstUser.getCity();
                String state = firstUser.getRegion();
                String country = firstUser.getCountry();
                // An empty country, no current user, or a country different from the viewer's
                // shows just the country. The same country shows the city. For "United States" the
                // city becomes "City, State", or empty if either part is missing, and empty then
                // turns into dashes. Example: a viewer in United States and a user in Austin,
                // Texas gives "Austin, Texas"; a viewer elsewhere sees "United States".
                if (TextUtils.isEmpty(country)
                    || CurrentUserManager.getInstance().getCurrentUser() == null
                    || !country.equals(CurrentUserManager.getInstance().getCurrentUser().getCountry())) {
                    location = country;
                } else {
                    if ("United States".equals(country)) {
                        if (TextUtils.isEmpty(city) || TextUtils.isEmpty(state)) {
                            city = "";
                        } else {
                            city = city + ", " + state;
                        }
                    }
                    location = city;
                }
                if (TextUtils.isEmpty(location)) {
                    location = "----";
                }

                Drawable drawable;
                // Any gender other than exactly "M", null included, gets the female icon. A null
                // drawable leaves the icon unchanged.
                if ("M".equals(firstUser.getGender())) {
                    drawable = ResourceUtils.getDrawableById(R.drawable.ic_male);
                } else {
                    drawable = ResourceUtils.getDrawableById(R.drawable.ic_female);
                }
                if (drawable != null) {
                    binding.secondImage.setImageDrawable(drawable);
                }
            }
            binding.thirdText.setText(location);
            binding.secondText.setText(TimeUtils.formatTimeOrPlaceholder(this.firstRecord.getDuration()));
            binding.firstText.setText(TimeUtils.formatMonthDayYearTime(this.firstRecord.getCreateAt()));
            ImageUtils.loadImage(context, binding.image, avatar, true);
            binding.fourthText.setText(name);

            // The blur is set up only when a current activity with a window exists. Without one,
            // an invisible record is drawn unblurred, like a visible one. Both the clip and the
            // blur use 24dp, and the blur goes through the topCorners shaping.
            if (this.firstRecord.isInvisible()
                    && CCApplication.getInstance().getCurrentActivity() != null
                    && CCApplication.getInstance().getCurrentActivity().getWindow() != null) {
                MatchHistoryAdapter.applyBlurWithDrawable(
                    binding.blurView,
                    binding.relativeLayout,
                    binding.relativeLayout,
                    24f,
                    24f,
                    true,
                    new ColorDrawable(Color.parseColor("#241B4F"))
                );
            } else {
                // The blur is hidden on every non-blurred bind because a recycled holder may still
                // carry the blur from a row that was invisible.
                MatchHistoryAdapter.setBlurShown(binding.blurView, false);
            }

            // This listener is set again on each bind and reads the field, so it reports the
            // record currently shown.
            binding.fifthImage.setOnClickListener(v -> {
                NBSActionInstrumentation.onClickEventEnter(v);
                adapter.notifyRecordDetail(firstRecord);
                NBSActionInstrumentation.onClickEventExit();
            });
            // With a multi-like user the button is styled at once. Otherwise it is styled when the
            // conversation lookup answers. A null user leaves the button as it was.
            MatchHistoryAdapter.updateLikeState(binding.pressedLayout, binding.fourthImage, firstUser);
        }

        /**
         * Reports the whole list item with the position saved by the last bind.
         */
        public void onItemClick() {
            adapter.notifyItemClicked(matchItem, recordPosition);
        }

        /**
         * Invisible records get the same toast as a like attempt. Otherwise the record's user is
         * reported with the saved position.
         */
        public void onDetailClick() {
            if (firstRecord != null && firstRecord.isInvisible()) {
                ToastUtils2.showCenterToast(R.string.what_you_looking_for_is_in_the_dark);
                return;
            }
            adapter.notifyUserClicked(firstRecord.getUser(), recordPosition);
        }

    }

    /**
     * Shows two records in one row: the first in the content area and the second in the footer
     * area. Each has its own blur, like panel and detail icon, but both share one position and one
     * list item.
     */
    @NBSInstrumented
    public static class TwoPHolder extends BaseRVHolder<MatchRecordList> {
        private ItemMatchHistoryTwopBinding binding;
        MatchHistoryAdapter adapter;
        private MatchRecordList matchItem;
        private MatchRecord firstRecord;
        private MatchRecord secondRecord;
        private int position;

        public TwoPHolder(MatchHistoryAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            binding = ItemMatchHistoryTwopBinding.bind(itemView);
            // 为外层父布局设置圆角剪裁
            MatchHistoryAdapter.applyRoundOutlineCompat((View) binding.blurViewFirst.getParent(), 16f);
            MatchHistoryAdapter.applyRoundOutlineCompat((View) binding.blurViewSecond.getParent(), 16f);

            // The icon tap opens the whole item. The content and footer taps open the first and
            // second user, and the two pressed panels try to like the matching record.
            binding.iconFirst.setOnClickListener(v -> {
                NBSActionInstrumentation.onClickEventEnter(v);
                this.adapter.notifyItemClicked(matchItem, position);
                NBSActionInstrumentation.onClickEventExit();
            });
            binding.contentLayout.setOnClickListener(v -> {
                NBSActionInstrumentation.onClickEventEnter(v);
                // The exit call comes before the early return so every enter call is paired with
                // an exit call.
                if (firstRecord != null && firstRecord.isInvisible()) {
                    ToastUtils2.showCenterToast(R.string.what_you_looking_for_is_in_the_dark);
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                this.adapter.notifyUserClicked(firstRecord.getUser(), position);
                NBSActionInstrumentation.onClickEventExit();
            });
            binding.footerLayout.setOnClickListener(v -> {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (secondRecord == null || secondRecord.isInvisible()) {
                    ToastUtils2.showCenterToast(R.string.what_you_looking_for_is_in_the_dark);
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                this.adapter.notifyUserClicked(secondRecord.getUser(), position);
                NBSActionInstrumentation.onClickEventExit();
            });
            binding.pressedLayoutFirst.setOnClickListener(v -> {
                NBSActionInstrumentation.onClickEventEnter(v);
                checkAndLike(firstRecord);
                NBSActionInstrumentation.onClickEventExit();
            });
            binding.pressedLayoutSecond.setOnClickListener(v -> {
                NBSActionInstrumentation.onClickEventEnter(v);
                checkAndLike(secondRecord);
                NBSActionInstrumentation.onClickEventExit();
            });
        }

        /**
         * Same flow as RecordHolder.checkAndLike. The record comes in as a parameter and is
         * effectively final, so the async callback already sees the record that was tapped.
         */
        private void checkAndLike(MatchRecord record) {
            if (record == null || record.isInvisible()) {
                ToastUtils2.showCenterToast(R.string.what_you_looking_for_is_in_the_dark);
                return;
            }
            CrossUser user = record.getUser();
            if (user == null) {
                return;
            }

            // 判断是否解锁
            checkUnlocked(user, new ResultCallback2<Boolean>() {
                @Override
                public void onResult(Boolean result) {
                    if (adapter != null && result) {
                        adapter.notifyRecordLiked(record);
                    }
                }
                @Override
                public void onError(Throwable error) {
                    if (adapter == null) return;
                    adapter.notifyRecordRemoved(record);
                }
            });
        }

        @Override
        public void bind(MatchRecordList matchRecordList, int position) {
            this.matchItem = matchRecordList;
            this.firstRecord = matchRecordList.getFirstRecord();
            this.secondRecord = matchRecordList.getSecondRecord();
            // Both records are required. If either is missing, bind returns before any view
            // changes.
            if (this.firstRecord == null || this.secondRecord == null) return;

            this.position = position;
            Context context = itemView.getContext();

            String avatar = null, name = null, location = "----";
            long duration;
            long createTime;

            CrossUser firstUser = this.firstRecord.getUser();
            if (firstUser != null) {
                avatar = firstUser.getAvatar();
                name = firstUser.getFirstName();
                String city = firstUser.getCity();
                String state = firstUser.getRegion();
                String country = firstUser.getCountry();
                if (TextUtils.isEmpty(country)
                        || CurrentUserManager.getInstance().getCurrentUser() == null
                        || !country.equals(CurrentUserManager.getInstance().getCurrentUser().getCountry())) {
                    location = country;
                } else {
                    if ("United States".equals(country)) {
                        if (TextUtils.isEmpty(city) || TextUtils.isEmpty(state)) {
                            city = "";
                        } else {
                            city = city + ", " + state;
                        }
                    }
                    location = city;
                }
                if (TextUtils.isEmpty(location)) {
                    location = "----";
                }

                Drawable drawable;
                if ("M".equals(firstUser.getGender())) {
                    drawable = ResourceUtils.getDrawableById(R.drawable.ic_male);
                } else {
                    drawable = ResourceUtils.getDrawableById(R.drawable.ic_female);
                }
                if (drawable != null) {
                    binding.badgeImage.setImageDrawable(drawable);
                }
            }
            // 取更长的时间
            duration = this.firstRecord.getDuration();
            createTime = this.firstRecord.getCreateAt();
            // Shows the duration and start time of the longer record, and a tie keeps the first.
            // Example: durations 30 and 90 show 90 with the second record's createAt.
            if (duration < this.secondRecord.getDuration()) {
                duration = this.secondRecord.getDuration();
                createTime = this.secondRecord.getCreateAt();
            }

            binding.titleText.setText(location);
            // A duration of zero or less shows dashes instead of calling the formatter.
            if (duration > 0) {
                binding.footerTextSecond.setText(TimeUtils.formatTimeOrPlaceholder(duration));
            } else {
                binding.footerTextSecond.setText("----");
            }
            binding.footerTextFirst.setText(TimeUtils.formatMonthDayYearTime(createTime));
            ImageUtils.loadImage(context, binding.avatarImage, avatar, true);
            binding.subtitleText.setText(name);

            // These locals are reset before the second user so that a missing second user doesn't
            // inherit the first user's avatar, name or location.
            avatar = null;
            name = null;
            location = "----";
            CrossUser secondUser = this.secondRecord.getUser();
            if (secondUser != null) {
                avatar = secondUser.getAvatar();
                name = secondUser.getFirstName();

                String city = secondUser.getCity();
                String state = secondUser.getRegion();
                String country = secondUser.getCountry();
                if (TextUtils.isEmpty(country)
                        || CurrentUserManager.getInstance().getCurrentUser() == null
                        || !country.equals(CurrentUserManager.getInstance().getCurrentUser().getCountry())) {
                    location = country;
                } else {
                    if ("United States".equals(country)) {
                        if (TextUtils.isEmpty(city) || TextUtils.isEmpty(state)) {
                            city = "";
                        } else {
                            city = city + ", " + state;
                        }
                    }
                    location = city;
                }
                if (TextUtils.isEmpty(location)) {
                    location = "----";
                }

                Drawable drawable;
                if ("M".equals(secondUser.getGender())) {
                    drawable = ResourceUtils.getDrawableById(R.drawable.ic_male);
                } else {
                    drawable = ResourceUtils.getDrawableById(R.drawable.ic_female);
                }
                if (drawable != null) {
                    binding.markerImage.setImageDrawable(drawable);
                }
            }
            binding.labelFirst.setText(location);
            ImageUtils.loadImage(context, binding.photoImage, avatar, true);
            binding.labelSecond.setText(name);

            // The first blur uses contentLayout as the source and its own parent as the clip.
            // Because topCorners is false, all four corners of the blur view are rounded.
            if (this.firstRecord.isInvisible()
                    && CCApplication.getInstance().getCurrentActivity() != null
                    && CCApplication.getInstance().getCurrentActivity().getWindow() != null) {
                // 确保 BlurView 的父容器具有圆角
                MatchHistoryAdapter.applyBlurWithDrawable(
                    binding.blurViewFirst,
                    binding.contentLayout,
                    (View) binding.blurViewFirst.getParent(),
                    16f,
                    16f,
                    false,
                    new ColorDrawable(Color.parseColor("#17103E"))
                );
            } else {
                MatchHistoryAdapter.setBlurShown(binding.blurViewFirst, false);
            }

            // The two detail icons report their own records. They read the fields, so a rebind
            // changes their target.
            binding.iconFourth.setOnClickListener(v -> {
                NBSActionInstrumentation.onClickEventEnter(v);
                adapter.notifyRecordDetail(firstRecord);
                NBSActionInstrumentation.onClickEventExit();
            });

            // The second half is blurred on its own, with footerLayout as the source.
            if (this.secondRecord.isInvisible()
                    && CCApplication.getInstance().getCurrentActivity() != null
                    && CCApplication.getInstance().getCurrentActivity().getWindow() != null) {
                MatchHistoryAdapter.applyBlurWithDrawable(
                    binding.blurViewSecond,
                    binding.footerLayout,
                    (View) binding.blurViewSecond.getParent(),
                    16f,
                    16f,
                    false,
                    new ColorDrawable(Color.parseColor("#17103E"))
                );
            } else {
                MatchHistoryAdapter.setBlurShown(binding.blurViewSecond, false);
            }

            binding.iconFifth.setOnClickListener(v -> {
                NBSActionInstrumentation.onClickEventEnter(v);
                adapter.notifyRecordDetail(secondRecord);
                NBSActionInstrumentation.onClickEventExit();
            });
            // Each half is styled from its own user. A null second user leaves the second button
            // unchanged.
            MatchHistoryAdapter.updateLikeState(binding.pressedLayoutFirst, binding.iconSecond, firstUser);
            MatchHistoryAdapter.updateLikeState(binding.pressedLayoutSecond, binding.iconThird, secondUser);

        }
    }


    @Override
    public int getItemViewType(int position) {
        MatchRecordList item = getItem(position);
        if (item != null && item.isTwop()) {
            return 1;
        }else {
            return 0;
        }
    }

    /**
     * Clips the view to a rounded rectangle covering its full bounds, converting dp to px once.
     * While the view has no size the outline is left empty, and it is filled once the provider is
     * asked again after layout.
     */
    private static void applyRoundOutline(View v, float radiusDp) {
        if (v == null) return;
        final float radiusPx = DimenUtils.dpToPixelFloat(radiusDp);
        v.setClipToOutline(true);
        v.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int w = view.getWidth();
                int h = view.getHeight();
                if (w > 0 && h > 0) {
                    outline.setRoundRect(0, 0, w, h, radiusPx);
                    outline.setAlpha(1f);
                }
            }
        });
    }
    /**
     * Below API 30 this only turns clipping off and installs no provider. From API 30 up, the
     * path's radii are x/y pairs clockwise from top-left: zeros for top-left and top-right, r for
     * bottom-right and bottom-left. So only the bottom corners are rounded, whatever the name of
     * the caller's flag suggests.
     */
    private static void applyCornerOutline(View v, float radiusDp) {
        if (v == null) return;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // API < 30 给兜底策略
            v.setClipToOutline(false);
            return;
        }
        final float radiusPx = DimenUtils.dpToPixelFloat(radiusDp);
        v.setClipToOutline(true);
        v.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int w = view.getWidth();
                int h = view.getHeight();
                if (w <= 0 || h <= 0) return;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Path path = new Path();
                    float r = radiusPx;
                    float[] radii = new float[]{
                            0, 0, 0, 0,
                            r, r, r, r
                    };
                    path.addRoundRect(new RectF(0, 0, w, h), radii, Path.Direction.CW);
                    outline.setPath(path);
                } else {
                    outline.setRoundRect(0, 0, w, h, radiusPx);
                }
                outline.setAlpha(1f);
            }
        });
    }

    /**
     * Package-level entry point for the holders. It only forwards to applyRoundOutline.
     */
    static void applyRoundOutlineCompat(View v, float radiusDp) {
        applyRoundOutline(v, radiusDp);
    }

    /**
     * API 31 and up blur with RenderEffectBlur. Older versions use RenderScriptBlur,
     * which needs the context.
     */
    private static BlurAlgorithm createBlurAlgorithm(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new RenderEffectBlur();
        }
        return new RenderScriptBlur(context);
    }

    /**
     * Outlines the clip and blur views, attaches the BlurView to rootView as its blur source with
     * an 8-radius blur, the shared overlay tint and the frame-clear drawable, and then makes it
     * visible. The outlines are applied again and invalidated in runnables posted to both views,
     * so they are recomputed once layout has given the views a size.
     */
    private static void applyBlur(
        BlurView blurView,
        ViewGroup rootView,
        View clipView,
        float cornerDp,
        float blurCornerDp,
        boolean topCorners,
        ColorDrawable frameClearDrawable
    ) {
        applyRoundOutline(clipView, cornerDp);
        applyOutline(blurView, blurCornerDp, topCorners);

        blurView
            .setupWith(rootView, createBlurAlgorithm(blurView.getContext()))
            .setFrameClearDrawable(frameClearDrawable)
            .setOverlayColor(overlayColor)
            .setBlurRadius(8f)
            .setBlurAutoUpdate(true);

        setBlurEnabled(blurView, true);
        final Runnable refreshOutline = () -> {
            applyRoundOutline(clipView, cornerDp);
            applyOutline(blurView, blurCornerDp, topCorners);
            clipView.invalidateOutline();
            blurView.invalidateOutline();
        };
        blurView.post(refreshOutline);
        clipView.post(refreshOutline);
    }

    /**
     * With topCorners true the target goes to applyCornerOutline (square top and rounded bottom
     * from API 30, unclipped below). With false all four corners are rounded. A null target does
     * nothing.
     */
    private static void applyOutline(View target, float cornerDp, boolean topCorners) {
        if (target == null) {
            return;
        }
        if (topCorners) {
            applyCornerOutline(target, cornerDp);
        } else {
            applyRoundOutline(target, cornerDp);
        }
    }

    /**
     * Keeps the blur flag and the visibility in step. Disabled means GONE, so the hidden blur
     * takes no layout space.
     */
    private static void setBlurEnabled(BlurView blurView, boolean enabled) {
        if (blurView == null) {
            return;
        }
        blurView.setBlurEnabled(enabled);
        blurView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Uses the selected background and image when checkUnlocked answers true, and the unselected
     * pair on error. Any null argument skips the call. The callback writes to the views it was
     * given whenever the lookup finishes.
     */
    static void updateLikeState(
        PressedFrameLayout panel,
        ImageView like,
        CrossUser user
    ) {
        if (panel == null || like == null || user == null) {
            return;
        }
        checkUnlocked(user, new ResultCallback2<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                panel.setBackgroundResource(result
                    ? R.drawable.match_history_like_background_selected
                    : R.drawable.match_history_like_background_unselected);
                like.setImageResource(result
                    ? R.drawable.match_history_like_image_selected
                    : R.drawable.match_history_like_image_unselected);
            }

            @Override
            public void onError(Throwable error) {
                like.setImageResource(R.drawable.match_history_like_image_unselected);
                panel.setBackgroundResource(R.drawable.match_history_like_background_unselected);
            }
        });
    }

    /**
     * Package-level wrapper for the holders. Showing also makes the view visible, and hiding sets
     * it to GONE.
     */
    static void setBlurShown(BlurView blurView, boolean shown) {
        setBlurEnabled(blurView, shown);
    }

    /**
     * Package-level wrapper so the holders can reach the private blur setup. It adds nothing.
     */
    static void applyBlurWithDrawable(
        BlurView blurView,
        ViewGroup rootView,
        View clipView,
        float cornerDp,
        float blurCornerDp,
        boolean topCorners,
        ColorDrawable frameClearDrawable
    ) {
        applyBlur(blurView, rootView, clipView, cornerDp, blurCornerDp, topCorners, frameClearDrawable);
    }

    /**
     * A user whose like status counts as multi-like is unlocked at once, on the caller's thread.
     * Otherwise it looks up a conversation by the user's union uid: an existing conversation gives
     * true, while none or a failed lookup gives onError with a "need unlock" exception. So callers
     * only ever see true or an error. A null user or callback returns without calling back.
     */
    static void checkUnlocked(CrossUser user, ResultCallback2<Boolean> callback) {
        if (user == null || callback == null) {
            return;
        }
        if (LikeState.isMultiLike(user.getLikeStatus())) {
            callback.onResult(true);
            return;
        }
        ConversationService.getInstance().getOrFetchConversationByUid((int) user.getUnionUid(), new ResultCallback2<Conversation>() {
            @Override
            public void onResult(Conversation conversation) {
                if (callback == null) return;
                if (conversation != null) {
                    callback.onResult(true);
                } else {
                    callback.onError(new Exception("need unlock"));
                }
            }
            @Override
            public void onError(Throwable error) {
                if (callback == null) return;
                callback.onError(new Exception("need unlock"));
            }
        });
    }

    /**
     * Replaces any earlier listener. Passing null silences every event.
     */
    public void setListener(MatchHistoryListener listener) {
        this.listener = listener;
    }

    /**
     * Each notify method forwards to the listener only when one is set.
     */
    void notifyRecordLiked(MatchRecord record) {
        if (listener != null) {
            listener.onRecordLiked(record);
        }
    }

    void notifyItemClicked(MatchRecordList item, int position) {
        if (listener != null) {
            listener.onItemClicked(item, position);
        }
    }

    void notifyUserClicked(CrossUser user, int position) {
        if (listener != null) {
            listener.onUserClicked(user, position);
        }
    }

    void notifyRecordRemoved(MatchRecord record) {
        if (listener != null) {
            listener.onRecordRemoved(record);
        }
    }

    void notifyRecordDetail(MatchRecord record) {
        if (listener != null) {
            listener.onRecordDetail(record);
        }
    }
}
