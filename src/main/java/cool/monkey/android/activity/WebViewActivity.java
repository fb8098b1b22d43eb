/*
 * Hosts a WebView for a URL passed as "INTENT_TO_WEBVIEW_ACTIVITY_WITH_URL", with flags for a
 * merch store page and a transparent festival page. onCreate checks the intent, applies the theme
 * and orientation, configures the WebView and then loads the page. A custom WebViewClient hands
 * non-http links to mail, intent or view activities, and shows a loading dialog from page start to
 * page finish. Page scripts call back through the "nativeClient" bridge to report payment results,
 * close the screen, toggle home handling and the background, or open an external browser. Payment
 * results reach PurchaseHelper on the main thread, and a festival page closed without one reports
 * result code 0.
 */
package cool.monkey.android.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.MailTo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebChromeClient;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.data.billing.PayResultEvent;
import cool.monkey.android.databinding.ActivityWebViewBinding;
import cool.monkey.android.helper.PurchaseHelper;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.DialogFactory;
import cool.monkey.android.util.ThreadUtils;

@NBSInstrumented
public class WebViewActivity extends BaseInviteCallActivity {
    private ActivityWebViewBinding binding;
    private String pageUrl;
    /**
     * Set by paySuccess and googlePay; onDestroy reads it to decide whether to report an
     * unfinished festival payment.
     */
    private boolean paymentCompleted;
    private boolean isMerchStore;
    /**
     * Set by the page through openwebView; when true, finishSelf lets the page handle going home
     * instead of stepping back.
     */
    private boolean webHomeEnabled;
    /**
     * Created on the first page start and then reused; onDestroy dismisses it and clears the
     * reference.
     */
    private Dialog loadingDialog;
    /**
     * A festival page gets a transparent background, no loading dialog, no override theme, and a
     * cancel report in onDestroy if no payment is made.
     */
    private boolean isFestivalWeb;

    /**
     * Back steps through WebView history first and finishes only when there is no page to return
     * to.
     */
    private void goBackOrFinish() {
        if (binding != null && binding.webView != null && binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            finish();
        }
    }

    // 加载网页页面
    private void loadWebPage() {
        // onCreate already finishes on an empty URL before reaching this call, so from there
        // pageUrl is non-empty.
        if (TextUtils.isEmpty(pageUrl)) {
            finishSelf();
        }
        
        if (binding.webView != null) {
            // Loading goes through the instrumentation wrapper so the agent can track the page
            // load.
            NBSWebLoadInstrument.loadUrl(binding.webView, pageUrl);
        } else {
            binding.webView.loadUrl(pageUrl);
        }
    }

    // 配置WebView
    private void setupWebView() {
        // The WebView, its background drawable and the container are all cleared, so the page
        // shows whatever lies behind the activity.
        if (isFestivalWeb) {
            binding.webView.setBackgroundColor(Color.TRANSPARENT);
            binding.webView.getBackground().mutate().setAlpha(0);
            binding.container.setBackgroundColor(Color.TRANSPARENT);
        }
        
        // Forwards each progress update to the JS monitor before the default handling.
        binding.webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView webView, int i) {
                NBSWebChromeClient.initJSMonitor(webView, i);
                super.onProgressChanged(webView, i);
            }
        });
        
        if (binding.webView != null) {
            NBSWebLoadInstrument.setWebViewClient(binding.webView, webViewClient);
        } else {
            binding.webView.setWebViewClient(webViewClient);
        }
        
        // Starts at 25% scale; together with the wide viewport and overview mode below, this fits
        // wide pages to the screen width.
        binding.webView.setInitialScale(25);
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setCacheMode((isMerchStore || isFestivalWeb) ? 
            WebSettings.LOAD_NO_CACHE : WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // JavaScript must be on for the nativeClient bridge and for the onNativeResume and
        // goHomeButton calls made from native code.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        
        // Page scripts reach JsBridge as nativeClient, and only its @JavascriptInterface methods
        // can be called.
        binding.webView.addJavascriptInterface(new JsBridge(), "nativeClient");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            finish();
        }
    }

    /**
     * Webview客户端，用于监听加载状态， 根据不同url跳转不同的Activity
     */
    private WebViewClient webViewClient = new NBSWebViewClient() {
        // Returns true when the URL was handed to another activity; otherwise it falls back to the
        // default, so the WebView loads the URL itself. Both http and https pass straight through
        // the startsWith check.
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            try {
                String url = request.getUrl().toString();
                if (!url.startsWith("http")) {
                    if (!url.startsWith("intent://")) {
                        // A mailto link becomes an ACTION_SEND intent of type message/rfc822
                        // carrying To, Subject, Cc and Body parsed from the URL.
                        if (url.startsWith("mailto:")) {
                            MailTo mailTo = MailTo.parse(url);
                            Intent emailIntent = new Intent(Intent.ACTION_SEND);
                            emailIntent.setType("message/rfc822");
                            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailTo.getTo()});
                            emailIntent.putExtra(Intent.EXTRA_SUBJECT, mailTo.getSubject());
                            emailIntent.putExtra(Intent.EXTRA_CC, mailTo.getCc());
                            emailIntent.putExtra(Intent.EXTRA_TEXT, mailTo.getBody());
                            startActivity(emailIntent);

                            return true;
                        } else {
                            // Any other non-intent scheme opens with ACTION_VIEW in a new task.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            return true;
                        }
                    } else {
                        // Parses the intent URI, adds the BROWSABLE category and clears the
                        // component and selector, so resolution depends only on intent filters and
                        // not on a target named in the URL.
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory("android.intent.category.BROWSABLE");
                        intent.setComponent(null);
                        intent.setSelector(null);
                        // If no activity resolves, the method falls through to default handling.
                        if (getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                            startActivityIfNeeded(intent, 1);
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return super.shouldOverrideUrlLoading(webView, request);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            // The dialog is still created for festival pages, but it is never shown there.
            if (!ActivityNavigator.isActivityGone(WebViewActivity.this)) {
                if (loadingDialog == null) {
                    loadingDialog = DialogFactory.getInstance().createSquareDialog(WebViewActivity.this);
                }
                if (loadingDialog != null && !loadingDialog.isShowing() && !isFestivalWeb) {
                    loadingDialog.show();
                }
            }
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // Dismisses only while the dialog is showing and the activity is not finishing.
            if (loadingDialog != null && loadingDialog.isShowing() && !WebViewActivity.this.isFinishing()) {
                loadingDialog.dismiss();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		NBSAppInstrumentation.activityCreateBeginIns(this);
        Intent intent = getIntent();
        // Each early exit still calls super.onCreate before finishSelf, because an activity must
        // call through to its superclass even when it closes at once.
        if (intent == null) {
            super.onCreate(savedInstanceState);
            finishSelf();
			NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        isMerchStore = intent.getBooleanExtra("IS_MERCHSTORE", false);
        if (intent.getExtras() == null) {
            super.onCreate(savedInstanceState);
            finishSelf();
			NBSAppInstrumentation.activityCreateEndIns();
            return;
        } else {
            pageUrl = intent.getExtras().getString("INTENT_TO_WEBVIEW_ACTIVITY_WITH_URL");
            isFestivalWeb = getIntent().getExtras().getBoolean("IS_FESTIVAL_WEB", false);
            // An empty URL finishes before the layout is inflated, so binding stays null;
            // finishSelf then reaches goBackOrFinish, whose null check leads straight to finish.
            if (TextUtils.isEmpty(pageUrl)) {
                super.onCreate(savedInstanceState);
                finishSelf();
				NBSAppInstrumentation.activityCreateEndIns();
                return;
            }
            // The theme is set before super.onCreate so it applies to this window; festival pages
            // keep the activity's own theme.
            if (!isFestivalWeb){
                setTheme(R.style.Theme_Home_Selector);
            }
        }

        // Locks portrait on every release except API 26, and ignores any exception the request
        // throws.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            try {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } catch (Exception unused) {
            }
        }
        super.onCreate(savedInstanceState);
        binding = ActivityWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        
        // The clients and the bridge must be in place before the first load so that this load
        // already goes through them.
        setupWebView();
        loadWebPage();
		NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
        // A festival page closed without a bridge payment call reports request 135 with result
        // code 0 (RESULT_CANCELED) and no data.
        if (isFestivalWeb && !paymentCompleted){
            ThreadUtils.postToMainThread(()-> PurchaseHelper.getInstance().onPurchaseActivityResult(new PayResultEvent(135, 0, null)));
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        if (binding != null && binding.webView != null) {
            // Calls the page's onNativeResume on every resume; the null callback discards the
            // result.
            binding.webView.evaluateJavascript("onNativeResume();", null);
        }
		NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
		NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
		NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    @Override
    public void finishSelf() {
        // When the page has enabled home handling, its goHomeButton script runs instead of the
        // native back step.
        if (binding != null && binding.webView != null && webHomeEnabled) {
            binding.webView.evaluateJavascript("goHomeButton();", null);
        } else {
            goBackOrFinish();
        }
    }

    /**
     * Bridge methods run on a WebView background thread, which is why UI and PurchaseHelper work
     * is posted to the main thread.
     */
    private class JsBridge {
        @android.webkit.JavascriptInterface
        public void paySuccess() {
            LogUtils.d("webView", "paySuccess()");
            // The flag is set before finish, so onDestroy skips the cancel report.
            paymentCompleted = true;
            Intent intent = new Intent();
            // Reports request 135 with RESULT_OK and a CONFIG_STATE of 10001; googlePay sends the
            // same with 10000.
            intent.putExtra("CONFIG_STATE", 10001);
            ThreadUtils.postToMainThread(()->PurchaseHelper.getInstance().onPurchaseActivityResult(new PayResultEvent(135, RESULT_OK, intent)));
            finish();
        }

        @android.webkit.JavascriptInterface
        public void googlePay() {
            LogUtils.d("webView", "googlePay()");
            paymentCompleted = true;
            Intent intent = new Intent();
            intent.putExtra("CONFIG_STATE", 10000);
            ThreadUtils.postToMainThread(()->PurchaseHelper.getInstance().onPurchaseActivityResult(new PayResultEvent(135, RESULT_OK, intent)));
            finish();
        }

        @android.webkit.JavascriptInterface
        public void closeBrower() {
            LogUtils.d("webView", "closeBrower()");
            // Only finishes; for a festival page with no payment, onDestroy still sends the cancel
            // report.
            finish();
        }

        @android.webkit.JavascriptInterface
        public void openwebView(boolean enabled) {
            LogUtils.d("webView", "openwebView()", Boolean.valueOf(enabled));
            // Stored for finishSelf, which then defers going home to the page.
            webHomeEnabled = enabled;
        }

        @android.webkit.JavascriptInterface
        public void enableBackground(final boolean enable) {
            LogUtils.d("webView,enableBackground:enable = {}", enable);
            // Sets the container to white when enable is true and transparent otherwise, posted to
            // the main thread because view changes cannot run on the bridge thread.
            ThreadUtils.postToMainThread(()->binding.container.setBackgroundColor(enable ? Color.WHITE : Color.TRANSPARENT));
        }

        /**
         * 启动第三方浏览器
         */
        @android.webkit.JavascriptInterface
        public void launchNativeBrowser(String url){
            LogUtils.d("webView,launchNativeBrowser:_targetUrl = {}", url);
            try {
                // Opens the URL in whichever app handles ACTION_VIEW; a bad URL or a missing
                // handler is logged and shown as a short toast.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } catch (Exception e){
                LogUtils.e("open external error: url = {}", url, e);
                ToastUtils.showShort("launch failed");
            }
        }
    }
}
