// Stand-in for the Facebook Login SDK: there is no Facebook app or service here, so every login
// ends cancelled: the registered callback gets onCancel() on the main thread.
// Several callers use short names (l, o, p) for getInstance, logInWithReadPermissions, logOut.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public static LoginManager l() {
        return INSTANCE;
    }

    public void logOut() {
    }

    public void p() {
        logOut();
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /** Ends cancelled; the callback registered by the time the answer runs receives it. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        mainHandler.post(() -> {
            FacebookCallback<LoginResult> current = callback;
            callback = null;
            if (current != null) {
                current.onCancel();
            }
        });
    }

    public void o(Activity activity, Collection<String> permissions) {
        logInWithReadPermissions(activity, permissions);
    }
}
