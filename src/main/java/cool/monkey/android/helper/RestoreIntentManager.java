/*
 * Records the intents needed to restore a screen. The first saveRestoreIntent call marks the given
 * intent with an action extra of "restore". Unless the activity is a VideoChatActivity, it also
 * fetches an extra intent from the registered provider and marks it the same way. isRestoreIntent
 * recognises intents carrying that marker. The provider is held weakly, so it must stay referenced
 * elsewhere to be used.
 */
package cool.monkey.android.helper;

import android.app.Activity;
import android.content.Intent;

import cool.monkey.android.mvp.video.view.VideoChatActivity;

import debug.Logger2;

import java.lang.ref.WeakReference;

public class RestoreIntentManager {
    private static final RestoreIntentManager INSTANCE = new RestoreIntentManager();
    private WeakReference<ExtraIntentProvider> providerRef;
    private RestoreIntents restoreIntents;
    private Intent restoreIntent;

    private RestoreIntentManager(){}

    private void addRestoreExtra(Intent intent) {
        if (intent == null) {
            return;
        }
        intent.putExtra("action", "restore");
    }

    public static RestoreIntentManager getInstance() {
        return INSTANCE;
    }

    private void setRestoreIntents(RestoreIntents restoreIntents) {
        this.restoreIntents = restoreIntents;
    }

    public ExtraIntentProvider getProvider() {
        if (providerRef != null) {
            return providerRef.get();
        }
        return null;
    }

    public boolean isRestoreIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        String action = intent.getStringExtra("action");
        return "restore".equals(action);
    }

    public void saveRestoreIntent(Activity activity, Intent originalIntent) {
        // After the first save, only the newest original intent is stored in restoreIntent; the
        // saved pair and its markers are left unchanged.
        if (restoreIntents != null) {
            restoreIntent = originalIntent;
            return;
        }

        // Adds the marker to the caller's intent in place; a null intent is skipped.
        addRestoreExtra(originalIntent);


        Intent extraIntent = null;

        if (!(activity instanceof VideoChatActivity)) {
            ExtraIntentProvider provider = getProvider();
            if (provider != null){
                extraIntent = provider.getExtraIntent();
                // The provider may return null, which addRestoreExtra skips.
                addRestoreExtra(extraIntent);
            } else {
                Logger2.warn(RestoreIntentManager.class.getSimpleName(), "You should set ExtraIntentProvider to make home page restore it's page.");
            }
        }

        setRestoreIntents(new RestoreIntents(originalIntent, extraIntent));
    }

    public void setExtraIntentProvider(ExtraIntentProvider provider){
        // Null is ignored, so an earlier provider stays registered.
        if (provider != null) {
            this.providerRef = new WeakReference<>(provider);
        }
    }

    private static class RestoreIntents {
        public final Intent originalIntent;
        public final Intent extraIntent;

        public RestoreIntents(Intent originalIntent, Intent extraIntent) {
            this.originalIntent = originalIntent;
            this.extraIntent = extraIntent;
        }
    }

    public interface ExtraIntentProvider{
        public Intent getExtraIntent();
    }
}
