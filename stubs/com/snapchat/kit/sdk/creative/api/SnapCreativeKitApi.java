// Stand-in for Snap Kit Creative: the send API. Snapchat is not installed here, so a send fails.
package com.snapchat.kit.sdk.creative.api;

import com.snapchat.kit.sdk.creative.models.SnapContent;

public class SnapCreativeKitApi {
    public void sendWithCompletionHandler(SnapContent content, SnapCreativeKitCompletionCallback callback) {
        if (callback != null) {
            callback.onSendFailed(SnapCreativeKitSendError.SNAPCHAT_NOT_INSTALLED);
        }
    }
}
