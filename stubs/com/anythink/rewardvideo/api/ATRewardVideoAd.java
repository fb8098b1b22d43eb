// Stand-in for the TopOn (AnyThink) ads SDK: rewarded video scenarios.
package com.anythink.rewardvideo.api;

public class ATRewardVideoAd {
    public static void entryAdScenario(String placementId, String scenarioId) {
    }
}
