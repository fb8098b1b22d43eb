// Stand-in for the TopOn (AnyThink) ads SDK: an empty banner view; each load answers no fill
// (onBannerFailed) on the main thread.
package com.anythink.banner.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdRevenueListener;
import com.anythink.core.api.AdError;

import java.util.Map;

public class ATBannerView extends FrameLayout {
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    /**
     * Ignores the placement id, which the TopOn SDK uses to choose which ad to load.
     */
    public void setPlacementId(String placementId) {
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void setAdRevenueListener(ATAdRevenueListener listener) {
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ATBannerListener current = listener;
            if (current != null) {
                current.onBannerFailed(AdError.noFill());
            }
        });
    }
}
