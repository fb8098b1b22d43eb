// Stand-in for the NetworkBench APM SDK: a plain WebViewClient, records nothing.
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebViewClient;

public class NBSWebViewClient extends WebViewClient {
}
