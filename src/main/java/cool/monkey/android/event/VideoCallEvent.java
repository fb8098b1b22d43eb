/*
 * Incoming video-call event whose getAcceptEvent converts it into a separate VideoCallAcceptEvent
 * through JsonUtils.convertObject.
 */
package cool.monkey.android.event;

import cool.monkey.android.util.JsonUtils;

public class VideoCallEvent extends BaseVideoCallEvent {

    public VideoCallEvent() {
        super(0, 29000);
    }

    public VideoCallAcceptEvent getAcceptEvent() {
        return JsonUtils.convertObject(this, VideoCallAcceptEvent.class);
    }
}
