package cool.monkey.android.helper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Features switched on or off by name in remote config.
 */
public class FeatureToggles {

    public static boolean isEnabled(String key) {
        // Sets up remote config (defaults and fetch) on first use.
        RemoteConfigManager.getInstance();
        return FirebaseRemoteConfig.getInstance().getBoolean(key);
    }
}
