/*
 * Announces a currency refresh carrying a receiver id and a gem count over the default EventBus;
 * both fields are public and mutable.
 */
package cool.monkey.android.event;

import org.greenrobot.eventbus.EventBus;

public class UserCurrencyRefreshEvent {
    public int receiver;
    public int gems;

    public UserCurrencyRefreshEvent(int receiver, int gems) {
        this.receiver = receiver;
        this.gems = gems;
    }

    public static void post(int receiver, int gems) {
        EventBus.getDefault().post(new UserCurrencyRefreshEvent(receiver, gems));
    }

    public int getGems() {
        return gems;
    }

    public void setGems(int gems) {
        this.gems = gems;
    }

    @Override
    public String toString() {
        // Prints receiver too, which is otherwise reachable only as a public field since it has no
        // getter.
        return "UserCurrencyRefreshEvent{" +
                "receiver=" + receiver +
                ", gems=" + gems +
                '}';
    }
}
