// Stand-in for the TopOn (AnyThink) ads SDK: auto-loaded interstitials; none is ever cached here.
package com.anythink.interstitial.api;

import com.anythink.core.api.ATAdInfo;

import java.util.ArrayList;
import java.util.List;

public class ATInterstitialAutoAd {
    public static List<ATAdInfo> checkValidAdCaches(String placementId) {
        return new ArrayList<>();
    }
}
