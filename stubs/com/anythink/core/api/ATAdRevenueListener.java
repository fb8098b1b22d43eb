// Stand-in for the TopOn (AnyThink) ads SDK: the revenue listener (never called here).
package com.anythink.core.api;

public interface ATAdRevenueListener {
    void onAdRevenuePaid(ATAdInfo adInfo);
}
