/*
 * Shows a web page in a WebView, loading the URL passed in an intent extra, and watches its
 * navigations for an authorization code. onCreate inflates the layout, configures the WebView
 * through setupWebView and only then loads the URL, so the client and settings are in place before
 * the first request. While pages load a loading dialog is shown and later dismissed. When a
 * navigated URL carries "?code=", the code is sent to the server as a JSON body with the
 * authorization header; a successful upload sets result 120 and closes the activity.
 */
package cool.monkey.android.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;

import cool.monkey.android.base.BaseActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.data.response.UploadInstagramCodeResponse;
import cool.monkey.android.databinding.ActivityInstagramWebViewBinding;
import cool.monkey.android.service.AuthWebViewClient;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.DialogFactory;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

@NBSInstrumented
public class InstagramWebViewActivity extends BaseActivity {
    /**
     * Created lazily on the first page start and reused afterwards; shared by the page callbacks
     * and onDestroy, which clears it.
     */
    private Dialog loadingDialog;
    private ActivityInstagramWebViewBinding binding;
    /**
     * Last code read from a redirect URL.
     */
    private String instagramCode;

    /**
     * Loads nothing when the intent or its extras are missing.
     */
    private void loadUrlFromIntent() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            NBSWebLoadInstrument.loadUrl((View) binding.webView, getIntent().getExtras().getString("INTENT_TO_INSTAGRAM_WEBVIEW_ACTIVITY_WITH_URL"));
        }
    }

    /**
     * Settings are applied in sequence and later calls override earlier ones: the plain
     * WebViewClient set here is replaced by the AuthWebViewClient subclass at the end, and the
     * cache mode ends as LOAD_DEFAULT, not LOAD_CACHE_ELSE_NETWORK.
     */
    private void setupWebView() {
        binding.webView.setWebChromeClient(new WebChromeClient());

        NBSWebLoadInstrument.setWebViewClient(binding.webView, new WebViewClient());

        binding.webView.getSettings().setJavaScriptEnabled(true);
        // Starts at 25 percent scale; together with the wide viewport and overview mode below, the
        // page is fitted to the screen width.
        binding.webView.setInitialScale(25);

        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setJavaScriptEnabled(true); //设置支持JavaScript
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true); // 设置支持本地数据库存储
        webSettings.setAllowFileAccess(false); // 设置不可以访问文件
        webSettings.setSupportZoom(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小

        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true); //缩放至屏幕的大小
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); //开启缓存
        NBSWebLoadInstrument.setWebViewClient(binding.webView, new AuthWebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Dismisses the dialog only when it is showing and the activity is not finishing;
                // when finishing, the dialog is left for onDestroy to dismiss.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    if (isFinishing()) {
                        return;
                    }
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // Skips the dialog when the activity is gone, so no dialog is attached to a window
                // that no longer exists.
                if (ActivityNavigator.isActivityGone(InstagramWebViewActivity.this)) {
                    return;
                }
                if (loadingDialog == null) {
                    loadingDialog = DialogFactory.getInstance().createSquareDialog(InstagramWebViewActivity.this);
                }
                // Show is guarded against a null dialog and skipped when it is already visible,
                // since each redirect starts a new page.
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only URLs containing "?code=" are handled; the value is read with
                // Uri.getQueryParameter, so an empty or missing code parameter sends nothing.
                if (url.contains("?code=")) {
                    instagramCode = Uri.parse(url).getQueryParameter("code");

                    if (!TextUtils.isEmpty(instagramCode)) {
                        // Builds
                        // {"data":{"type":"instagram_accounts","attributes":{"code":<code>}}}; a
                        // JSONException is only printed, and the body is still sent with whatever
                        // was built.
                        JSONObject jsonObject = new JSONObject();
                        JSONObject dataJson = new JSONObject();
                        JSONObject attributesJson = new JSONObject();
                        try {
                            attributesJson.put("code", instagramCode);

                            dataJson.put("type", "instagram_accounts");
                            dataJson.put("attributes", attributesJson);

                            jsonObject.put("data", dataJson);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

                        // Success sets result code 120 for the caller and closes the activity; on
                        // failure nothing happens and the page stays open.
                        ApiEndpointClient.getApiService().uploadInstagramCode(body, ApiEndpointClient.getAuthorizationHeader()).enqueue(new ApiEndpointClient.MonkeyCallback<UploadInstagramCodeResponse>() {
                            @Override
                            public void onResponseSuccess(Call<UploadInstagramCodeResponse> call, UploadInstagramCodeResponse response) {
                                setResult(120);
                                finish();
                            }

                            @Override
                            public void onResponseFail(Call<UploadInstagramCodeResponse> call, Throwable error) {

                            }
                        });
                    }
                }
                // The superclass result decides whether the WebView keeps loading the URL, whether
                // or not a code was found.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActivityInstagramWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupWebView();
        loadUrlFromIntent();
        NBSAppInstrumentation.activityCreateEndIns();

    }

    @Override
    protected void onDestroy() {
        // Dismisses a visible dialog and drops the reference so it does not outlive the activity's
        // window.
        super.onDestroy();
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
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
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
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
    public void finishSelf() {
        // Closes with the default transition.
        finish();
    }
}
