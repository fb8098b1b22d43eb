/*
 * Holds the single OmsdkAdapter provider and lets callers use it without null checks. Every method
 * first asks isEnabled(), which needs a provider set by setProvider that also reports itself
 * enabled. Otherwise each method returns a neutral value: false, an empty version, the original
 * URL or a null session. decorateUrl and isMeasurable additionally require shouldMeasure, which
 * applies OmsdkPolicy and the offer's own flag.
 */
package com.anythink.basead.omsdk;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.anythink.basead.util.OmsdkPolicy;
import com.anythink.core.common.entity.BaseAdOffer;
import com.anythink.core.common.entity.DeviceInfo;

public class OmsdkRegistry {

    /**
     * volatile lets the double-checked locking in getInstance hand a fully built instance to other
     * threads.
     */
    private volatile static OmsdkRegistry instance;

    private OmsdkRegistry() {

    }

    public static OmsdkRegistry getInstance() {
        if (instance == null) {
            synchronized (OmsdkRegistry.class) {
                if (instance == null) {
                    instance = new OmsdkRegistry();
                }
            }
        }

        return instance;
    }

    /**
     * Null until setProvider is called. Setting another adapter, or null, changes the result of
     * every later call.
     */
    private OmsdkAdapter provider;

    public final boolean isEnabled() {
        return provider != null && provider.isEnabled();
    }

    public final String getVersion() {
        return isEnabled() ? provider.getVersion() : "";
    }

    private static boolean shouldMeasure(BaseAdOffer offerItem, DeviceInfo deviceInfo){
        return !OmsdkPolicy.isBlocked(offerItem, deviceInfo) && offerItem.isOmsdkOpen();
    }

    public final void setProvider(OmsdkAdapter omsdkAdapter) {
        provider = omsdkAdapter;
    }

    /**
     * When measurement is off, the URL is returned unchanged.
     */
    public final String decorateUrl(String orgUrl, BaseAdOffer offerItem, DeviceInfo deviceInfo) {
        if (isEnabled() && shouldMeasure(offerItem, deviceInfo)) {
            return provider.decorateUrl(orgUrl, offerItem, deviceInfo);
        }

        return orgUrl;
    }

    /**
     * Also requires non-empty verification data, the same condition OmsdkManager checks before
     * dispatching events.
     */
    public final boolean isMeasurable(BaseAdOffer offerItem, DeviceInfo deviceInfo) {
        return isEnabled() && !TextUtils.isEmpty(offerItem.getOmsdkVerification()) && shouldMeasure(offerItem, deviceInfo);
    }

    /**
     * Unlike decorateUrl, session creation does not apply shouldMeasure; callers decide that
     * themselves.
     */
    public final OmsdkAdSession createSession(Context context, boolean hasRef, BaseAdOffer offerItem, DeviceInfo deviceInfo) {
        if (isEnabled()) {
            return provider.createSession(context, hasRef, offerItem, deviceInfo);
        }
        return null;
    }

    public final OmsdkAdSession createSession(Context context, WebView webView, BaseAdOffer offerItem, DeviceInfo deviceInfo) {
        if (isEnabled()) {
            return provider.createSession(context, webView, offerItem, deviceInfo);
        }
        return null;
    }

}
