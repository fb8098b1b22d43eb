/*
 * Turns user and event data into flat key/value properties and JSON objects.
 * getUserPropertiesFromUser flattens a DwhUser into string properties, merging extra JSON-encoded
 * properties last. The two JSON helpers copy such maps into a JSONObject, and getBanStatus maps a
 * numeric status to its label.
 */
package com.lanrario.datawarehouse.util;

import android.text.TextUtils;
import android.util.Log;

import com.lanrario.datawarehouse.data.DwhUser;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventParamUtil {
    /**
     * 1 gives "forever_ban" and 2 gives "temp_ban"; any other value, including 0 or a negative
     * one, gives "normal".
     */
    public static String getBanStatus(int status) {
        if (status == 1) {
            return "forever_ban";
        }
        if (status == 2) {
            return "temp_ban";
        }
        return "normal";
    }

    /**
     * Copies entries in the map's iteration order; a null map throws NullPointerException. A
     * JSONException ends the loop silently, and the object keeps only the entries put before it.
     * Android's JSONObject drops a key whose value is null.
     */
    public static JSONObject getJsonObjectFromMap(Map<String, String> map) {
        JSONObject object = new JSONObject();
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
        try {
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                object.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
        }
        return object;
    }

    /**
     * Same as above for Object values. A NaN or infinite Double makes put throw JSONException,
     * which stops the copy at that entry.
     */
    public static JSONObject getJsonObjectFromMapObject(Map<String, Object> map) {
        JSONObject object = new JSONObject();
        Iterator<Map.Entry<String, Object>> iterator = map.entrySet().iterator();
        try {
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                object.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
        }
        return object;
    }

    /**
     * Builds a new HashMap in three steps: profile keys when a profile is present, device and app
     * keys always, then any custom properties merged over them.
     */
    public static Map<String, String> getUserPropertiesFromUser(DwhUser user) {
        Map<String, String> map = new HashMap<>();
        // Gender serves as the sign that a profile is loaded. With a null or empty gender, none of
        // the keys from age to union_uid are written, not even as empty values.
        if (!TextUtils.isEmpty(user.getGender())) {
            // Numbers and booleans go through String.valueOf, so age 25 becomes "25" and a true
            // VIP flag becomes "true". String getters are stored as returned, null included.
            map.put("age", String.valueOf(user.getAge()));
            map.put("gender", user.getEventGender());
            map.put("country", user.getCountry());
            map.put("region", user.getRegion());
            map.put("city", user.getCity());
            map.put("longitude", String.valueOf(user.getLongitude()));
            map.put("latitude", String.valueOf(user.getLatitude()));
            map.put("rvc_ban_status", user.getBanStatus());
            map.put("account_create_ts", user.getCreateAt());
            map.put("Facebook", user.getFacebook());
            map.put("current_banana", String.valueOf(user.getCurrentBanana()));
            map.put("music", user.getMusic());
            map.put("bio", user.getBio());
            map.put("photos", user.getPhotos());
            map.put("moments", user.getMoment());
            map.put("mood", user.getMood());
            map.put("name", user.getName());
            map.put("selfie_verify", user.getSelfieVerify());
            map.put("fb_verify", user.getFbVerify());
            map.put("yoti_verify", user.getYotiVerify());
            map.put("current_gem", String.valueOf(user.getGems()));
            map.put("vip", String.valueOf(user.isVip()));
            map.put("free_trail", String.valueOf(user.isFreeTrail()));
            map.put("monkey_pay", String.valueOf(user.isMonkeyPay()));
            map.put("is_test_account", String.valueOf(user.isTestAccount()));
            map.put("mode_type", user.getModeType());
            map.put("match_user_tag", user.getMatchUserTag());
            map.put("age_verified", user.getAgeVerified());
            map.put("union_uid", String.valueOf(user.getUnionUid()));
        }
        // This block is written whatever the profile state.
        map.put("time_zone", user.getTimeZone());
        map.put("app_version", user.getAppVersion());
        map.put("os", user.getOs());
        map.put("os_version", user.getOsVersion());
        map.put("device", user.getDevice());
        map.put("device_lang", user.getDeviceLanguage());
        map.put("device_id", user.getDeviceId());
        map.put("gaid", user.getGaid());
        map.put("android_id", user.getAndroidId());
        map.put("location", String.valueOf(user.isLocation()));
        map.put("monkey_brand", String.valueOf(user.getMonkeyBrand()));
        map.put("shumei_device_id", user.getShumeiId());
        map.put("ad_banner_experiment_0914", String.valueOf(user.getAdBannerExperiment()));
        map.put("ad_splash_experiment_0914", String.valueOf(user.getAdSplashExperiment()));
        // Same value as gaid; likewise platform repeats os, so consumers find it under either key
        // name.
        map.put("google_aid", user.getGaid());
        map.put("platform", user.getOs());
        map.put("app_id", user.getAppId());
        map.put("app_name", user.getAppName());
        map.put("HOLLA_gms", user.getHasGMS());
        map.put("device_root", user.getDeviceRoot());
        map.put("appsflyer_id", user.getAppsFlyerId());
        map.put("device_type", user.getDeviceType());
        map.put("device_brand", user.getDeviceBrand());
        map.put("device_manufacturer", user.getDeviceManufacturer());
        map.put("net_type", user.getNetType());
        map.put("system_version", user.getSystemVersion());
        map.put("ram_memory_total", user.getRamMemoryTotal());
        map.put("ram_memory_available", user.getRamMemoryAvailable());
        map.put("rom_memory_total", user.getRomMemoryTotal());
        map.put("rom_memory_available", user.getRomMemoryAvailable());
        map.put("cpu_model", user.getCpuModel());
        map.put("cpu_abi", user.getCpuAbi());
        map.put("cpu_freq", user.getCpuFreq());
        map.put("cpu_cores", user.getCpuCores());
        map.put("previous_accounts", user.getPreviousAccounts());
        // Custom properties are held as JSON text. Because putAll runs last, a key matching a
        // built-in one overrides it; for example, {"os":"x"} replaces os.
        String commonProperties = user.getCommonProperties();
        if (commonProperties != null && !TextUtils.isEmpty(commonProperties)) {
            try {
                Map<String, String> properties = GsonConverter.fromJson(commonProperties, Map.class);
                map.putAll(properties);
            } catch (Exception e) {
                Log.e("EventParamUtil", "getUserPropertiesFromUser", e);
            }
        }
        return map;
    }
}
