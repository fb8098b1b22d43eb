/*
 * Carries a LeaveTeamParameter to EventBus subscribers; since there is no constructor argument,
 * callers set the parameter before calling post or subscribers receive null.
 */
package cool.monkey.android.event;

import cool.monkey.android.data.parameter.LeaveTeamParameter;

import org.greenrobot.eventbus.EventBus;

public class SomeOneLeaveTeamEvent {
    private LeaveTeamParameter parameter;

    public static void post(SomeOneLeaveTeamEvent event) {
        EventBus.getDefault().post(event);
    }

    public LeaveTeamParameter getParameter() {
        return parameter;
    }

    public void setParameter(LeaveTeamParameter parameter) {
        this.parameter = parameter;
    }
}
