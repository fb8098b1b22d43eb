/*
 * Contract for a measurement provider that OmsdkRegistry delegates to. It reports whether it is
 * enabled and its version, may rewrite ad URLs, and builds sessions either from a flag or bound to
 * a WebView.
 */
package com.anythink.basead.omsdk;

import android.content.Context;
import android.webkit.WebView;

import com.anythink.core.common.entity.BaseAdOffer;
import com.anythink.core.common.entity.DeviceInfo;

public interface OmsdkAdapter {
    boolean isEnabled();
    String getVersion();
    String decorateUrl(String url, BaseAdOffer offerItem, DeviceInfo deviceInfo);
    OmsdkAdSession createSession(Context context, boolean hasRef, BaseAdOffer offerItem, DeviceInfo deviceInfo);
    OmsdkAdSession createSession(Context context, WebView webView, BaseAdOffer offerItem, DeviceInfo deviceInfo);
}
