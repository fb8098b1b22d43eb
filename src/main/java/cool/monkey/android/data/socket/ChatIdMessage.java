/*
 * Keeps a chat id in the inherited ext object under "chat_id". compat fills any SocketMessage from
 * raw JSON text, taking the action from attributes.match_action and the id from attributes.chat_id
 * into a new ext; getChatId and setChatId read and edit that same key.
 */
package cool.monkey.android.data.socket;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.json.JSONObject;

public class ChatIdMessage extends SocketMessage {

    public static final String KEY_CHAT_ID = "chat_id";

    /**
     * Returns false if the text is not JSON or a key is missing; the action is set before chat_id
     * is read, so text lacking only chat_id still changes the message's action.
     */
    public static boolean compat(SocketMessage message, String messageString) {
        try {
            JSONObject root = new JSONObject(messageString);
            JSONObject attributes = root.getJSONObject("attributes");
            message.setAction(attributes.getString("match_action"));
            JsonObject ext = new JsonObject();
            ext.add(KEY_CHAT_ID, new JsonPrimitive(attributes.getString(KEY_CHAT_ID)));
            message.setExt(ext);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public ChatIdMessage(int type) {
        this.type = type;
    }

    public String getChatId() {
        if (ext == null) {
            return null;
        }

        JsonPrimitive primitive = ext.getAsJsonPrimitive(KEY_CHAT_ID);
        return primitive != null ? primitive.getAsString() : null;
    }

    public void setChatId(String chatId) {
        if (ext == null) {
            // With no ext, a null id returns early rather than creating an empty object.
            if (chatId == null) {
                return;
            }

            ext = new JsonObject();
        }

        if (chatId != null) {
            ext.add(KEY_CHAT_ID, new JsonPrimitive(chatId));
        } else {
            ext.remove(KEY_CHAT_ID);
        }
    }

}
