/*
 * Handles incoming broadcasts for ad events. It loads the SDK config and applies it to
 * SettingsCache, then drops the broadcast if the app is restricted while the intercept switch is
 * 0, if the config needs a refresh, or if the action is not in the config's allowed list. Extras
 * are read under key names taken from the config. A non-empty adx_extra_info goes straight to the
 * registered DorvalorInfoListener. Otherwise the ad data goes to AdRequester with an
 * AdRequestCallback holding the values that AdResponseTask later reads, and AdResponseTask calls
 * notifyInfoWithResult.
 */
package com.dorvalor.plugin.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.dorvalor.plugin.api.DorvalorConfig;
import com.dorvalor.plugin.api.DorvalorInfoListener;
import com.dorvalor.plugin.config.ConfigStore;
import com.dorvalor.plugin.core.util.AdRequester;
import com.dorvalor.plugin.core.util.AppStateChecker;
import com.dorvalor.plugin.core.util.SettingsCache;
import com.dorvalor.plugin.settings.ConfigLoader;
import com.dorvalor.plugin.settings.SdkConfig;

import java.util.List;

import org.json.JSONObject;

public class AdEventReceiver extends BroadcastReceiver {

    public static final String SDK_NAME = "dorvalor";
    public static final String SOURCE_TAG = "b";

    /**
     * Does the same extraction and dispatch as the try block in onReceive, but with no action or
     * state checks and no catch, so any exception reaches the caller.
     */
    private void handleIntent(Intent intent, SdkConfig config) {
        String offerId = intent.getStringExtra(config.getOfferIdKey());
        String trackingId = intent.getStringExtra(config.getTrackingIdKey());
        intent.getStringExtra(config.getSkippedExtraKey());
        String adData = intent.getStringExtra(config.getAdDataKey());
        String eventName = intent.getStringExtra(config.getEventNameKey());
        String returnFlag = intent.getStringExtra(config.getReturnFlagKey());
        // Defaults to 0 when the extra is absent, and 0 is not 4, so such intents take the click
        // branch.
        int type = intent.getIntExtra(config.getTypeKey(), 0);
        String extraInfo = intent.getStringExtra("extra_info");

        String adxExtraInfo = intent.getStringExtra("adx_extra_info");
        // isEmpty treats null and "" alike, so a missing extra falls through to the ad request.
        if (!TextUtils.isEmpty(adxExtraInfo)) {
            DorvalorInfoListener adxAdInfoListener = DorvalorConfig.getDorvalorInfoListener();
            if (adxAdInfoListener != null) {
                if (type == 4) {
                    adxAdInfoListener.dorvalorInfoOnShow(adxExtraInfo);
                } else {
                    adxAdInfoListener.dorvalorInfoOnClick(adxExtraInfo);
                }
            }
            // Returns even when no listener is registered, so an intent with adx_extra_info never
            // reaches AdRequester.
            return;
        }

        AdRequester.request(config, adData, returnFlag, eventName, new AdRequestCallback(this, type, trackingId, config, extraInfo, adData, offerId));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getAction();

        // A null config means nothing is loaded yet, and the broadcast is ignored.
        SdkConfig config = ConfigLoader.getInstance(context).getConfig();
        if (config == null) {
            return;
        }
        // Applied before the checks below, so the cache is refreshed even for broadcasts that are
        // later dropped.
        SettingsCache.getInstance().apply(config);
        // Both conditions must hold to drop the broadcast; any non-zero intercept switch lets a
        // restricted app continue.
        if (AppStateChecker.isRestricted(context) && config.getInterceptSwitch() == 0) {
            Log.d("Dorvalor", "onReceive: intercept");
            return;
        }

        // The staleness check uses the context held by ConfigStore, not the receiver's context.
        // When an update is due it starts the refresh and drops this broadcast instead of acting
        // on the current config.
        Context cfgContext = ConfigStore.getInstance().getContext();
        if (ConfigLoader.getInstance(cfgContext).needsUpdate()) {
            ConfigStore.getInstance().updateSettings(ConfigStore.getInstance().getContext());
            return;
        }

        List<String> allowedActions = config.getActions();

        // A null or empty action list accepts nothing.
        if (allowedActions == null || allowedActions.size() <= 0 || !allowedActions.contains(intent.getAction())) {
            return;
        }

        // Catches Throwable, so a failure while reading extras or starting the request silently
        // drops the broadcast.
        try {
            String offerId = intent.getStringExtra(config.getOfferIdKey());
            String trackingId = intent.getStringExtra(config.getTrackingIdKey());
            intent.getStringExtra(config.getSkippedExtraKey());
            String adData = intent.getStringExtra(config.getAdDataKey());
            String eventName = intent.getStringExtra(config.getEventNameKey());
            String returnFlag = intent.getStringExtra(config.getReturnFlagKey());
            int type = intent.getIntExtra(config.getTypeKey(), 0);
            String extraInfo = intent.getStringExtra("extra_info");

            String adxExtraInfo = intent.getStringExtra("adx_extra_info");
            if (!TextUtils.isEmpty(adxExtraInfo)) {
                DorvalorInfoListener adxAdInfoListener = DorvalorConfig.getDorvalorInfoListener();
                if (adxAdInfoListener != null) {
                    if (type == 4) {
                        adxAdInfoListener.dorvalorInfoOnShow(adxExtraInfo);
                    } else {
                        adxAdInfoListener.dorvalorInfoOnClick(adxExtraInfo);
                    }
                }
                return;
            }

            AdRequester.request(config, adData, returnFlag, eventName, new AdRequestCallback(this, type, trackingId, config, extraInfo, adData, offerId));
        } catch (Throwable t) {
        }
    }

    /**
     * Passes the raw string with no JSON wrapping, and does nothing when no listener is
     * registered.
     */
    private static void notifyInfo(int type, String infoStr) {
        DorvalorInfoListener infoListener = DorvalorConfig.getDorvalorInfoListener();
        if (infoListener == null) {
            return;
        }
        if (type == 4) {
            infoListener.dorvalorInfoOnShow(infoStr);
        } else {
            infoListener.dorvalorInfoOnClick(infoStr);
        }
    }

    /**
     * Builds a JSON object for the listener. With null data it holds only info_string and
     * info_result false. Under org.json, putting a null infoStr removes the key instead of storing
     * null.
     */
    private static void notifyInfoResult(int type, String infoStr, JSONObject data) {
        DorvalorInfoListener infoListener = DorvalorConfig.getDorvalorInfoListener();
        if (infoListener != null) {
            JSONObject wrapper = new JSONObject();
            try {
                wrapper.put("info_string", infoStr);
                wrapper.put("info_result", data != null);
                if (data != null) {
                    String title = data.optString("i_t", "");
                    // optString returns "" for a missing key, so the title falls back to i_lt
                    // whenever i_t is absent or empty.
                    wrapper.put("ad_title", TextUtils.isEmpty(title) ? data.optString("i_lt", "") : title);
                    wrapper.put("ad_desc", data.optString("i_s", ""));
                    wrapper.put("ad_image_url", data.optString("i_iml", ""));
                    wrapper.put("ad_video_url", data.optString("i_vdl", ""));
                    wrapper.put("ad_click_url", data.optString("i_lr", ""));
                    wrapper.put("ad_package_name", data.optString("i_nm", ""));
                }
                String result = wrapper.toString();
                if (type == 4) {
                    infoListener.dorvalorInfoOnShow(result);
                } else {
                    infoListener.dorvalorInfoOnClick(result);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Same output as notifyInfoResult, but package-visible for AdResponseTask. A JSONException
     * during building is swallowed, and the listener is then not called.
     */
    static void notifyInfoWithResult(int type, String infoStr, JSONObject data) {
        DorvalorInfoListener infoListener = DorvalorConfig.getDorvalorInfoListener();
        if (infoListener != null) {
            JSONObject wrapper = new JSONObject();
            try {
                wrapper.put("info_string", infoStr);
                wrapper.put("info_result", data != null);
                if (data != null) {
                    String title = data.optString("i_t", "");
                    wrapper.put("ad_title", TextUtils.isEmpty(title) ? data.optString("i_lt", "") : title);
                    wrapper.put("ad_desc", data.optString("i_s", ""));
                    wrapper.put("ad_image_url", data.optString("i_iml", ""));
                    wrapper.put("ad_video_url", data.optString("i_vdl", ""));
                    wrapper.put("ad_click_url", data.optString("i_lr", ""));
                    wrapper.put("ad_package_name", data.optString("i_nm", ""));
                }
                String result = wrapper.toString();
                if (type == 4) {
                    infoListener.dorvalorInfoOnShow(result);
                } else {
                    infoListener.dorvalorInfoOnClick(result);
                }
            } catch (Throwable ignored) {
            }
        }
    }
}
