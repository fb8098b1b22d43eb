// Stand-in for the TopOn (AnyThink) ads SDK: the EU-traffic check callback.
package com.anythink.core.api;

public interface NetTrafficeCallback {
    void onResultCallback(boolean isEuTraffic);

    void onErrorCallback(String errorMsg);
}
