/*
 * Binds a WebViewActivity's web view and a second view to its fields without any click handlers.
 * unbind() clears both fields and throws if called a second time.
 */
package cool.monkey.android.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, 2131364491, "field 'mWebView'", WebView.class);
    // mRoomView is taken as a plain View, so no type check is made for it; a missing id still
    // throws.
    target.mRoomView = Utils.findRequiredView(source, 2131363630, "field 'mRoomView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mRoomView = null;
  }
}
