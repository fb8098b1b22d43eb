/*
 * Drives the swipe gestures on the card grid. getMovementFlags decides which cards may move and
 * records the touched card. onChildDraw tilts the card and fades in a like or dislike overlay
 * while the finger moves. onSwiped sends the like or dislike request and removes the card. The
 * fields position, user and userId are shared between these calls and read later by LikeCallback,
 * while clearView and the activity's reset animation undo the drawing effects once the gesture
 * ends.
 */
package cool.monkey.android.mvp.wholikeyou;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;

import cool.monkey.android.R;
import cool.monkey.android.data.IUser;
import cool.monkey.android.data.response.LikeUserInfo;
import cool.monkey.android.stats.StatsTracker;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.ResourceUtils;

class SwipeCallback extends ItemTouchHelper.Callback {
    /**
     * The card last pressed, kept so the release animation in onSelectedChanged can run on it when
     * the helper reports a null holder.
     */
    private RecyclerView.ViewHolder selectedHolder;
    final WhoLikeYouActivity activity;
    private int position = 0;
    /**
     * Read by LikeCallback when its reply arrives, so it holds the card most recently passed
     * through getMovementFlags or onSwiped.
     */
    IUser user;
    private int userId = 0;


    SwipeCallback(WhoLikeYouActivity activity) {
        this.activity = activity;
    }

    /**
     * The distance at which a swipe counts. With the default threshold of 0.5 and a list 1000 px
     * wide, it is 500 px.
     */
    private float getSwipeDistance(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return recyclerView.getWidth() * getSwipeThreshold(viewHolder);
    }

    /**
     * Runs when the gesture ends. Without it, the rotation and overlay set by onChildDraw would
     * stay on a view that RecyclerView reuses for other cards.
     */
    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        // 1. 获取 item 的 root view
        View itemView = viewHolder.itemView;

        // 2. 隐藏 overlay 和图标
        View overlay = itemView.findViewById(R.id.v_card_overlay);
        View likeIcon = itemView.findViewById(R.id.iv_swipe_like);
        View dislikeIcon = itemView.findViewById(R.id.iv_swipe_dislike);

        likeIcon.setVisibility(View.GONE);
        dislikeIcon.setVisibility(View.GONE);
        overlay.setAlpha(0f);
        // 3. 恢复旋转
        itemView.setRotation(0f);
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Returning 0 disables both drag and swipe for this holder.
        if (viewHolder == null || activity.adapter == null) return 0;
        int adapterPosition = viewHolder.getAdapterPosition();
        position = viewHolder.getAdapterPosition();
        if (adapterPosition >= activity.adapter.getItemCount() || adapterPosition < 0) {
            return 0;
        }
        LikeUserInfo item = activity.adapter.getItem(adapterPosition);
        if (item == null) {
            return 0;
        }
        // Records the pressed card in the shared fields before any swipe happens, so they are set
        // even for the header row that is blocked below.
        user = activity.adapter.getItem(position).getUserInfo();
        userId = activity.adapter.getItem(position).getUserId();
        // 有头部时，第一项禁止滑动
        if (activity.smartAdapter.hasHeader() && position == 0) {
            return ItemTouchHelper.Callback.makeMovementFlags(0, 0);
        }
        // Drag flags are 0 and all four swipe directions are allowed. onSwiped sends requests only
        // for LEFT and RIGHT, but for a VIP user UP and DOWN still remove the card.
        return ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView,
                            @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View itemView = viewHolder.itemView;
        // Effects run only while the finger is down. After release, the helper animates the card
        // away or back without changing the rotation, and clearView resets it.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && isCurrentlyActive) {
            // 1. 计算旋转角度：卡片轻微倾斜，最大±15度
            float rotationFactor = 15f;
            float totalDragDistance = getSwipeDistance(recyclerView, viewHolder)
                    ;
            // Example: with a 500 px swipe distance, dX 250 gives progress 0.5 and a 7.5 degree
            // tilt; dX 800 is capped at 1 for 15 degrees.
            float progress = dX / totalDragDistance;
            // 限制最大值
            if (progress > 1f) progress = 1f;
            if (progress < -1f) progress = -1f;
            float rotation = progress * rotationFactor;
            itemView.setRotation(rotation);


            View overlayView = itemView.findViewById(R.id.v_card_overlay);
            View overlayOutsideStroke = itemView.findViewById(R.id.v_card_overlay_stroke);
            View iv_swipe_like = itemView.findViewById(R.id.iv_swipe_like);
            View iv_swipe_dislike = itemView.findViewById(R.id.iv_swipe_dislike);
            // 计算滑动进度
            float swipeProgress = dX / ScreenUtils.getScreenWidth();
            LogUtils.i("dX===" + dX + ",dY===" + dY);
            // At dX 0 neither branch runs, so the icons keep their state from the previous frame.
            if (dX < 0) {
                // 向左滑动 - dislike
                overlayOutsideStroke.setBackground(ResourceUtils.getDrawableById(R.drawable.bg_card_swipe_dislike));
                iv_swipe_like.setVisibility(View.GONE);
                iv_swipe_dislike.setVisibility(View.VISIBLE);
                // 设置透明度
                float alpha = Math.min(1f, -swipeProgress * 3);
                overlayView.setAlpha(Math.min(1f, alpha));
                // 设置大小（从1.0缩放到2.3）
                final float scaleFactor = 1f + 1.3f * alpha;
                iv_swipe_dislike.setScaleX(scaleFactor);
                iv_swipe_dislike.setScaleY(scaleFactor);
            } else if (dX > 0) {
                // 向右滑动 - like
                overlayOutsideStroke.setBackground(ResourceUtils.getDrawableById(R.drawable.bg_card_swipe_like));
                iv_swipe_like.setVisibility(View.VISIBLE);
                iv_swipe_dislike.setVisibility(View.GONE);
                // 设置透明度
                float alpha = Math.min(1f, swipeProgress * 3);
                overlayView.setAlpha(Math.min(1f, alpha));
                // 设置大小（从1.0缩放到2.3）
                final float scaleFactor = 1f + 1.3f * alpha;
                iv_swipe_like.setScaleX(scaleFactor);
                iv_swipe_like.setScaleY(scaleFactor);

            }
        }
        // The base class applies the dX and dY translation that moves the card with the finger.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // The press and release animations run only while isVip is false.
        if (activity.isVip) return;

        try {
            if (viewHolder != null) {
                // 按下动画
                selectedHolder = viewHolder;
                activity.animateSwipeStart(viewHolder.itemView);

            } else {
                // 抬起动画 + 清理效果
                if (selectedHolder != null) {
                    activity.animateSwipeReset(selectedHolder.itemView);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // Direction 0 does nothing. The card removed is the one in viewHolder; position, user and
        // userId are recorded again from it here.
        viewHolder.itemView.setOnTouchListener(null);
        // Direction 0 ends the method here, after the touch listener has already been cleared.
        if (direction == 0) return;
        int adapterPosition = viewHolder.getAdapterPosition();
        if (adapterPosition >= activity.adapter.getItemCount() || adapterPosition < 0) {
            return;
        }
        LikeUserInfo item = activity.adapter.getItem(adapterPosition);
        if (item == null) {
            return;
        }
        position = adapterPosition;
        user = item.getUserInfo();
        userId = item.getUserId();
        // A VIP swipe sends its request and removes the card at once, without waiting for the
        // reply.
        if (activity.isVip) {
            // LEFT sends unlikeCard and RIGHT sends likeCard, both with the whoLikeYou source. The
            // stats event is skipped when the card has no user info, but the request is still
            // sent.
            if (direction == ItemTouchHelper.LEFT) {
                if (user != null) {
                    StatsTracker.trackCardAction("dislike", user, 0, "pageswipe");
                }
                //dislike
                ApiEndpointClient.getApiService().unlikeCard(userId, "whoLikeYou").enqueue(new UnlikeCallback(this));
            } else if (direction == ItemTouchHelper.RIGHT) {
                if (user != null) {
                    StatsTracker.trackCardAction("like", user, 0, "pageswipe");
                }
                //like
                ApiEndpointClient.getApiService().likeCard(userId, "whoLikeYou").enqueue(new LikeCallback(this));

            }
            // 2. 从 adapter 中移除数据源
            activity.adapter.removeAt(position);
            // 3. 通知 RecyclerView 重新布局后续 item
            activity.adapter.notifyItemRemoved(position);

            // Rebinds every row from the removed index to the end so shifted rows redraw. With 8
            // items left after removing index 3, rows 3 to 7 are rebound.
            activity.adapter.notifyItemRangeChanged(position, activity.adapter.getItemCount() - position);

            // Shows the empty layout when the removed card was the last one.
            activity.updateEmptyState();

        } else {
            // 非会员：重新绑定，让卡片回到原位
            activity.adapter.notifyItemChanged(position);
            // The card stays in the list, and the subscription page opens with the who_likes_you
            // source.
            ActivityNavigator.openSubscribe(activity, "who_likes_you");
        }
    }
}
