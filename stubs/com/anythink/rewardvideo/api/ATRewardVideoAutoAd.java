// Stand-in for the TopOn (AnyThink) ads SDK: auto-loaded rewarded videos. No ad is ever ready: each
// placement's auto load and any show answer no fill on the main thread.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdRevenueListener;
import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ATRewardVideoAutoAd {
    public static void init(Activity activity, String[] placementIds, ATRewardVideoAutoLoadListener listener) {
        if (listener == null || placementIds == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        for (String placementId : placementIds) {
            // No request is ever made, and each placement fails once, while the TopOn SDK loads
            // every placement and keeps reloading it.
            handler.post(() -> listener.onRewardVideoAutoLoadFail(placementId, AdError.noFill()));
        }
    }

    /**
     * Ignores the map, which the TopOn SDK applies to that placement's ad requests.
     */
    public static void setLocalExtra(String placementId, Map<String, Object> localExtra) {
    }

    public static boolean isAdReady(String placementId) {
        return false;
    }

    public static List<ATAdInfo> checkValidAdCaches(String placementId) {
        return new ArrayList<>();
    }

    public static void show(Activity activity, String placementId, ATShowConfig showConfig,
                            ATRewardVideoAutoEventListener listener, ATAdRevenueListener revenueListener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onRewardedVideoAdPlayFailed(AdError.noFill(), null));
        }
    }
}
