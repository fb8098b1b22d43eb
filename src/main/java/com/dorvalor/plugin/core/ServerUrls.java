package com.dorvalor.plugin.core;

import android.content.Context;
import android.text.TextUtils;

import com.dorvalor.plugin.config.ConfigStore;
import com.dorvalor.plugin.settings.ConfigLoader;
import com.dorvalor.plugin.settings.SdkConfig;

/**
 * Provides centralized access to server URLs.
 *
 * Priority:
 * 1. URL from the loaded config (if set)
 * 2. Built-in default URLs
 */
public class ServerUrls {

    private static volatile ServerUrls sInstance;

    private ServerUrls() {
        // Private constructor for singleton
    }

    public static ServerUrls getInstance() {
        if (sInstance == null) {
            synchronized (ServerUrls.class) {
                if (sInstance == null) {
                    sInstance = new ServerUrls();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns the data-api server URL.
     */
    public static String getDataApiUrl() {
        Context context = ConfigStore.getInstance().getContext();
        SdkConfig config = ConfigLoader.readConfig(context);
        if (config != null) {
            return valueOrDefault(config.getDataApiUrl(), "https://data.service.example/v1/d_api");
        } else {
            return "https://data.service.example/v1/d_api";
        }
    }

    /**
     * Returns the pitk server URL.
     */
    public static String getPitkUrl() {
        Context context = ConfigStore.getInstance().getContext();
        SdkConfig config = ConfigLoader.readConfig(context);
        if (config != null) {
            return valueOrDefault(config.getPitkUrl(), "https://track.service.example/v1/ptk");
        } else {
            return "https://track.service.example/v1/ptk";
        }
    }

    /**
     * Returns the default value if the provided value is empty.
     */
    private static String valueOrDefault(String value, String defaultValue) {
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }
}
