package cool.monkey.android.event;

import org.greenrobot.eventbus.EventBus;

public class UnlockMediaSuccessEvent {
    private long mediaId;

    public UnlockMediaSuccessEvent(long mediaId) {
        this.mediaId = mediaId;
    }

    /**
     * Wraps the given id as mediaId and posts it as a sticky event.
     */
    public static void postStick(long sta_id) {
        EventBus.getDefault().postSticky(new UnlockMediaSuccessEvent(sta_id));
    }

    public long getMediaId() {
        return mediaId;
    }

}
