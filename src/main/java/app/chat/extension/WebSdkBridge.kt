/*
 * Exposes close and setTitle to page JavaScript and forwards each call unchanged to the callbacks
 * passed in.
 */
package app.chat.extension

import android.webkit.JavascriptInterface

internal class WebSdkBridge(
    private val onWebSdkClose: () -> Unit,
    private val onWebSdkUpdateTitle: (String?) -> Unit,
) {

    @JavascriptInterface
    fun close() {
        onWebSdkClose.invoke()
    }

    @JavascriptInterface
    fun setTitle(title: String?) {
        // A null title from the page is passed through as null.
        onWebSdkUpdateTitle.invoke(title)
    }

}
