package cool.monkey.android.helper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Remote switches (Firebase Remote Config) that turn off single match events. Each event is sent
 * unless its switch is set; without a remote config every event is sent.
 */
public class EventSwitchHelper {

    public static boolean isConnectEventDisabled() {
        return isSet("disable_match_connect_event");
    }

    public static boolean isTimeoutEventDisabled() {
        return isSet("disable_match_connect_timeout_event");
    }

    private static boolean isSet(String key) {
        try {
            return FirebaseRemoteConfig.getInstance().getBoolean(key);
        } catch (Exception e) {
            return false;
        }
    }
}
