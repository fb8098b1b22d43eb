package cool.monkey.android.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Posted after a selfie verification was submitted, with the verification status the server
 * answered; receivers reload their verification state.
 */
public class SelfieSubmitEvent {
    private final int verificationStatus;

    public SelfieSubmitEvent(int verificationStatus) {
        this.verificationStatus = verificationStatus;
    }

    public static void post(int verificationStatus) {
        EventBus.getDefault().post(new SelfieSubmitEvent(verificationStatus));
    }

    public int getVerificationStatus() {
        return verificationStatus;
    }
}
