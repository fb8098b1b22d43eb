/*
 * A WebView subclass that each constructor prepares through one shared setup path. That path turns
 * off file and content access, then applies the shared settings helpers. A static flag makes a
 * global init hook run only for the first instance built in the process. Each attach to a window
 * applies the third-party cookie choice from the ad settings. Destroy tears the view down once,
 * and the destroyed flag records that for isDestroyed.
 */
package com.brilano.sdk.core.basead.ui.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.brilano.sdk.core.basead.ui.helper.WebViewSettingsHelper;
import com.brilano.sdk.core.common.config.AdSettingsProvider;
import com.brilano.sdk.core.common.util.ViewCleaner;
import com.brilano.sdk.core.common.util.WebViewConfigurator;

@NBSInstrumented
public class BaseWebView extends WebView {

    /**
     * This flag is shared by every instance and is set after the first initWebView call. Later
     * instances skip initGlobal.
     */
    private static boolean initialized;
    /**
     * Set only in destroy. It is protected, so subclasses can check it before touching a torn-down
     * view.
     */
    protected boolean destroyed;

    public BaseWebView(Context context) {
        super(context);
        initWebView();
    }

    private static void initGlobal(Context ctx) {
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void enableWebSettings() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    /**
     * This runs before WebViewSettingsHelper and WebViewConfigurator. Any of these settings that
     * those helpers change ends up with the helpers' value.
     */
    private void disableFileAccess() {
        getSettings().setAllowFileAccess(false);
        getSettings().setAllowContentAccess(false);

        getSettings().setAllowFileAccessFromFileURLs(false);
        getSettings().setAllowUniversalAccessFromFileURLs(false);
    }

    @Override
    public void destroy() {
        // The early return makes repeat calls do nothing, so the teardown and super.destroy run
        // only once.
        if (destroyed) {
            return;
        }
        destroyed = true;

        ViewCleaner.clean((View) this);

        stopLoading();

        // Detaching the clients before clearing and loading blank stops the old page's callbacks
        // from firing during teardown.
        setWebChromeClient(null);
        setWebViewClient(null);

        clearHistory();
        // Passing true also clears cached files on disk, not only memory.
        clearCache(true);
        getSettings().setJavaScriptEnabled(false);

        // The page is replaced with about:blank through the instrumentation wrapper before the
        // native destroy.
        NBSWebLoadInstrument.loadUrl((View) this, "about:blank");
        removeAllViews();

        // This must come last, because the WebView cannot be used after super.destroy.
        super.destroy();
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The setting is read again on every attach. A changed value therefore takes effect the
        // next time the view is attached.
        CookieManager.getInstance()
                .setAcceptThirdPartyCookies(this,
                        AdSettingsProvider.getInstance(getContext())
                                .getAcceptThirdPartyCookies());
    }

    /**
     * All three constructors call this after super. The order is: file access off, then the
     * helpers, then the one-time global hook.
     */
    private void initWebView() {
        disableFileAccess();
        WebViewSettingsHelper.setup(this);
        WebViewConfigurator.configure(this);
        if (!initialized) {
            initGlobal(getContext());
            initialized = true;
        }
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView();
    }
}
