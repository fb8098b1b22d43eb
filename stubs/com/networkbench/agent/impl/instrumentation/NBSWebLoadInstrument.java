// Stand-in for the NetworkBench APM SDK: pass-through to the WebView, records nothing.
package com.networkbench.agent.impl.instrumentation;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class NBSWebLoadInstrument {
    public static void loadUrl(View webView, String url) {
        if (webView instanceof WebView) {
            ((WebView) webView).loadUrl(url);
        }
    }

    public static void setWebViewClient(WebView webView, WebViewClient client) {
        webView.setWebViewClient(client);
    }
}
