/*
 * ButterKnife binding that fills mAdContent from the root view and clears it again on unbind.
 */
package cool.monkey.android.module.ads;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cool.monkey.android.R;

import butterknife.internal.Utils;

public class MatchBannerAdView_ViewBinding implements Unbinder {
    private MatchBannerAdView target;

    @UiThread
    public MatchBannerAdView_ViewBinding(MatchBannerAdView target, View source) {
        this.target = target;

        // Fails when ad_content is absent or is not a FrameLayout, and the message names the
        // field.
        target.mAdContent = Utils.findRequiredViewAsType(source, R.id.ad_content, "field 'mAdContent'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MatchBannerAdView target = this.target;
        // The target is cleared first, so a second unbind throws instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAdContent = null;
    }
}
