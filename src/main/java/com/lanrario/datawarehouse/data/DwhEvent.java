package com.lanrario.datawarehouse.data;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * One queued analytics event, stored in ObjectBox (see DwhEvent_ and DwhEventCursor for the
 * property IDs) until it is uploaded. attributes and commonProperty hold JSON text.
 */
@Entity
public class DwhEvent {
    @Id
    private long id;

    /**
     * The data-warehouse token of the user when the event was stored.
     */
    private String auth;

    /**
     * Event time in milliseconds, already adjusted by the server time offset.
     */
    private long at;

    private String eventName;

    private String attributes;

    /**
     * JSON of the DwhUser snapshot taken when the event was recorded.
     */
    private String commonProperty;

    private String sessionId;

    private int loopId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public long getAt() {
        return at;
    }

    public void setAt(long at) {
        this.at = at;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getAttributes() {
        return attributes;
    }

    public void setAttributes(String attributes) {
        this.attributes = attributes;
    }

    public String getCommonProperty() {
        return commonProperty;
    }

    public void setCommonProperty(String commonProperty) {
        this.commonProperty = commonProperty;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getLoopId() {
        return loopId;
    }

    public void setLoopId(int loopId) {
        this.loopId = loopId;
    }
}
