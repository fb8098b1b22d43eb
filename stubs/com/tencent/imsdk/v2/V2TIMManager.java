/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which can't run here: the part of its API
 * the app calls (init, login/logout, C2C custom and text messages, history, conversations, read
 * marks, user status), delivering messages between signed-in users through the backend
 * replacement's IM relay (stubs/cool/monkey/backend, /im/; address from the setting monkey.im.url,
 * default 127.0.0.1). User ids are the accounts' tx_im_user_id, sigs their tx_im_token.
 */
package com.tencent.imsdk.v2;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {

    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    final ImRelay relay = new ImRelay(this);
    private final V2TIMMessageManager messageManager = new V2TIMMessageManager(relay);
    private final V2TIMConversationManager conversationManager = new V2TIMConversationManager(relay);
    private final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    private volatile boolean initialized;
    private volatile int loginStatus = V2TIM_STATUS_LOGOUT;

    protected V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return INSTANCE.messageManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return INSTANCE.conversationManager;
    }

    /** Needs no app id here; returns true. */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        // Config is ignored here along with sdkAppID, unlike the SDK, which takes its log level
        // and log listener from the V2TIMSDKConfig passed in.
        initialized = true;
        return true;
    }

    public void unInitSDK() {
        relay.logout(null);
        loginStatus = V2TIM_STATUS_LOGOUT;
        initialized = false;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (listener != null && !sdkListeners.contains(listener)) {
            sdkListeners.add(listener);
        }
    }

    public void removeIMSDKListener(V2TIMSDKListener listener) {
        sdkListeners.remove(listener);
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
            relay.deliver(() -> {
                if (callback != null) {
                    callback.onError(6017, "invalid userID or userSig");
                }
            });
            return;
        }
        loginStatus = V2TIM_STATUS_LOGINING;
        for (V2TIMSDKListener l : sdkListeners) {
            relay.deliver(l::onConnecting);
        }
        relay.login(userID, userSig, callback);
    }

    public void logout(V2TIMCallback callback) {
        loginStatus = V2TIM_STATUS_LOGOUT;
        relay.logout(callback);
        relay.clearCache();
    }

    /** The logged-in user id, or null. */
    public String getLoginUser() {
        return loginStatus == V2TIM_STATUS_LOGINED ? relay.userID : null;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    /** Sends customData to userID; returns the new message's id. */
    public String sendC2CCustomMessage(byte[] customData, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("receiver", userID);
        body.addProperty("elem_type", V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM);
        // The bytes become a UTF-8 string for the JSON body, so bytes that are not valid UTF-8
        // reach the peer altered (each bad sequence replaced by U+FFFD), and null becomes empty
        // data; the SDK carries the custom byte array as given.
        body.addProperty("data", customData == null ? "" : new String(customData, StandardCharsets.UTF_8));
        return send(body, callback);
    }

    public String sendC2CTextMessage(String text, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("receiver", userID);
        body.addProperty("elem_type", V2TIMMessage.V2TIM_ELEM_TYPE_TEXT);
        body.addProperty("text", text);
        return send(body, callback);
    }

    private String send(JsonObject body, V2TIMValueCallback<V2TIMMessage> callback) {
        String msgID = UUID.randomUUID().toString();
        body.addProperty("msg_id", msgID);
        relay.call("send", body, callback, reply -> relay.cache(V2TIMMessage.fromJson(reply.getAsJsonObject("message"))));
        return msgID;
    }

    public void getUserStatus(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserStatus>> callback) {
        JsonObject body = new JsonObject();
        body.add("user_ids", ids(userIDList));
        relay.call("status", body, callback, reply -> {
            List<V2TIMUserStatus> out = new ArrayList<>();
            for (JsonElement e : reply.getAsJsonArray("statuses")) {
                JsonObject s = e.getAsJsonObject();
                out.add(new V2TIMUserStatus(s.get("user_id").getAsString(), s.get("status").getAsInt(), null));
            }
            return out;
        });
    }

    public void subscribeUserStatus(List<String> userIDList, V2TIMCallback callback) {
        JsonObject body = new JsonObject();
        body.add("user_ids", ids(userIDList));
        relay.call("subscribe", body, callback);
    }

    public void unsubscribeUserStatus(List<String> userIDList, V2TIMCallback callback) {
        JsonObject body = new JsonObject();
        body.add("user_ids", ids(userIDList));
        relay.call("unsubscribe", body, callback);
    }

    private static JsonArray ids(List<String> list) {
        JsonArray a = new JsonArray();
        if (list != null) {
            for (String s : list) {
                if (s != null) {
                    a.add(s);
                }
            }
        }
        return a;
    }

    // ---------------------------------------------------------------- from the relay (main thread)

    void onLoggedIn() {
        loginStatus = V2TIM_STATUS_LOGINED;
        for (V2TIMSDKListener l : sdkListeners) {
            l.onConnectSuccess();
        }
    }

    void onLoginFailed() {
        loginStatus = V2TIM_STATUS_LOGOUT;
        for (V2TIMSDKListener l : sdkListeners) {
            l.onConnectFailed(ImRelay.ERR_NETWORK, "login failed");
        }
    }

    void onKickedOffline() {
        loginStatus = V2TIM_STATUS_LOGOUT;
        for (V2TIMSDKListener l : sdkListeners) {
            l.onKickedOffline();
        }
    }

    void onUserSigExpired() {
        loginStatus = V2TIM_STATUS_LOGOUT;
        for (V2TIMSDKListener l : sdkListeners) {
            l.onUserSigExpired();
        }
    }

    void dispatch(List<V2TIMMessage> messages, List<V2TIMUserStatus> statuses) {
        for (V2TIMMessage m : messages) {
            for (V2TIMAdvancedMsgListener l : messageManager.listeners) {
                l.onRecvNewMessage(m);
            }
        }
        if (!statuses.isEmpty()) {
            for (V2TIMSDKListener l : sdkListeners) {
                l.onUserStatusChanged(statuses);
            }
        }
    }
}
