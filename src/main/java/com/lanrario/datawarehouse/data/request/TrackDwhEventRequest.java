/*
 * Holds the body of an event-tracking request as a write-only object: callers fill it through
 * setters, and Gson turns it into JSON using the @SerializedName keys instead of the field names.
 * The body has a single key, events, whose list holds DwhEventItem entries, each carrying an
 * event's name, timestamps, attributes, session and loop ids, and user fields.
 */
package com.lanrario.datawarehouse.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class TrackDwhEventRequest {
    @SerializedName("events")
    private List<DwhEventItem> mEvents;

    /**
     * Stores the caller's list reference as given, so changes made to that list before
     * serialization show up in the body.
     */
    public void setEvents(List<DwhEventItem> events) {
        mEvents = events;
    }

    /**
     * One event in the request. A reference field left unset is null and is left out of the JSON
     * unless the Gson instance serializes nulls, while the long and int fields always appear, as 0
     * if never set.
     */
    public static class DwhEventItem {
        @SerializedName("app_id")
        private String appId;
        @SerializedName("event")
        private String eventName;
        @SerializedName("event_ts")
        private long at;
        @SerializedName("attributes")
        private Map<String, String> attributes;
        @SerializedName("session_id")
        private String sessionId;
        @SerializedName("loop_id")
        private int loopId;
        @SerializedName("user_id")
        private String userId;
        @SerializedName("data_version")
        private String dataVersion;
        @SerializedName("user_properties")
        private Map<String, String> userProperties;
        @SerializedName("log_source")
        private String logSource;
        @SerializedName("event_upload_ts")
        private long uploadTime;

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setAt(long at) {
            this.at = at;
        }

        public void setAttributes(Map<String, String> attributes) {
            this.attributes = attributes;
        }

        public void setDataVersion(String dataVersion) {
            this.dataVersion = dataVersion;
        }

        public void setEventName(String eventName) {
            this.eventName = eventName;
        }

        public void setLogSource(String logSource) {
            this.logSource = logSource;
        }

        public void setLoopId(int loopId) {
            this.loopId = loopId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public void setUploadTime(long uploadTime) {
            this.uploadTime = uploadTime;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserProperties(Map<String, String> userProperties) {
            this.userProperties = userProperties;
        }
    }
}
