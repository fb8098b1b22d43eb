/*
 * Lazily created singleton that wraps Firebase Remote Config. On construction it sets a minimum
 * fetch interval of one hour, loads default values from an XML resource, and starts a
 * fetch-and-activate whose result is only logged. Getters read the currently active values by key.
 * Timeout and connect-time getters turn stored seconds into milliseconds.
 */
package cool.monkey.android.helper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import cool.monkey.android.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RemoteConfigManager {

    private static final Logger logger = LoggerFactory.getLogger(RemoteConfigManager.class.getSimpleName());

    /**
     * volatile so that a thread passing the unlocked null check sees a fully built instance.
     */
    private static volatile RemoteConfigManager instance;
    private FirebaseRemoteConfig remoteConfig;
    private long fetchIntervalSeconds;

    public static RemoteConfigManager getInstance() {
        if (instance == null) {
            synchronized (RemoteConfigManager.class) {
                if (instance == null) {
                    instance = new RemoteConfigManager();
                }
            }
        }
        return instance;
    }

    private RemoteConfigManager() {
        // 3600 seconds; fetches made within an hour of the last one are served from cache instead
        // of the server.
        fetchIntervalSeconds = 3600L;
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // 最小拉取间隔
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(fetchIntervalSeconds)
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.setDefaultsAsync(R.xml.firebase_remote_config);
        // Runs asynchronously; until activation finishes, getters return earlier active values or
        // the XML defaults.
        remoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                logger.info("fetch remote config succeed");
            } else {
                logger.info("fetch remote config failed");
            }
        });
    }

    public String getVerifyChannel() {
        // A fixed string that is not read from remote config.
        return "inhouse_verify";
    }

    public String getCoinsStoreUi() {
        return remoteConfig.getString("coins_store_ui");
    }

    public int getHistoryAccountNumber() {
        // The stored long is narrowed to int.
        return (int) remoteConfig.getLong("history_account_number");
    }

    public long getRoomMaxConnectTime() {
        // Stored in seconds and returned in milliseconds, e.g. 30 becomes 30000.
        return remoteConfig.getLong("room_max_connect_time") * 1000L;
    }

    public long getMatchRequestTimeout() {
        return remoteConfig.getLong("match_request_re") * 1000L;
    }

    public long getMatchAcceptTimeout() {
        return remoteConfig.getLong("match_accept") * 1000L;
    }

    public long getMatchWaitingTimeout() {
        return remoteConfig.getLong("match_waiting") * 1000L;
    }

    public int getStoryPostEvent() {
        return (int) remoteConfig.getLong("story_post_event");
    }

    public int getStoryPostUser() {
        return (int) remoteConfig.getLong("story_post_user");
    }

    public boolean isShowZendesk() {
        return remoteConfig.getBoolean("show_zendesk");
    }

}
