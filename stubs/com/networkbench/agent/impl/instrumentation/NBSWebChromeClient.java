// Stand-in for the NetworkBench APM SDK: pass-through, records nothing.
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebView;

public class NBSWebChromeClient {
    public static void initJSMonitor(WebView webView, int progress) {
    }
}
