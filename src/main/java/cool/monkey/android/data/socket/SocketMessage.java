/*
 * Base socket message made of a type, an action and a JSON ext. postByType copies these three into
 * a new InitSocketPacket for type 1 or a TypedSocketMessage for type 2 and posts that copy on the
 * default EventBus; any other type is dropped without posting.
 */
package cool.monkey.android.data.socket;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

import cool.monkey.android.data.InitSocketPacket;
import cool.monkey.android.data.TypedSocketMessage;

public class SocketMessage {

    public static final int TYPE_RVC = 1;
    public static final int TYPE_VIDEO_CALL = 2;

    protected String action;
    protected JsonObject ext;
    protected int type;

    public String getAction() {
        return action;
    }

    public JsonObject getExt() {
        return ext;
    }

    public int getType() {
        return type;
    }

    public void postByType() {
        SocketMessage socketMessage = null;
        // EventBus delivers by event class, so the concrete class chosen here decides which
        // subscribers see the message.
        switch (type) {
            case TYPE_RVC:
                socketMessage = new InitSocketPacket();
                break;
            case TYPE_VIDEO_CALL:
                socketMessage = new TypedSocketMessage();
                break;
            default:
                break;
        }

        if (socketMessage == null) {
            return;
        }

        socketMessage.setType(type);
        socketMessage.setAction(action);
        socketMessage.setExt(ext);
        EventBus.getDefault().post(socketMessage);
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setExt(JsonObject ext) {
        this.ext = ext;
    }

    public void setType(int type) {
        this.type = type;
    }

}
