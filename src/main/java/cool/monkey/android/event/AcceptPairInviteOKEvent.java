package cool.monkey.android.event;

import org.greenrobot.eventbus.c;

/**
 * Successful pair-invite acceptance; post builds one from the inviter id.
 */
public class AcceptPairInviteOKEvent extends BaseAcceptEvent {

    public AcceptPairInviteOKEvent(int inviterId) {
        super(inviterId);
    }

    public static void post(int inviterId) {
        c.c().j(new AcceptPairInviteOKEvent(inviterId));
    }

}
