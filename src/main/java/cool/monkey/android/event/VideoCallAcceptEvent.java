/*
 * Subtype of BaseVideoCallEvent with no fields, distinguished by its class and constructor value.
 */
package cool.monkey.android.event;

public class VideoCallAcceptEvent extends BaseVideoCallEvent {
    public VideoCallAcceptEvent() {
        super(0);
    }
}
