/*
 * Carries a PhoneVerifyRequest on the default EventBus; the static post wraps it, and getAccount
 * returns it, or null if null was posted.
 */
package cool.monkey.android.event;

import cool.monkey.android.data.PhoneVerifyRequest;

import org.greenrobot.eventbus.EventBus;

public class SmsLoginEvent {
    PhoneVerifyRequest account;

    public SmsLoginEvent(PhoneVerifyRequest account) {
        this.account = account;
    }

    public static void post(PhoneVerifyRequest account) {
        EventBus.getDefault().post(new SmsLoginEvent(account));
    }

    public PhoneVerifyRequest getAccount() {
        return account;
    }
}
