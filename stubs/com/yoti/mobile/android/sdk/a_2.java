// Stand-in for the Yoti SDK: the base of the share-result receiver (obfuscated name a_2).
// The Yoti app never answers here, so no callback is dispatched; the receiver's context is kept in a.
package com.yoti.mobile.android.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class a_2 extends BroadcastReceiver {
    protected Context a;

    @Override
    public void onReceive(Context context, Intent intent) {
        a = context;
    }

    public abstract boolean i(String useCaseId, String callbackRoot, String token, String fullUrl);

    public abstract void h(String useCaseId, int httpErrorCode, Throwable cause, byte[] response);

    public abstract void j(String useCaseId, byte[] response);

    public abstract void k(String useCaseId);
}
