/*
 * Holds process-wide analytics state in static fields: the application, the current user, a server
 * clock offset, the session id, common properties and a repeating timer. It also ships queued
 * events to the backend. init must run first, because it sets up SharedPrefUtils, which
 * createDwhUser then uses to store the token. startDwhThread schedules a timer that calls
 * checkDwhEvent; that method reads queued events from DwhEventHelper, decides whether to upload,
 * and splits them into batches for trackDwhEvent. trackDwhEvent builds a request, enqueues it and
 * deletes the sent events, while exitDwhThread stops the helper and timer and clears the user's
 * uid.
 */
package com.lanrario.datawarehouse;

import com.google.gson.JsonObject;

import android.app.Application;
import android.util.Log;

import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;
import com.lanrario.datawarehouse.callback.BaseSetObjectCallback;
import com.lanrario.datawarehouse.common.Constant.ActionTime;
import com.lanrario.datawarehouse.common.Constant.Common;
import com.lanrario.datawarehouse.common.Constant.SharedPreferenceKey;
import com.lanrario.datawarehouse.data.DwhEvent;
import com.lanrario.datawarehouse.data.DwhUser;
import com.lanrario.datawarehouse.data.request.TrackDwhEventRequest;
import com.lanrario.datawarehouse.data.request.TrackDwhEventRequest.DwhEventItem;
import com.lanrario.datawarehouse.helper.DwhEventHelper;
import com.lanrario.datawarehouse.util.ApiClient;
import com.lanrario.datawarehouse.util.DeviceUtil;
import com.lanrario.datawarehouse.util.EventParamUtil;
import com.lanrario.datawarehouse.util.GsonConverter;
import com.lanrario.datawarehouse.util.PauseAndResumeableTimer;
import com.lanrario.datawarehouse.util.SharedPrefUtils;
import com.lanrario.datawarehouse.util.TimeUtil;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DwhConfig {
    private static Application mContext;
    /**
     * volatile so that other threads see the user most recently assigned by createDwhUser.
     */
    private static volatile DwhUser mCurrentDwhUser;
    /**
     * Server time minus local time in milliseconds. For example, a server time of 1000500 against
     * a local 1000000 gives 500, which is added to local time when stamping events.
     */
    private static long offset;
    private static String sessionId;
    private static HashMap<String, Object> sCommonProperties;
    private static PauseAndResumeableTimer mAutoCheckEventTimer;

    public static Application getApplication() {
        return mContext;
    }

    /**
     * Requires a current user, since neither branch checks for null. With no common properties it
     * blanks the user's commonProperties field. Otherwise the map is stored both as a JSON string
     * on the user and as top-level fields, so an entry "vip"→true appears inside the string and as
     * "vip": true. If anything fails it falls back to the plain user JSON.
     */
    public static String getDwhUserString() {
        if (sCommonProperties == null || sCommonProperties.isEmpty()) {
            getCurrentDwhUser().setCommonProperties("");
            return GsonConverter.toJson(getCurrentDwhUser());
        }
        JsonObject dwhJsonObject;
        try {
            String commonProperties = GsonConverter.toJson(sCommonProperties);
            getCurrentDwhUser().setCommonProperties(commonProperties);
            dwhJsonObject = GsonConverter.getAsJsonObject(getCurrentDwhUser());
            // Flatten the common properties into the top level of the user JSON
            for (Map.Entry<String, Object> entry : sCommonProperties.entrySet()) {
                // JsonObject.add replaces an existing member of the same name, so a common
                // property can overwrite a user field in the output.
                dwhJsonObject.add(entry.getKey(), GsonConverter.toJsonTree(entry.getValue()));
            }
            return GsonConverter.toJson(dwhJsonObject);
        } catch (Exception e) {
            Log.e("DwhConfig", "set common properties error", e);
            return GsonConverter.toJson(getCurrentDwhUser());
        }

    }

    public static DwhUser getCurrentDwhUser() {
        return mCurrentDwhUser;
    }

    /**
     * The token is persisted before the user is published, and assigning the volatile field last
     * means readers only ever see a fully populated user. Fails if init has not run, because
     * SharedPrefUtils is not yet set up.
     */
    public static void createDwhUser(DwhUser dwhUser) {
        SharedPrefUtils.getInstance().putString(SharedPreferenceKey.CURRENT_DWH_AUTHORIZATION, dwhUser.getToken());
        String sdkVersion = DeviceUtil.getMainVersion();
        dwhUser.setSdkVersion(sdkVersion);
        mCurrentDwhUser = dwhUser;
    }

    public static void updateProperty(String newSessionId) {
        sessionId = newSessionId;
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static void init(Application application) {
        mContext = application;
        SharedPrefUtils.setup(application);
    }

    public static void setServerTime(long serverTime) {
        offset = serverTime - TimeUtil.getCurrentTimeMillis();
    }

    public static long getTimeOffset() {
        return offset;
    }

    public static void setCommonProperties(HashMap<String, Object> hashMap) {
        sCommonProperties = hashMap;
    }

    /**
     * uid 0 is the value trackDwhEvent skips when setting a user id, so events whose user JSON is
     * captured after this carry no user id.
     */
    public static void exitDwhThread() {
        DwhEventHelper.getInstance().exit();
        if (mAutoCheckEventTimer != null) {
            mAutoCheckEventTimer.cancel();
        }
        if (mCurrentDwhUser != null) {
            mCurrentDwhUser.setUid(0L);
        }
    }

    /**
     * Cancelling any earlier timer first keeps only one checker running. Each tick calls
     * checkDwhEvent(false), so periodic checks never force an upload.
     */
    public static void startDwhThread() {
        if (mAutoCheckEventTimer != null) {
            mAutoCheckEventTimer.cancel();
        }

        mAutoCheckEventTimer = new PauseAndResumeableTimer(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                // Instrumentation hooks bracket the check.
                NBSRunnableInstrumentation.preRunMethod(this);
                checkDwhEvent(false);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }, 0, ActionTime.CHECK_EVENT_TIME);
        mAutoCheckEventTimer.schedule();
    }

    /**
     * When force is true, the age and count thresholds are skipped. Fetch errors are silently
     * ignored.
     */
    public static void checkDwhEvent(boolean force) {
        DwhEventHelper.getInstance().getEventList(new BaseGetObjectCallback<List<DwhEvent>>() {
            @Override
            public void onFetched(List<DwhEvent> dwhEventList) {
                if (dwhEventList.isEmpty()) {
                    return;
                }
                // Upload only when the oldest event is over 30s old, enough events are queued, or on demand
                DwhEvent oldDwhEvent = dwhEventList.get(0);
                // The first element is treated as the oldest. For example, 3 events with the
                // oldest 10s old and no force means no upload, and a later tick retries.
                if (!TimeUtil.isMoreThirtySecond(oldDwhEvent.getAt()) && dwhEventList.size() < 10 && !force) {
                    return;
                }
                int totalCount = dwhEventList.size();
                if (totalCount <= Common.MAX_EVENT_COUNT) {
                    trackDwhEvent(dwhEventList);
                    return;
                }

                // Send in batches of at most MAX_EVENT_COUNT events
                int times = totalCount / Common.MAX_EVENT_COUNT;
                int remainder = totalCount % Common.MAX_EVENT_COUNT;
                for (int i = 0; i < times; i++) {
                    List<DwhEvent> eventPartList = new ArrayList<>();
                    for (int j = 0; j < Common.MAX_EVENT_COUNT; j++) {
                        int index = j + (i * Common.MAX_EVENT_COUNT);
                        eventPartList.add(dwhEventList.get(index));
                    }
                    trackDwhEvent(eventPartList);
                }
                if (remainder > 0) {
                    List<DwhEvent> eventPartList = new ArrayList<>();
                    for (int i = 0; i < remainder; i++) {
                        int index = i + (times * Common.MAX_EVENT_COUNT);
                        eventPartList.add(dwhEventList.get(index));
                    }
                    trackDwhEvent(eventPartList);
                }

            }

            @Override
            public void onError(String s) {

            }
        });
    }

    /**
     * Each event's stored user JSON is reparsed to fill in user properties and, when the uid is
     * nonzero, the user id. Attributes that fail to parse are sent as an empty map, and a
     * DWH_JSON_SYNTAX event holding the raw string is queued for a later upload.
     */
    private static void trackDwhEvent(List<DwhEvent> dwhEventList) {
        if (dwhEventList.isEmpty()) {
            return;
        }
        TrackDwhEventRequest request = new TrackDwhEventRequest();
        List<DwhEventItem> dwhEventItems = new ArrayList<>();
        for (DwhEvent dwhEvent : dwhEventList) {
            DwhEventItem dwhEventItem = new DwhEventItem();
            DwhUser dwhUser = GsonConverter.fromJson(dwhEvent.getCommonProperty(), DwhUser.class);
            if (dwhUser != null) {
                dwhEventItem.setUserProperties(EventParamUtil.getUserPropertiesFromUser(dwhUser));
                if (dwhUser.getUid() != 0) {
                    dwhEventItem.setUserId(String.valueOf(dwhUser.getUid()));
                }
            }

            dwhEventItem.setAt(dwhEvent.getAt());
            dwhEventItem.setEventName(dwhEvent.getEventName());
            dwhEventItem.setUploadTime(TimeUtil.getCurrentTimeMillis());
            dwhEventItem.setAppId(String.valueOf(DeviceUtil.getProjectId()));
            dwhEventItem.setLogSource("client");
            dwhEventItem.setDataVersion("1.0");
            dwhEventItem.setSessionId(dwhEvent.getSessionId());
            dwhEventItem.setLoopId(dwhEvent.getLoopId());

            String jsonStr = dwhEvent.getAttributes();
            Map attributes = new HashMap<>();
            try {
                attributes = GsonConverter.fromJson(jsonStr, Map.class);
            } catch (Exception e) {
                // Report the malformed attributes JSON as its own event
                DwhEvent jsonDwhEvent = new DwhEvent();
                // Adding the offset aligns the timestamp with the server clock.
                jsonDwhEvent.setAt(TimeUtil.getCurrentTimeMillis() + getTimeOffset());
                jsonDwhEvent.setEventName("DWH_JSON_SYNTAX");
                Map<String, Object> jsonMap = new HashMap<>();
                jsonMap.put("json", jsonStr);
                String jsonError = GsonConverter.toJson(jsonMap);
                jsonDwhEvent.setAttributes(jsonError);
                if (DwhConfig.getCurrentDwhUser() != null) {
                    jsonDwhEvent.setCommonProperty(DwhConfig.getDwhUserString());
                }
                jsonDwhEvent.setSessionId(DwhConfig.getSessionId());
                DwhEventHelper.getInstance().setEvent(jsonDwhEvent, new BaseSetObjectCallback.SimpleCallback<>());
            }
            dwhEventItem.setAttributes(attributes);
            dwhEventItems.add(dwhEventItem);
        }

        request.setEvents(dwhEventItems);
        // The response is ignored, and deletion follows the enqueue directly, so the events are
        // removed whether or not the upload succeeds.
        ApiClient.getEndpoint().trackEvent(request).enqueue(new ApiClient.IgnoreResponseCallback<>());
        DwhEventHelper.getInstance().deleteDwhEvents(
                dwhEventList, new BaseSetObjectCallback.SimpleCallback<>());
    }
}
