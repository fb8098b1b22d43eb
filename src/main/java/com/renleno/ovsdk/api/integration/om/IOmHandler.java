/*
 * Declares what an Om handler offers: a support check and a version string, creating an
 * OmAdSession for native content or for a WebView from an OmSessionConfig and OmCallback, and
 * returning HTML with script content injected.
 */
package com.renleno.ovsdk.api.integration.om;

import omconfig.OmSessionConfig;

import android.content.Context;
import android.webkit.WebView;

import omcallback.OmCallback;
import omsession.OmAdSession;

public interface IOmHandler {
    boolean supportOmsdk();

    OmAdSession createNativeAdSession(Context context, boolean isVideo, OmSessionConfig omAdSessionConfig, OmCallback omCallback);

    OmAdSession createWebViewAdSession(Context context, WebView mWebView, OmSessionConfig omAdSessionConfig, OmCallback omCallback);

    String injectScriptContentIntoHtml(String data, OmSessionConfig omAdSessionConfig, OmCallback omCallback);

    String getOmsdkVersion();
}
