/*
 * Presents a full-screen free-trial subscription offer, records when and how often it was shown
 * for the current user, and starts a purchase of the trial product when the user accepts.
 * onViewCreated binds the views, then stores a show timestamp and an incremented show count in
 * SharedPrefs. It then loads products asynchronously, keeps the first one flagged isVipFreeTrail
 * in the product field, and starts a pulse animation on the subscribe button. onSubscribeBtnClick
 * needs that product to have loaded, and onDestroy cancels the animation. The close button
 * notifies an optional OnCloseListener before dismissing.
 */
package cool.monkey.android.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import android.util.SparseArray;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.data.billing.BillingProduct;
import cool.monkey.android.mvp.video.view.ViewAnimator;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.CollectionUtils2;
import cool.monkey.android.util.SharedPrefs;
import cool.monkey.android.util.ResourceUtils;

import cool.monkey.android.base.AppManager;
import cool.monkey.android.base.ResultCallback2;

import analytics.EventTracker;

import java.util.ArrayList;

import cool.monkey.android.helper.CurrentUserManager;

import cool.monkey.android.service.BillingManager;

public class FreeTrailSubDialog extends BaseFragmentDialog {
    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;

    @BindView(R.id.tv_sub_des)
    TextView tvSubDes;

    @BindView(R.id.tv_commit_bit)
    TextView tvSub;
    /**
     * Kept so onDestroy can cancel the pulse started in onViewCreated.
     */
    private ObjectAnimator animator;
    /**
     * Stays null until the product callback finds a free-trial item; until then, subscribe clicks
     * only record the tracking event.
     */
    private BillingProduct product;
    private ViewAnimator animHelper;
    /**
     * Optional callback that the close button runs before dismissing; it may be left null.
     */
    OnCloseListener listener;

    public interface OnCloseListener {
        void onClose();
    }

    public void setListener(OnCloseListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_free_trail_sub;
    }

    @OnClick(R.id.iv_cancel)
    public void onCanCelBtnClick() {
        // ClickGuard rejects a rapid second tap, so the close event is tracked and the listener
        // notified once per tap burst.
        if (ClickGuard.isDoubleClick()) {
            return;
        }
        EventTracker.of("POPUP_FREE_TRIAL_SHOW")
                .put("action", "Close")
                .trackAll();

        if (this.listener != null) {
            this.listener.onClose();
        }

        dismissInternal();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the pulse, and clearing both references drops the animator and its
        // helper along with the dialog.
        if (animator != null) {
            animator.cancel();
            animator = null;
            animHelper = null;
        }

    }

    @OnClick(R.id.tv_commit_bit)
    public void onSubscribeBtnClick() {
        if (ClickGuard.isDoubleClick()) {
            return;
        }

        // The Join event is recorded even when the product has not loaded and no purchase follows.
        EventTracker.of("POPUP_FREE_TRIAL_SHOW")
                .put("action", "Join")
                .trackAll();


        if (product == null) {
            return;
        }
        // Starts the purchase of the chosen product from the host activity, tagged with the
        // "free_trail" and "whole_store" strings.
        BillingManager.getInstance().queryAndPurchase(true, getActivity(), product, "free_trail", "whole_store",
                new ResultCallback2<BillingProduct>() {
                    @Override
                    public void onResult(BillingProduct result) {

                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                }
        );

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before the tvPrice and tvSubDes calls below.
        ButterKnife.bind(this, view);
        setDismissOnTouch(false);
        updateWindowFlags(true);
        // The keys are suffixed with the user id, so each account keeps its own last-shown time
        // and count; the time comes from AppManager's server clock rather than the device clock.
        SharedPrefs.getInstance().putLong("LAST_SHOW_FREE_TRAIL_" + CurrentUserManager.getInstance().getUserId(),
                AppManager.getInstance().getServerTimeMillis());

        // Reads the stored count and writes it back plus one; for example, a stored 2 becomes 3.
        int showTimes = SharedPrefs.getInstance().getInt("SHOW_FREE_TRAIL_TIMES_" + CurrentUserManager.getInstance().getUserId());
        SharedPrefs.getInstance()
                .putInt("SHOW_FREE_TRAIL_TIMES_" + CurrentUserManager.getInstance().getUserId(), ++showTimes);

        // Paint.setFlags replaces every existing flag, so anti-aliasing is set together with
        // strike-through to keep the text smooth.
        TextPaint paint = tvPrice.getPaint();
        if (paint != null) {
            paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        // The free_trail string fills both placeholders of the instruction text.
        tvSubDes.setText(ResourceUtils.getFormattedString(R.string.page_subscription_3_instruction, ResourceUtils.getStringById(R.string.free_trail),
                ResourceUtils.getStringById(R.string.free_trail)));
        BillingManager.getInstance().getProducts2(true, new ResultCallback2<SparseArray<ArrayList<BillingProduct>>>() {

            @Override
            public void onResult(SparseArray<ArrayList<BillingProduct>> products) {
                // Only the list under key 10 is searched; this is the same value passed as the
                // last argument to getProducts2.
                ArrayList<BillingProduct> result = products.get(10);
                if (CollectionUtils2.isEmpty(result) || tvPrice == null) {
                    return;
                }
                // Takes the first product flagged as a VIP free trial; later matches are ignored.
                for (BillingProduct bananaProduct : result) {
                    if (bananaProduct.isVipFreeTrail()) {
                        product = bananaProduct;
                        break;
                    }
                }

                // With no free-trial product, the price texts keep their layout defaults and
                // subscribing does nothing.
                if (product == null) {
                    return;
                }
                // The struck-through price and the subtitle show the same product price through
                // different format strings.
                tvPrice.setText(ResourceUtils.getFormattedString(R.string.free_trail_sub_price, product.getPrice()));
                tvSubTitle.setText(ResourceUtils.getFormattedString(R.string.home_unlock_likes_total_price, product.getPrice()));
            }

            @Override
            public void onError(Throwable t) {

            }
        }, 10);
        // The returned animator is stored so onDestroy can cancel it.
        animHelper = new ViewAnimator();
        animator = animHelper.startPulseRepeat(tvSub, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }
        }, -1, 1000);

    }

    @Override
    protected int getThemeResId() {
        return R.style.FullScreenDialogStyle_Transparent;
    }
}
