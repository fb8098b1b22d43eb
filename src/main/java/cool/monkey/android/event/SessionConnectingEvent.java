/*
 * An accept event that carries a match id, which it passes to BaseAcceptEvent, and a session type
 * of video chat (0) or video call (1).
 */
package cool.monkey.android.event;

import org.greenrobot.eventbus.EventBus;

public class SessionConnectingEvent extends BaseAcceptEvent {
    public static final int TYPE_VIDEO_CHAT = 0; // 视频聊天
    public static final int TYPE_VIDEO_CALL = 1; // 视频
    private int mType;

    public SessionConnectingEvent(int type, int matchId) {
        super(matchId);
        this.mType = type;
    }

    /**
     * Uses TYPE_VIDEO_CHAT as the type.
     */
    public static void post(int matchId) {
        EventBus.getDefault().post(new SessionConnectingEvent(TYPE_VIDEO_CHAT, matchId));
    }

    public static void post(int type, int matchId) {
        EventBus.getDefault().post(new SessionConnectingEvent(type, matchId));
    }

    /**
     * A type other than 0 or 1 makes both this check and isVideoChat return false.
     */
    public boolean isVideoCall() {
        return mType == TYPE_VIDEO_CALL;
    }

    public boolean isVideoChat() {
        return mType == TYPE_VIDEO_CHAT;
    }
}
