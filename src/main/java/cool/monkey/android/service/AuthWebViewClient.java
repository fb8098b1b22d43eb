/*
 * Logs every URL-override check in both the string and the WebResourceRequest callbacks. In each
 * case it returns whatever the parent NBSWebViewClient decides, so loading behaviour is the
 * parent's.
 */
package cool.monkey.android.service;

import debug.Logger2;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;

@NBSInstrumented
public class AuthWebViewClient extends NBSWebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger2.log("AuthWebViewClient   shouldOverrideUrlLoading 111 url = " + url);
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Logger2.log("AuthWebViewClient   shouldOverrideUrlLoading 222 request = " + request);
        return super.shouldOverrideUrlLoading(view, request);
    }
}
