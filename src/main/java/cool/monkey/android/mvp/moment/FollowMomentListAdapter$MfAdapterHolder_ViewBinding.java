/*
 * Binds the Lottie view of an MfAdapterHolder by resource id, and clears it again in unbind.
 * Calling unbind twice throws.
 */
package cool.monkey.android.mvp.moment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;

import butterknife.internal.Utils;

public final class FollowMomentListAdapter$MfAdapterHolder_ViewBinding implements Unbinder {
    private FollowMomentListAdapter.MfAdapterHolder target;

    @UiThread
    public FollowMomentListAdapter$MfAdapterHolder_ViewBinding(FollowMomentListAdapter.MfAdapterHolder target, View source) {
        this.target = target;
        target.mLottieAnimationView = Utils.findRequiredViewAsType(source, 2131364025, "field 'mLottieAnimationView'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        FollowMomentListAdapter.MfAdapterHolder target = this.target;
        // A null target means unbind already ran once, so this call throws instead of clearing
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mLottieAnimationView = null;
    }
}
