/*
 * Binds the super-like screen's views into GetSuperLikesActivity fields. Clicks on six views go to
 * handlers: close, share to Snapchat, share to Facebook, claim, VIP and exchange. Display-only
 * views, such as the count, progress images and remaining-balance texts, are stored but get no
 * listener. The binder keeps one reference per clickable view so unbind can detach all six
 * listeners after the activity's fields are nulled. A second unbind throws.
 */
package cool.monkey.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cool.monkey.android.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GetSuperLikesActivity_ViewBinding implements Unbinder {
    private GetSuperLikesActivity activity;
    /**
     * Six clickable-view references. exchangeView has no matching activity field, so it is the
     * only reference to that view outside the view tree.
     */
    private View closeView;
    private View shareToSnapchatView;
    private View shareToFacebookView;
    private View claimView;
    private View monkeyVipView;
    private View exchangeView;

    /**
     * The layout must contain every id used here with a matching widget class. Otherwise
     * findRequiredView or castView throws and binding stops at that point.
     */
    @UiThread
    public GetSuperLikesActivity_ViewBinding(final GetSuperLikesActivity activity, View view) {
        this.activity = activity;
        activity.mSuperLikeCountView = Utils.findRequiredViewAsType(view, 2131364303, "field 'mSuperLikeCountView'", TextView.class);
        // This id comes from the R class of cool.monkey.android rather than the
        // activity's own package, so the layout must use that same id for the close button.
        View closeButton = Utils.findRequiredView(view, R.id.iv_close, "field 'mCloseView' and method 'onCloseClicked'");
        activity.mCloseView = Utils.castView(closeButton, R.id.iv_close, "field 'mCloseView'", ImageView.class);
        this.closeView = closeButton;
        closeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onCloseClicked takes no argument; the other handlers on this screen receive the
                // clicked view.
                activity.onCloseClicked();
            }
        });
        // The three progress images are bound for display only and get no listeners.
        activity.mProgress01View = Utils.findRequiredViewAsType(view, 2131362687, "field 'mProgress01View'", ImageView.class);
        activity.mProgress02View = Utils.findRequiredViewAsType(view, 2131362688, "field 'mProgress02View'", ImageView.class);
        activity.mProgress03View = Utils.findRequiredViewAsType(view, 2131362689, "field 'mProgress03View'", ImageView.class);
        // Both share rows must be LinearLayouts, or castView throws.
        View snapchatLayout = Utils.findRequiredView(view, 2131362998, "field 'mShareToSnapchatView' and method 'onShareToSnapchatClicked'");
        activity.mShareToSnapchatView = Utils.castView(snapchatLayout, 2131362998, "field 'mShareToSnapchatView'", LinearLayout.class);
        this.shareToSnapchatView = snapchatLayout;
        snapchatLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onShareToSnapchatClicked(v);
            }
        });
        // ivSnapChat is display-only and separate from the Snapchat share row, which handles the
        // click.
        activity.ivSnapChat = Utils.findRequiredViewAsType(view, 2131362720, "field 'ivSnapChat'", ImageView.class);
        View facebookLayout = Utils.findRequiredView(view, 2131362997, "field 'mShareToFacebookView' and method 'onShareToFBClicked'");
        activity.mShareToFacebookView = Utils.castView(facebookLayout, 2131362997, "field 'mShareToFacebookView'", LinearLayout.class);
        this.shareToFacebookView = facebookLayout;
        facebookLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onShareToFBClicked(v);
            }
        });
        View claimLayout = Utils.findRequiredView(view, 2131362834, "field 'mClaimView' and method 'onClaimClicked'");
        activity.mClaimView = Utils.castView(claimLayout, 2131362834, "field 'mClaimView'", LinearLayout.class);
        this.claimView = claimLayout;
        claimLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClaimClicked(v);
            }
        });
        activity.mShareTitleView = Utils.findRequiredViewAsType(view, 2131364281, "field 'mShareTitleView'", TextView.class);
        activity.mGrowthView = Utils.findRequiredViewAsType(view, 2131364063, "field 'mGrowthView'", TextView.class);
        // The VIP target is a TextView, so tvMonkeyVip both shows text and takes the click that
        // calls toBeMonkeyVIP.
        View monkeyVipText = Utils.findRequiredView(view, 2131364125, "field 'tvMonkeyVip' and method 'toBeMonkeyVIP'");
        activity.tvMonkeyVip = Utils.castView(monkeyVipText, 2131364125, "field 'tvMonkeyVip'", TextView.class);
        this.monkeyVipView = monkeyVipText;
        monkeyVipText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.toBeMonkeyVIP(v);
            }
        });
        activity.llMonkeyPlus = Utils.findRequiredViewAsType(view, 2131362930, "field 'llMonkeyPlus'", LinearLayout.class);
        activity.llMonkeyPlusU = Utils.findRequiredViewAsType(view, 2131362931, "field 'llMonkeyPlusU'", LinearLayout.class);
        activity.tvCoinLeft = Utils.findRequiredViewAsType(view, 2131363962, "field 'tvCoinLeft'", TextView.class);
        activity.tvPlusLeft = Utils.findRequiredViewAsType(view, 2131364189, "field 'tvPlusLeft'", TextView.class);
        activity.tvPlusLeftU = Utils.findRequiredViewAsType(view, 2131364190, "field 'tvPlusLeftU'", TextView.class);
        // No class is given, so llSuperLikeCoin is stored as a plain View and no cast check
        // applies to it.
        activity.llSuperLikeCoin = Utils.findRequiredView(view, 2131363015, "field 'llSuperLikeCoin'");
        // The description names only the method because the exchange view is never stored on the
        // activity.
        View exchangeButton = Utils.findRequiredView(view, 2131364302, "method 'toExchange'");
        this.exchangeView = exchangeButton;
        exchangeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.toExchange(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GetSuperLikesActivity getSuperLikesActivity = this.activity;
        if (getSuperLikesActivity != null) {
            // Nulling activity before clearing anything marks the binding as spent, so a repeat
            // call reaches the throw.
            this.activity = null;
            getSuperLikesActivity.mSuperLikeCountView = null;
            getSuperLikesActivity.mCloseView = null;
            getSuperLikesActivity.mProgress01View = null;
            getSuperLikesActivity.mProgress02View = null;
            getSuperLikesActivity.mProgress03View = null;
            getSuperLikesActivity.mShareToSnapchatView = null;
            getSuperLikesActivity.ivSnapChat = null;
            getSuperLikesActivity.mShareToFacebookView = null;
            getSuperLikesActivity.mClaimView = null;
            getSuperLikesActivity.mShareTitleView = null;
            getSuperLikesActivity.mGrowthView = null;
            getSuperLikesActivity.tvMonkeyVip = null;
            getSuperLikesActivity.llMonkeyPlus = null;
            getSuperLikesActivity.llMonkeyPlusU = null;
            getSuperLikesActivity.tvCoinLeft = null;
            getSuperLikesActivity.tvPlusLeft = null;
            getSuperLikesActivity.tvPlusLeftU = null;
            getSuperLikesActivity.llSuperLikeCoin = null;
            // Listeners come off in the order they were attached, close through exchange. The six
            // removals match the six view fields declared above.
            this.closeView.setOnClickListener(null);
            this.closeView = null;
            this.shareToSnapchatView.setOnClickListener(null);
            this.shareToSnapchatView = null;
            this.shareToFacebookView.setOnClickListener(null);
            this.shareToFacebookView = null;
            this.claimView.setOnClickListener(null);
            this.claimView = null;
            this.monkeyVipView.setOnClickListener(null);
            this.monkeyVipView = null;
            this.exchangeView.setOnClickListener(null);
            this.exchangeView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
