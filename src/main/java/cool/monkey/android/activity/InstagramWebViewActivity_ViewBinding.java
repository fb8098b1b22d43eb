/*
 * Binds the single web view of InstagramWebViewActivity into its mWebView field and clears it on
 * unbind. With no listeners, the binder holds only the activity.
 */
package cool.monkey.android.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class InstagramWebViewActivity_ViewBinding implements Unbinder {
    private InstagramWebViewActivity activity;

    /**
     * Throws IllegalStateException if the id is missing from view, or if the view there is not a
     * WebView.
     */
    @UiThread
    public InstagramWebViewActivity_ViewBinding(final InstagramWebViewActivity instagramWebViewActivity, View view) {
        this.activity = instagramWebViewActivity;
        instagramWebViewActivity.mWebView = Utils.findRequiredViewAsType(view, 2131364490, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InstagramWebViewActivity instagramWebViewActivity = this.activity;
        if (instagramWebViewActivity != null) {
            // A null activity marks the binding as cleared, so a second unbind reaches the throw
            // below.
            this.activity = null;
            instagramWebViewActivity.mWebView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
