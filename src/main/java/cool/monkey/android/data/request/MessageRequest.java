/*
 * Builds a message to one target from a type, a text, an optional JsonObject of extras and an
 * unread count, all written by Gson.
 */
package cool.monkey.android.data.request;

import com.google.gson.annotations.SerializedName;

public class MessageRequest {
    @SerializedName("target_uid")
    private long targetUid;
    @SerializedName("type")
    private int type;
    @SerializedName("text")
    private String text;
    @SerializedName("extra")
    private com.google.gson.JsonObject extras;
    /**
     * Starts at 1, so the request carries 1 unless setMessageUnread changes it.
     */
    @SerializedName("message_unread")
    private int messageUnread=1;

    public MessageRequest() {

    }

    public void setExtras(com.google.gson.JsonObject extras) {
        this.extras = extras;
    }

    public void setMessageUnread(int messageUnread) {
        this.messageUnread = messageUnread;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    public void setText(String text) {
        // A null argument becomes the empty string, so the text is still sent. If setText is never
        // called, the field stays null.
        this.text = text == null ? "" : text;
    }

    public void setType(int type) {
        this.type = type;
    }
}
