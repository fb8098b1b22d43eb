// Stand-in for the AppLog analytics SDK's init config (as the app names it: tracker.TrackerConfig):
// holds the values it is given; nothing reads them.
package tracker;

import trackercallback.TrackerLifecycleCallback;

public class TrackerConfig {
    private final String appId;
    private final String channel;
    private int mode;
    private boolean autoStart;
    private boolean logEnabled;
    private boolean autoTrackEnabled;
    private TrackerLifecycleCallback lifecycleCallback;

    public TrackerConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    public void setAutoTrackEnabled(boolean autoTrackEnabled) {
        this.autoTrackEnabled = autoTrackEnabled;
    }

    public void setLifecycleCallback(TrackerLifecycleCallback lifecycleCallback) {
        this.lifecycleCallback = lifecycleCallback;
    }
}
