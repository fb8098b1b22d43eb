/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which can't run here: the part of its API
 * the app calls, working over the backend replacement's IM relay (see V2TIMManager).
 */
package com.tencent.imsdk.v2;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {

    private final ImRelay relay;
    final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMMessageManager(ImRelay relay) {
        this.relay = relay;
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    /** Older C2C messages than lastMsg (or the newest when null), newest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMMessageListGetOption option = new V2TIMMessageListGetOption();
        option.setUserID(userID);
        option.setCount(count);
        option.setLastMsg(lastMsg);
        getHistoryMessageList(option, callback);
    }

    /** Cloud history of a C2C peer, newest first: before lastMsg, or at/before getTimeBegin. */
    public void getHistoryMessageList(V2TIMMessageListGetOption option, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("peer", option.getUserID());
        body.addProperty("count", option.getCount());
        if (option.getLastMsg() != null) {
            body.addProperty("before_msg_id", option.getLastMsg().getMsgID());
        }
        if (option.getGetTimeBegin() > 0) {
            body.addProperty("time_begin", option.getGetTimeBegin());
            body.addProperty("time_period", option.getGetTimePeriod());
        }
        body.addProperty("newer", option.getGetType() == V2TIMMessageListGetOption.V2TIM_GET_CLOUD_NEWER_MSG
                || option.getGetType() == V2TIMMessageListGetOption.V2TIM_GET_LOCAL_NEWER_MSG);
        relay.call("history", body, callback, reply -> messages(reply.getAsJsonArray("messages")));
    }

    /** Messages by id, from this device's cache or else from the relay. */
    public void findMessages(List<String> messageIDList, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        List<V2TIMMessage> found = new ArrayList<>();
        JsonArray missing = new JsonArray();
        for (String id : messageIDList) {
            V2TIMMessage m = relay.cached(id);
            if (m != null) {
                found.add(m);
            } else if (id != null) {
                missing.add(id);
            }
        }
        if (missing.size() == 0) {
            relay.deliver(() -> {
                if (callback != null) {
                    callback.onSuccess(found);
                }
            });
            return;
        }
        JsonObject body = new JsonObject();
        body.add("msg_ids", missing);
        relay.call("find", body, callback, reply -> {
            List<V2TIMMessage> out = new ArrayList<>(found);
            out.addAll(messages(reply.getAsJsonArray("messages")));
            return out;
        });
    }

    /** Clears the unread count of the C2C conversation with userID. */
    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("peer", userID);
        relay.call("read", body, callback);
    }

    private List<V2TIMMessage> messages(JsonArray array) {
        List<V2TIMMessage> out = new ArrayList<>();
        if (array != null) {
            for (JsonElement e : array) {
                out.add(relay.cache(V2TIMMessage.fromJson(e.getAsJsonObject())));
            }
        }
        return out;
    }
}
