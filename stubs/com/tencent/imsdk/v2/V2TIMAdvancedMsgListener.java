/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which can't run here: the part of its API
 * the app calls, working over the backend replacement's IM relay (see V2TIMManager).
 */
package com.tencent.imsdk.v2;

/** Message events; every method does nothing unless overridden. Called on the main thread. */
public abstract class V2TIMAdvancedMsgListener {

    public void onRecvNewMessage(V2TIMMessage msg) {
    }

    public void onRecvMessageRevoked(String msgID) {
    }
}
