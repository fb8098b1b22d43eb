/*
 * Base event holding a final inviter id that subclass constructors pass in.
 */
package cool.monkey.android.event;

public class BaseAcceptEvent {

    public final int InviterId;

    public BaseAcceptEvent(int inviterId) {
        this.InviterId = inviterId;
    }

}
