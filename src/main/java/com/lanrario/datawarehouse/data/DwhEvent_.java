/*
 * Describes the DwhEvent entity to ObjectBox: its name, entity ID 1, eight properties, and the
 * objects that read IDs and create cursors. The store reads it through the EntityInfo getters, and
 * DwhEventCursor reads its property IDs and ID getter directly. Static fields initialize in
 * textual order. __INSTANCE must come before the properties that take it, and __ALL_PROPERTIES
 * must come after them, or they would hold null.
 */
package com.lanrario.datawarehouse.data;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

public final class DwhEvent_ implements EntityInfo<DwhEvent> {
    public static final String __DB_NAME = "DwhEvent";
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "DwhEvent";
    public static final Class<DwhEvent> __ENTITY_CLASS = DwhEvent.class;
    public static final CursorFactory<DwhEvent> __CURSOR_FACTORY = new DwhEventCursor.Factory();
    static final DwhEventIdGetter __ID_GETTER = new DwhEventIdGetter();
    public final static DwhEvent_ __INSTANCE = new DwhEvent_();

    /**
     * The arguments are the owning entity, the ordinal, the property ID, the type and the name,
     * and true flags id as the ID property. Property IDs 1 to 8 follow ordinals 0 to 7.
     */
    public final static Property<DwhEvent> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<DwhEvent> auth = new Property<>(__INSTANCE, 1, 2, String.class, "auth");
    public final static Property<DwhEvent> at = new Property<>(__INSTANCE, 2, 3, long.class, "at");
    public final static Property<DwhEvent> eventName = new Property<>(__INSTANCE, 3, 4, String.class, "eventName");
    public final static Property<DwhEvent> attributes = new Property<>(__INSTANCE, 4, 5, String.class, "attributes");
    public final static Property<DwhEvent> commonProperty = new Property<>(__INSTANCE, 5, 6, String.class, "commonProperty");
    public final static Property<DwhEvent> sessionId = new Property<>(__INSTANCE, 6, 7, String.class, "sessionId");
    public final static Property<DwhEvent> loopId = new Property<>(__INSTANCE, 7, 8, int.class, "loopId");

    @Override
    public Property<DwhEvent>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * The array order matches the ordinals given to each property above.
     */
    @SuppressWarnings("unchecked")
    public final static Property<DwhEvent>[] __ALL_PROPERTIES = new Property[] {
            id,
            auth,
            at,
            eventName,
            attributes,
            commonProperty,
            sessionId,
            loopId
    };

    public final static Property<DwhEvent> __ID_PROPERTY = id;

    public Property<DwhEvent> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<DwhEvent> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public IdGetter<DwhEvent> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DwhEvent> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the ID straight from the entity's getId, and DwhEventCursor uses this same instance.
     */
    static final class DwhEventIdGetter implements IdGetter<DwhEvent> {
        @Override
        public long getId(DwhEvent object) {
            return object.getId();
        }
    }
}
