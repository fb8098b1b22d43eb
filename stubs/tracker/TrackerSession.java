// Stand-in for an AppLog analytics SDK instance (as the app names it: tracker.TrackerSession):
// accepts ids, properties and events and sends nothing anywhere.
package tracker;

import android.app.Application;

import java.util.HashMap;

import org.json.JSONObject;

public class TrackerSession {
    private boolean enabled;
    private String userUniqueId;

    public void init(Application application, TrackerConfig config) {
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setUserUniqueId(String userUniqueId) {
        this.userUniqueId = userUniqueId;
    }

    public void setUserProperties(HashMap<String, Object> properties) {
    }

    public void onEvent(String eventName) {
    }

    public void onEventWithParams(String eventName, JSONObject params) {
    }

    public void flush() {
    }
}
