/*
 * Starts the Zendesk messaging SDK and logs the user in once the SDK is ready and an identifier is
 * known. It then opens either Zendesk messaging or a help web page. identifyUser runs from
 * setIdentifier and from the init success callback, and returns early until both conditions hold,
 * so the two may arrive in either order. sdkInitialized and loggedIn record the outcomes and are
 * checked when messages are shown.
 */
package cool.monkey.android.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import zendesk.android.FailureCallback;
import zendesk.android.SuccessCallback;
import zendesk.android.Zendesk;
import zendesk.android.ZendeskUser;
import zendesk.messaging.android.DefaultMessagingFactory;

import cool.monkey.android.util.ActivityNavigator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import kotlin.Unit;

public class ZendeskHelper {

    private final static Logger logger = LoggerFactory.getLogger(ZendeskHelper.class);


    /**
     * External id passed to loginUser; null or empty means no login is attempted.
     */
    private String identifier;
    private boolean sdkInitialized = false;
    private boolean loggedIn = false;

    public static ZendeskHelper getInstance() {
        return ZendeskHolder.getInstance();
    }


    private static class ZendeskHolder {
        private final static ZendeskHelper instance = new ZendeskHelper();

        static ZendeskHelper getInstance() {
            return instance;
        }
    }


    private void identifyUser() {
        if (TextUtils.isEmpty(identifier) || !sdkInitialized) {
            return;
        }

        // Success marks the user logged in; failure clears the flag and records the error in
        // Crashlytics. Each call to setIdentifier starts a new login attempt.
        Zendesk.getInstance().loginUser(identifier, new SuccessCallback<ZendeskUser>() {
            @Override
            public void onSuccess(ZendeskUser identifyResult) {
                loggedIn = true;
            }
        }, new FailureCallback<Throwable>() {
            @Override
            public void onFailure(@NonNull Throwable throwable) {
                loggedIn = false;
                // Crashlytics access is wrapped so a reporting error cannot escape the SDK
                // callback.
                try {
                    FirebaseCrashlytics.getInstance().recordException(throwable);
                } catch (Exception ignore) {

                }
            }
        });
    }


    public void init(Context context) {
        // Passes the messaging channel key and the default messaging factory; the outcome arrives
        // only through the callbacks.
        Zendesk.initialize(context, "eyJzZXR0aW5nc191cmwiOiJodHRwczovL2NhbXNlYS56ZW5kZXNrLmNvbS9tb2JpbGVfc2RrX2FwaS9zZXR0aW5ncy8wMUZOQlFTVkRTUVMxVlM5OFBaMU02QjQ5TS5qc29uIn0=", new SuccessCallback<Zendesk>() {
            @Override
            public void onSuccess(Zendesk profileComponent) {
                sdkInitialized = true;
                // Covers the case where setIdentifier ran before initialization finished.
                identifyUser();
            }
        }, new FailureCallback<Throwable>() {
            @Override
            public void onFailure(@NonNull Throwable throwable) {
                try {
                    FirebaseCrashlytics.getInstance().recordException(throwable);
                } catch (Exception ignore) {

                }
                sdkInitialized = false;
            }
        }, new DefaultMessagingFactory());
    }

    public void logout() {

        // Both callbacks are empty, so logout results are neither tracked nor reported.
        Zendesk.getInstance().logoutUser(new SuccessCallback<Unit>() {
            @Override
            public void onSuccess(Unit unit) {

            }
        }, new FailureCallback<Throwable>() {
            @Override
            public void onFailure(@NonNull Throwable throwable) {
            }
        });


    }

    public void showHelpCenter(Activity activity) {
        // A remote config switch chooses between in-app messaging and the contact web page.
        final boolean showZendesk = RemoteConfigManager.getInstance().isShowZendesk();
        if(showZendesk){
            ZendeskHelper.getInstance().showMessages(activity);
        }else {
            ActivityNavigator.openWebView(activity,"http://help.example/contact",false);
        }

    }

    public void showMessages(Context activity) {
        if (activity != null) {
            logger.debug("showMessage init:{}, login:{}", sdkInitialized, loggedIn);
            // Messaging is opened even if init or login did not succeed; in that case a non-fatal
            // exception carrying both flags is recorded.
            Zendesk.getInstance().getMessaging().showMessaging(activity);
            if (!sdkInitialized || !loggedIn) {
                FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException("zendesk showMessage fail init:" + sdkInitialized + ", login:" + loggedIn));
            }
        }
    }


    public void setIdentifier(String identifier) {
        this.identifier = identifier;
        // Login is attempted right away; if the SDK is not ready yet, the init success callback
        // repeats it.
        identifyUser();
    }
}
