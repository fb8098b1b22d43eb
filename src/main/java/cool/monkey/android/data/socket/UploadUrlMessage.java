/*
 * Models a push message with msgType 37 whose one payload value, the upload URL, is kept in the
 * inherited ext JSON object under the upload_url key rather than in a field of its own. compat
 * builds such a message from a JSON string, and the getter and setter read, create or prune that
 * ext entry.
 */
package cool.monkey.android.data.socket;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.json.JSONObject;

public class UploadUrlMessage extends PushMessage {
    private static final long serialVersionUID = -7829446507499625401L;

    public static final String KEY_UPLOAD_URL = "upload_url";
    public UploadUrlMessage() {
        setMsgType(37);
    }

    /**
     * Returns null, after printing the stack trace, if json is malformed or lacks id, attributes
     * or attributes.upload_url, because the JSONObject getters throw on missing keys.
     */
    public static UploadUrlMessage compat(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject attributes = jsonObject.getJSONObject("attributes");
            UploadUrlMessage msg = new UploadUrlMessage();
            msg.setMsgId(jsonObject.getString("id"));
            msg.setUploadUrl(attributes.getString(KEY_UPLOAD_URL));
            return msg;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getUploadUrl() {
        JsonObject jo = getExt();
        if (jo == null) {
            return null;
        }
        JsonPrimitive primitive = jo.getAsJsonPrimitive(KEY_UPLOAD_URL);
        if (primitive != null) {
            return primitive.getAsString();
        }
        return null;
    }

    /**
     * A null url removes the key; if no ext object exists yet, null leaves it absent instead of
     * creating an empty one.
     */
    public void setUploadUrl(String uploadUrl) {
        JsonObject jo = getExt();
        if (jo == null) {
            if (uploadUrl == null) {
                return;
            }
            jo = new JsonObject();
            setExt(jo);
        }
        if (uploadUrl != null) {
            jo.add(KEY_UPLOAD_URL, new JsonPrimitive(uploadUrl));
        }else{
            jo.remove(KEY_UPLOAD_URL);
        }
    }
}
