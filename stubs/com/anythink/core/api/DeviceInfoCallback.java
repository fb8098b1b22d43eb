// Stand-in for the TopOn (AnyThink) ads SDK: the test-mode device info callback.
package com.anythink.core.api;

public interface DeviceInfoCallback {
    void deviceInfo(String deviceInfo);
}
