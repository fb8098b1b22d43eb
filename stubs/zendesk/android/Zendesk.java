// Stand-in for the Zendesk SDK's Zendesk entry point, with no support service behind it: initialize, loginUser
// and logoutUser succeed (callbacks on the main thread, as the SDK gives them); getMessaging comes from the
// MessagingFactory (see DefaultMessagingFactory).
package zendesk.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import zendesk.android.messaging.Messaging;
import zendesk.android.messaging.MessagingFactory;
import zendesk.messaging.android.DefaultMessagingFactory;

public final class Zendesk {
    private static final Zendesk INSTANCE = new Zendesk();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Messaging messaging = new DefaultMessagingFactory().create(null);
    private ZendeskUser user;

    private Zendesk() {
    }

    public static Zendesk getInstance() {
        return INSTANCE;
    }

    public static void initialize(Context context, String channelKey, SuccessCallback<Zendesk> successCallback,
                                  FailureCallback<Throwable> failureCallback, MessagingFactory messagingFactory) {
        MessagingFactory factory = messagingFactory != null ? messagingFactory : new DefaultMessagingFactory();
        INSTANCE.messaging = factory.create(context.getApplicationContext());
        MAIN.post(() -> successCallback.onSuccess(INSTANCE));
    }

    /** Signs in with the user's JWT; the user's id is local, as there is no service to ask. */
    public void loginUser(String jwt, SuccessCallback<ZendeskUser> successCallback, FailureCallback<Throwable> failureCallback) {
        if (jwt == null || jwt.isEmpty()) {
            MAIN.post(() -> failureCallback.onFailure(new IllegalArgumentException("Empty JWT")));
            return;
        }
        ZendeskUser loggedIn = new ZendeskUser(Integer.toHexString(jwt.hashCode()), null);
        user = loggedIn;
        MAIN.post(() -> successCallback.onSuccess(loggedIn));
    }

    public void logoutUser(SuccessCallback<Unit> successCallback, FailureCallback<Throwable> failureCallback) {
        user = null;
        MAIN.post(() -> successCallback.onSuccess(Unit.INSTANCE));
    }

    public Messaging getMessaging() {
        return messaging;
    }
}
