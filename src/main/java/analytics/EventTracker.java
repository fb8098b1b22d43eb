/*
 * Builds one named event with a map of parameters and sends it to one or both sinks: a local one
 * through AnalyticsReporter and a secondary one through DwhEventTracker. The parameters are
 * serialized to JSON once, at the first dispatch, and that cached string is reused by every later
 * dispatch. Each sink gets the name with the JSON, or the name alone when the JSON is empty.
 */
package analytics;

import android.text.TextUtils;

import cool.monkey.android.util.AnalyticsReporter;
import cool.monkey.android.util.DwhEventTracker;
import cool.monkey.android.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public final class EventTracker {
    private final String eventName;
    private final HashMap<String, Object> params = new HashMap<>();

    /**
     * Stays null until the first dispatch and is not recomputed once set, so params added after
     * the first track call are not sent.
     */
    private String serializedParams;

    private EventTracker(String eventName) {
        this.eventName = eventName;
    }

    public static EventTracker of(String eventName) {
        return new EventTracker(eventName);
    }

    public EventTracker put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /**
     * Unlike putAllFromMap, this passes the map straight to HashMap.putAll, which throws on null.
     */
    public final EventTracker putAllParams(HashMap<String, Object> onlyBodyParams) {
        params.putAll(onlyBodyParams);
        return this;
    }

    public EventTracker putAllFromMap(Map<String, Object> source) {
        if (source != null) {
            this.params.putAll(source);
        }
        return this;
    }

    /**
     * Sends to the local sink first and then the secondary one, both with the same cached JSON.
     */
    public EventTracker trackAll() {
        return trackLocal().trackSecondary();
    }

    public EventTracker trackSecondary() {
        return dispatch(SecondaryTracker.INSTANCE);
    }

    /**
     * If toJson throws, the field stays null, so the sink gets the name only and the next dispatch
     * tries again.
     */
    private void serializeParams() {
        try {
            if (serializedParams == null && params != null) {
                serializedParams = JsonUtils.toJson(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public EventTracker trackLocal() {
        return dispatch(LocalLogTracker.INSTANCE);
    }

    private EventTracker dispatch(EventTrackerSink eventTrackerSink) {
        if (eventTrackerSink == null) {
            return this;
        }
        serializeParams();
        eventTrackerSink.track(eventName, serializedParams);
        return this;
    }

    private enum LocalLogTracker implements EventTrackerSink {
        INSTANCE;

        @Override
        public void trackEvent(String eventName) {
            AnalyticsReporter.getInstance().trackEvent(eventName);
        }

        @Override
        public void trackEvent(String eventName, String json) {
            AnalyticsReporter.getInstance().trackEventWithJson(eventName, json);
        }
    }

    private enum SecondaryTracker implements EventTrackerSink {
        INSTANCE;

        @Override
        public void trackEvent(String eventName) {
            DwhEventTracker.getInstance().sendEventMap(eventName, null);
        }

        @Override
        public void trackEvent(String eventName, String json) {
            DwhEventTracker.getInstance().trackEventRaw(eventName, json);
        }
    }

    public interface EventTrackerSink {
        default void track(String eventName, String json) {
            track(false, eventName, json);
        }

        /**
         * Drops empty or null event names. Exceptions from the sink are caught and not rethrown,
         * so a failed send never reaches the caller.
         */
        default void track(boolean skipParams, String eventName, String json) {
            if (TextUtils.isEmpty(eventName)) {
                return;
            }
            try {
                final boolean hasBody = (!skipParams) && (!TextUtils.isEmpty(json));
                if (hasBody) {
                    trackEvent(eventName, json);
                } else {
                    trackEvent(eventName);
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }

        void trackEvent(String eventName);

        void trackEvent(String eventName, String json);
    }
}
