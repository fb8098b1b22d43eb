/*
 * Event carrying the id of an inviter whose pair invite could not be accepted; post wraps the id
 * and sends the event to the default EventBus.
 */
package cool.monkey.android.event;

import org.greenrobot.eventbus.EventBus;

public class AcceptPairInviteFailEvent extends BaseAcceptEvent {

    public AcceptPairInviteFailEvent(int inviterId) {
        super(inviterId);
    }

    public static void post(int inviterId) {
        EventBus.getDefault().post(new AcceptPairInviteFailEvent(inviterId));
    }
}
