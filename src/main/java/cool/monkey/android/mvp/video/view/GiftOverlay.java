/*
 * Shows incoming gifts as a short vertical stack inside a scroll view with a fading top edge. Each
 * gift view is inflated in showGift, animated in and given a removal task that fires after 15
 * seconds. The task is stored in the view's tag so that eviction, clearAll, taps and swipes can
 * cancel it through the shared Handler. Timeout and swipe slide the view out the top and end in
 * GiftExitListener, which calls onClose. A tap slides it out to the left and ends in
 * GiftRemoveListener, which reports nothing.
 */
package cool.monkey.android.mvp.video.view;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.CCApplication;
import cool.monkey.android.databinding.ViewRoomReceiveAskGiftBinding;
import cool.monkey.android.module.sendGift.data.Gift;
import cool.monkey.android.util.DisplayUtil;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.ViewClickUtils;
import cool.monkey.android.util.ViewUtils;

import java.util.ArrayList;

@NBSInstrumented
public class GiftOverlay {
    private ViewGroup container;
    private ViewRoomReceiveAskGiftBinding binding;
    /**
     * Runs every gift's delayed removal task; tasks can only be cancelled through this same
     * Handler.
     */
    private Handler handler;

    /**
     * The exit listeners remove finished views from this list.
     */
    private final ArrayList<View> giftViews = new ArrayList<>();
    private final RequestOptions imageOptions = new RequestOptions().centerCrop().dontAnimate();

    public GiftOverlay(ViewGroup container) {
        this.container = container;
        binding = ViewRoomReceiveAskGiftBinding.bind(container);
        // new Handler() binds to the constructing thread's Looper, so the overlay must be created
        // on a thread that has one, such as the UI thread.
        handler = new Handler();
        init();
    }

    /**
     * Package-level accessors let the separate animation listener classes reach this overlay's
     * private state.
     */
    static ArrayList<View> getGiftViews(GiftOverlay overlay) {
        return overlay.giftViews;
    }

    static Handler getHandler(GiftOverlay overlay) {
        return overlay.handler;
    }

    static ViewRoomReceiveAskGiftBinding getBinding(GiftOverlay overlay) {
        return overlay.binding;
    }

    private void init() {
    }

    /**
     * Stops each child's animation and cancels its pending auto-removal before the layout is
     * emptied, so no timer later fires removeGiftView on a detached view.
     */
    public void clearAll() {
        int count = binding.linearLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            binding.linearLayout.getChildAt(i).clearAnimation();
            Object tag = binding.linearLayout.getChildAt(i).getTag();
            if (tag instanceof Runnable) {
                handler.removeCallbacks((Runnable) tag);
            }
        }
        handler.post(() -> binding.linearLayout.removeAllViews());
    }

    public void onDestroy() {
    }

    /**
     * Tap path: slides the view out to the left; GiftRemoveListener then removes it without
     * calling onClose. A view that is already animating is left alone, so repeated taps do not
     * restart the exit.
     */
    public void dismissView(final View view) {
        if (binding.linearLayout == null) {
            return;
        }
        if (ViewClickUtils.isAnimating(view)) {
            return;
        }
        view.clearAnimation();

        Animation exitAnim = AnimationUtils.loadAnimation(CCApplication.getInstance(), R.anim.teenpatti_game_gift_item_out_from_left);
        exitAnim.setAnimationListener(new GiftRemoveListener(this, view));
        view.startAnimation(exitAnim);
    }

    /**
     * Timeout and swipe path. The pending task is cancelled before the animation checks, so even
     * when the exit is skipped the timer no longer fires. The tag is cast unchecked, so it must
     * hold only a Runnable or null.
     */
    public void removeGiftView(final View view, GiftListener listener) {
        if (view.getTag() != null) {
            handler.removeCallbacks((Runnable) view.getTag());
            view.setTag(null);
        }

        if (binding.linearLayout == null) {
            return;
        }
        if (ViewClickUtils.isAnimating(view)) {
            return;
        }

        view.clearAnimation();

        Animation exitAnim = AnimationUtils.loadAnimation(CCApplication.getInstance(), R.anim.teenpatti_game_gift_out_from_top);
        view.startAnimation(exitAnim);
        // Setting the listener just after startAnimation still catches the end, because the
        // animation only advances on later frames.
        exitAnim.setAnimationListener(new GiftExitListener(this, view, listener));
    }

    public void showGift(Gift gift, GiftListener listener) {
        // A null gift or container shows nothing and the listener is never called.
        if (gift == null || container == null) {
            return;
        }

        final ViewGroup giftView = (ViewGroup) LayoutInflater.from(container.getContext()).inflate(R.layout.view_room_gift, container, false);
        ImageView imgGift = giftView.findViewById(R.id.img_gift);
        Glide.with(CCApplication.getInstance()).load(gift.getIcon()).apply(imageOptions).into(imgGift);
        TextView txtPrice = giftView.findViewById(R.id.txt_price);
        txtPrice.setText(String.valueOf(gift.getNowPrice()));

        // At most three gifts are shown; the oldest one makes room for the new one
        if (binding.linearLayout.getChildCount() == 3) {
            // The evicted view's timer is cancelled so it cannot later fire on a view that is no
            // longer attached; eviction plays no animation and calls no listener.
            Object oldTag = binding.linearLayout.getChildAt(0).getTag();
            if (oldTag instanceof Runnable) {
                handler.removeCallbacks((Runnable) oldTag);
            }
            binding.linearLayout.removeViewAt(0);
        }
        binding.linearLayout.addView(giftView);

        // Only a full stack of three fades its top 40 dp, so the oldest gift blends out; with
        // fewer gifts there is no fade.
        if (binding.linearLayout.getChildCount() == 3) {
            binding.fadingEdgeLayout.setFadingEdges(true, false, false, false);
            binding.fadingEdgeLayout.setFadingLengths(DimenUtils.dpToPixel(40), 0, 0, 0);
        } else {
            binding.fadingEdgeLayout.setFadingEdges(false, false, false, false);
            binding.fadingEdgeLayout.setFadingLengths(0, 0, 0, 0);
        }

        // Posted so the scroll runs after the new child has been laid out and the bottom includes
        // it.
        binding.scrollView.post(new Runnable() {

            @Override
            public void run() {
                binding.scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
        Animation enterAnim = AnimationUtils.loadAnimation(CCApplication.getInstance(), R.anim.room_in_from_top);
        giftView.startAnimation(enterAnim);

        // Runs after 15000 ms, which is 15 seconds. It goes through removeGiftView, so it ends in
        // onClose like a swipe.
        final Runnable removeTask = () -> {
            removeGiftView(giftView, listener);
        };

        // The tag is how clearAll, eviction and removeGiftView find this task to cancel it.
        giftView.setTag(removeTask);

        handler.postDelayed(removeTask, 15000);
        // The listener is called here without a null check, so tapping requires a non-null
        // listener.
        giftView.setOnClickListener(v -> {
            handler.removeCallbacks(removeTask);
            giftView.setTag(null);
            dismissView(giftView);
            listener.onGiftClick();
        });

        // Swiping left by more than a third of the reference size closes the gift
        giftView.setOnTouchListener(new View.OnTouchListener() {
            private float startX = 0;
            private boolean isMove = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        isMove = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The distance is positive only when the finger moves left. With a 1080 px
                        // wide screen the threshold is 360 px. Once it is crossed, isMove stays
                        // true until the next ACTION_DOWN.
                        float distance = startX - event.getX();
                        float minSpeed = DisplayUtil.getScreenWidth() / 3f;
                        if (distance > minSpeed) {
                            isMove = true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Only a completed long left swipe closes the gift; the timer is cancelled
                        // first so it cannot fire again.
                        if (isMove) {
                            handler.removeCallbacks(removeTask);
                            giftView.setTag(null);
                            removeGiftView(giftView, listener);
                        }
                        startX = 0;
                    default:
                        break;
                }
                // Returning false until the threshold is crossed lets the view's own click
                // handling see the events. Once crossed, the events, including ACTION_UP, are
                // consumed so a swipe is not also taken as a tap.
                return isMove;
            }
        });
    }

    /**
     * onGiftClick fires on a tap. onClose fires after the top exit animation from a timeout or a
     * swipe.
     */
    public interface GiftListener {
        void onGiftClick();

        void onClose();
    }
}
