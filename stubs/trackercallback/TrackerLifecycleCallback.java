// Stand-in for the AppLog analytics SDK's activity-lifecycle hook (as the app names it:
// trackercallback.TrackerLifecycleCallback): keeps its arguments and tracks nothing.
package trackercallback;

import android.app.Application;

import tracker.TrackerConfig;

public class TrackerLifecycleCallback {
    private final Application application;
    private final TrackerConfig config;

    public TrackerLifecycleCallback(Application application, TrackerConfig config) {
        this.application = application;
        this.config = config;
    }
}
