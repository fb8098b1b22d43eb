/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which can't run here: the part of its API
 * the app calls, working over the backend replacement's IM relay (see V2TIMManager).
 */
package com.tencent.imsdk.v2;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class V2TIMConversationManager {

    private final ImRelay relay;

    V2TIMConversationManager(ImRelay relay) {
        this.relay = relay;
    }

    /** conversationID is "c2c_" + the peer's user id. */
    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        getConversationList(Collections.singletonList(conversationID), new V2TIMValueCallback<List<V2TIMConversation>>() {
            @Override
            public void onSuccess(List<V2TIMConversation> list) {
                if (callback != null) {
                    callback.onSuccess(list.isEmpty() ? null : list.get(0));
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }

    public void getConversationList(List<String> conversationIDList, V2TIMValueCallback<List<V2TIMConversation>> callback) {
        JsonArray peers = new JsonArray();
        for (String id : conversationIDList) {
            if (id != null) {
                // Only a "c2c_" prefix is stripped; any other id, such as a group conversation id
                // the SDK would treat as a group, goes to the relay unchanged as a peer user id,
                // since this stub has no groups.
                peers.add(id.startsWith("c2c_") ? id.substring(4) : id);
            }
        }
        JsonObject body = new JsonObject();
        body.add("peers", peers);
        relay.call("conversations", body, callback, reply -> {
            List<V2TIMConversation> out = new ArrayList<>();
            for (JsonElement e : reply.getAsJsonArray("conversations")) {
                JsonObject c = e.getAsJsonObject();
                V2TIMMessage last = c.has("last_message") && c.get("last_message").isJsonObject()
                        ? relay.cache(V2TIMMessage.fromJson(c.getAsJsonObject("last_message"))) : null;
                out.add(new V2TIMConversation(c.get("conversation_id").getAsString(), c.get("user_id").getAsString(),
                        c.get("unread_count").getAsInt(), last));
            }
            return out;
        });
    }
}
