/*
 * Describes the DwhUserSession entity to ObjectBox: entity ID 2, an id property and an auth
 * string, plus its ID getter and cursor factory. The store reads it through the EntityInfo
 * getters, and DwhUserSessionCursor reads auth's property ID and the ID getter directly. Static
 * fields run in textual order, so __INSTANCE comes before the properties and __ALL_PROPERTIES
 * comes after them.
 */
package com.lanrario.datawarehouse.data;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

public final class DwhUserSession_ implements EntityInfo<DwhUserSession> {
    public static final String __DB_NAME = "DwhUserSession";
    public static final int __ENTITY_ID = 2;
    public static final String __ENTITY_NAME = "DwhUserSession";
    public static final Class<DwhUserSession> __ENTITY_CLASS = DwhUserSession.class;
    public static final CursorFactory<DwhUserSession> __CURSOR_FACTORY = new DwhUserSessionCursor.Factory();
    static final DwhUserSessionIdGetter __ID_GETTER = new DwhUserSessionIdGetter();
    public final static DwhUserSession_ __INSTANCE = new DwhUserSession_();

    /**
     * Ordinal 0 with property ID 1. The true flag makes this the ID property, which getIdProperty
     * returns.
     */
    public final static Property<DwhUserSession> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Its property ID 2 is what DwhUserSessionCursor pairs with the auth value.
     */
    public final static Property<DwhUserSession> auth = new Property<>(__INSTANCE, 1, 2, String.class, "auth");

    @Override
    public Property<DwhUserSession>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @SuppressWarnings("unchecked")
    public final static Property<DwhUserSession>[] __ALL_PROPERTIES = new Property[] {
            id,
            auth
    };

    public final static Property<DwhUserSession> __ID_PROPERTY = id;

    public Property<DwhUserSession> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<DwhUserSession> getEntityClass() {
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
    public IdGetter<DwhUserSession> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DwhUserSession> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the ID from the entity's getId, and DwhUserSessionCursor shares this same instance.
     */
    static final class DwhUserSessionIdGetter implements IdGetter<DwhUserSession> {
        @Override
        public long getId(DwhUserSession object) {
            return object.getId();
        }
    }
}
