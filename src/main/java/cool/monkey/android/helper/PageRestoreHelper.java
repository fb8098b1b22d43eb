/*
 * Singleton that saves the intent of the current page, plus an optional extra intent from a
 * registered provider, and later relaunches them. Both intents are tagged with a restore marker
 * that isRestoreIntent checks. saveState records state once, and restorePage consumes it by
 * starting the extra intent first and then the page intent. The provider is held only weakly, so
 * it must be set again if it has been collected.
 */
package cool.monkey.android.helper;

import android.app.Activity;
import android.content.Intent;

import debug.Logger2;
import cool.monkey.android.mvp.video.view.VideoChatActivity;

import java.lang.ref.WeakReference;

public class PageRestoreHelper {
    private static final PageRestoreHelper instance = new PageRestoreHelper();

    private WeakReference<ExtraIntentProvider> providerRef;

    private PageState pageState;
    private Intent pendingIntent;

    private PageRestoreHelper() {

    }

    /**
     * Tags the intent with the extra action=restore; a null intent is ignored.
     */
    private void markRestoreIntent(Intent intent) {
        if (intent == null) return;
        intent.putExtra("action", "restore");
    }

    public static PageRestoreHelper getInstance() {
        return instance;
    }

    public boolean isRestoreIntent(Intent intent) {
        if (intent == null) return false;
        String action = intent.getStringExtra("action");
        return "restore".equals(action);
    }

    public void setExtraIntentProvider(ExtraIntentProvider provider) {
        if (provider != null) {
            this.providerRef = new WeakReference<>(provider);
        }
    }

    public void clear() {
        pageState = null;
        pendingIntent = null;
    }

    public ExtraIntentProvider getExtraIntentProvider() {
        return providerRef == null ? null : providerRef.get();
    }

    public void saveState(Activity currentActivity, Intent pageIntent) {
        // Only the first saved state is kept. Any later call just records its intent as pending.
        if (pageState != null) {
            pendingIntent = pageIntent;
            return;
        }

        markRestoreIntent(pageIntent);

        Intent extraIntent = null;
        // No extra page is saved while in a video chat.
        if (!(currentActivity instanceof VideoChatActivity)) {
            ExtraIntentProvider provider = getExtraIntentProvider();
            if (provider != null) {
                extraIntent = provider.getCurrentPageIntent();
                markRestoreIntent(extraIntent);
            } else {
                Logger2.log(PageRestoreHelper.class.getSimpleName(),
                        "You should set ExtraIntentProvider to make home page restore it's page.");
            }
        }

        PageState pageState = new PageState(pageIntent, extraIntent);
        setPageState(pageState);
    }

    private void setPageState(PageState pageState) {
        this.pageState = pageState;
    }

    /**
     * A pending intent from a repeated saveState call comes first: it is dropped and true is
     * returned without starting anything, which leaves the saved state for a later call.
     */
    public boolean restorePage(Activity currentActivity) {
        if (pendingIntent != null) {
            pendingIntent = null;
            return true;
        }

        PageState state = pageState;
        if (state == null) return false;

        // State is cleared before launching, so when currentActivity is null the saved intents are
        // discarded and false is returned.
        clear();
        Intent pageIntent = state.pageIntent;
        Intent extraIntent = state.extraIntent;
        if (currentActivity != null) {
            if (extraIntent != null) {
                currentActivity.startActivity(extraIntent);
            }
            // Started after the extra intent, so the page intent is launched last.
            currentActivity.startActivity(pageIntent);
            return true;
        }
        return false;
    }

    private static class PageState {
        public final Intent pageIntent;
        public final Intent extraIntent;

        public PageState(Intent pageIntent, Intent extraIntent) {
            this.pageIntent = pageIntent;
            this.extraIntent = extraIntent;
        }
    }

    public interface ExtraIntentProvider {
        Intent getCurrentPageIntent();
    }

}
