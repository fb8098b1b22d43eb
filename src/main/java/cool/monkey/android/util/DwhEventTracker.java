/*
 * Builds analytics events and hands them to a data-warehouse helper. The trackEvent methods
 * collect key/value pairs into a map and go through storeEvent, which also forwards the event to
 * AnalyticsReporter. sendEventMap and trackEventRaw reach only the warehouse, and trackEventRaw
 * also saves a local log entry. Every event gets the current time plus the configured offset, the
 * session id and a loop id from a shared static counter, plus the user as its common property when
 * a current user exists.
 */
package cool.monkey.android.util;

import android.os.Bundle;
import android.text.TextUtils;

import app.dao.LogDataStore;
import cool.monkey.android.data.db.TitledValue;

import com.lanrario.datawarehouse.DwhConfig;
import com.lanrario.datawarehouse.callback.BaseSetObjectCallback;
import com.lanrario.datawarehouse.data.DwhEvent;
import com.lanrario.datawarehouse.data.DwhUser;
import com.lanrario.datawarehouse.helper.DwhEventHelper;
import com.lanrario.datawarehouse.util.GsonConverter;
import com.lanrario.datawarehouse.util.TimeUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.HashMap;
import java.util.Map;

public class DwhEventTracker {
    private static final Logger logger = LoggerFactory.getLogger(DwhEventHelper.class.getSimpleName());
    private static volatile DwhEventTracker instance;
    /**
     * Each event takes loopCounter % 500 as its loop id and then increments the counter, so ids
     * run from 1 to 499, then 0 at count 500, 1 at count 501, and so on.
     */
    private static int loopCounter = 1;

    /**
     * When the key or value is null the bundle is not touched, so any value already stored under
     * that key stays as it was.
     */
    public static void putIfNotNull(Bundle bundle, String key, String value) {
        if (key != null && value != null) {
            bundle.putString(key, value);
        }
    }

    public static void putIfNotNull(Map<String, String> map, String key, String value) {
        if (key != null && value != null) {
            map.put(key, value);
        }
    }

    /**
     * Lazy singleton; the volatile field lets the unlocked first check see a fully built instance.
     */
    public static DwhEventTracker getInstance() {
        if (instance == null) {
            synchronized (DwhEventTracker.class) {
                if (instance == null) {
                    instance = new DwhEventTracker();
                }
            }
        }
        return instance;
    }

    /**
     * A null param leaves attributes unset, while an empty map from the helpers is still passed to
     * the converter. The common property here comes from DwhConfig.getDwhUserString, whereas
     * sendEvent and trackEventRaw serialise the user object with Gson.
     */
    private void storeEvent(String event, Map<String, String> param) {
        DwhEvent dwhEvent = new DwhEvent();
        dwhEvent.setAt(TimeUtil.getCurrentTimeMillis() + DwhConfig.getTimeOffset());
        dwhEvent.setEventName(event);
        if (param != null) {
            dwhEvent.setAttributes(GsonConverter.toJson(param));
        }
        DwhUser dwhUser = DwhConfig.getCurrentDwhUser();
        if (dwhUser != null) {
            dwhEvent.setCommonProperty(DwhConfig.getDwhUserString());
        }
        dwhEvent.setSessionId(DwhConfig.getSessionId());
        dwhEvent.setLoopId(loopCounter % 500);
        loopCounter++;
        DwhEventHelper.getInstance().setEvent(dwhEvent, new BaseSetObjectCallback.SimpleCallback<>());
        logger.debug("storeEvent:" + event + ",param:" + param);
        // Only this path also reports the event and its params to AnalyticsReporter.
        AnalyticsReporter.getInstance().trackEventWithParams(event, param);
    }

    private void sendEvent(String event, Map<String, String> param) {
        DwhEvent dwhEvent = new DwhEvent();
        dwhEvent.setAt(TimeUtil.getCurrentTimeMillis() + DwhConfig.getTimeOffset());
        dwhEvent.setEventName(event);
        if (param != null) {
            dwhEvent.setAttributes(GsonConverter.toJson(param));
        }
        DwhUser dwhUser = DwhConfig.getCurrentDwhUser();
        if (dwhUser != null) {
            dwhEvent.setCommonProperty(GsonConverter.toJson(DwhConfig.getCurrentDwhUser()));
        }
        dwhEvent.setSessionId(DwhConfig.getSessionId());
        dwhEvent.setLoopId(loopCounter % 500);
        loopCounter++;
        DwhEventHelper.getInstance().setEvent(dwhEvent, new BaseSetObjectCallback.SimpleCallback<>());
    }


    /**
     * Null or empty maps return early, so they never overwrite properties already set in
     * DwhConfig.
     */
    public void setCommonProperties(HashMap<String, Object> commonProperties) {
        if (commonProperties == null || commonProperties.isEmpty()) {
            return;
        }
        DwhConfig.setCommonProperties(commonProperties);
    }

    /**
     * Only the key "match_user_tag" has an effect, and only while a current user exists; other
     * keys are ignored, and a null key throws NullPointerException in the string switch.
     */
    public void setMatchUserTag(String key, String value) {
        switch (key) {
            case "match_user_tag":
                DwhUser dwhUser = DwhConfig.getCurrentDwhUser();
                if (dwhUser != null) {
                    dwhUser.setMatchUserTag(value);
                }
                break;
        }
    }

    /**
     * 直接使用DWH的格式进行事件埋点
     */
    public void trackEventRaw(String key, String data) {
        // The data string is used as the attributes without conversion, and null or empty data
        // leaves them unset. The log entry shows "no value" only for null; an empty string logs
        // "value :" with nothing after it.
        DwhEvent dwhEvent = new DwhEvent();
        dwhEvent.setAt(TimeUtil.getCurrentTimeMillis() +
                DwhConfig.getTimeOffset());
        dwhEvent.setEventName(key);
        if (!TextUtils.isEmpty(data)) {
            dwhEvent.setAttributes(data);
        }
        DwhUser dwhUser = DwhConfig.getCurrentDwhUser();
        if (dwhUser != null) {
            dwhEvent.setCommonProperty(GsonConverter.toJson(DwhConfig.getCurrentDwhUser()));
        }
        dwhEvent.setSessionId(DwhConfig.getSessionId());
        dwhEvent.setLoopId(loopCounter % 500);
        loopCounter++;
        DwhEventHelper.getInstance().setEvent(dwhEvent,
                new BaseSetObjectCallback.SimpleCallback<>());

        LogDataStore.getInstance().saveLog(new TitledValue(TimeUtils.currentTimeMillis(), "DWH Event:\n" + key,
                data == null ? "no value" : "value :" + data, 1));
    }

    public void trackSimpleEvent(String event) {
        storeEvent(event, null);
    }

    public void trackEventWithOne(String event, String key1, String value1) {
        Map<String, String> map = new HashMap<>();
        // A null key or value drops the pair.
        putIfNotNull(map, key1, value1);
        storeEvent(event, map);
    }

    public void trackEventWithTwo(String event, String key1, String value1, String key2, String value2) {
        Map<String, String> map = new HashMap<>();
        putIfNotNull(map, key1, value1);
        putIfNotNull(map, key2, value2);
        // Pairs are added in order, so if key2 repeats key1 the map keeps value2.
        storeEvent(event, map);
    }

    public void trackEventWithThree(String event, String key1, String value1, String key2, String value2, String key3, String value3) {
        Map<String, String> map = new HashMap<>();
        putIfNotNull(map, key1, value1);
        putIfNotNull(map, key2, value2);
        putIfNotNull(map, key3, value3);
        storeEvent(event, map);
    }

    public void storeEventMap(String event, Map<String, String> map) {
        storeEvent(event, map);
    }


    public void sendEventMap(String event, Map<String, String> map) {
        sendEvent(event, map);
    }
}
