/*
 * Binds the Lottie view of the first-item row into MfAdapterHolder and releases it on unbind. The
 * lookup fails when the view is absent or is not a LottieAnimationView.
 */
package cool.monkey.android.mvp.moment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;

import cool.monkey.android.R;

import butterknife.internal.Utils;

public final class MomentListAdapter$MfAdapterHolder_ViewBinding implements Unbinder {
    private MomentListAdapter.MfAdapterHolder target;

    @UiThread
    public MomentListAdapter$MfAdapterHolder_ViewBinding(MomentListAdapter.MfAdapterHolder target, View source) {
        this.target = target;

        target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_pr, "field 'mLottieAnimationView'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        MomentListAdapter.MfAdapterHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulling target first is what makes a repeated unbind throw instead of silently
        // succeeding.
        this.target = null;

        target.mLottieAnimationView = null;
    }
}
