// Stand-in for the TopOn (AnyThink) ads SDK: an interstitial that is never ready; each load answers no fill
// on the main thread.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdRevenueListener;
import com.anythink.core.api.AdError;

import java.util.Map;

public class ATInterstitial {
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void setAdRevenueListener(ATAdRevenueListener listener) {
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public boolean isAdReady() {
        return false;
    }

    public void show(Activity activity, String scenario) {
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ATInterstitialListener current = listener;
            if (current != null) {
                current.onInterstitialAdLoadFail(AdError.noFill());
            }
        });
    }
}
