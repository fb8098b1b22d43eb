// Stand-in for the AppsFlyer attribution SDK: records nothing, no network, no attribution id.
package com.appsflyer;

import android.content.Context;

import com.appsflyer.deeplink.DeepLinkListener;

import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        return this;
    }

    public void subscribeForDeepLink(DeepLinkListener listener) {
    }

    public void start(Context context) {
    }

    /** No attribution id exists here. */
    public String getAppsFlyerUID(Context context) {
        return null;
    }

    public void setCustomerUserId(String id) {
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
    }
}
