/*
 * Describes how User is stored in ObjectBox: its database name, entity id, persisted properties,
 * cursor factory and id getter. Only id, uid and lastSyncAt are listed as properties, so
 * accessToken is absent from this schema. UserCursor reads the property ids declared here when it
 * writes an entity.
 */
package world.holla.lib.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

public final class User_ implements EntityInfo<User> {
    public static final String __DB_NAME = "User";
    public static final int __ENTITY_ID = 3;
    public static final String __ENTITY_NAME = "User";

    public static final Class<User> __ENTITY_CLASS = User.class;

    public static final CursorFactory<User> __CURSOR_FACTORY = new UserCursor.Factory();

    static final UserIdGetter __ID_GETTER = new UserIdGetter();

    /**
     * Static fields initialize in textual order, so this instance must be declared before the
     * Property fields that take it as their first argument; moving it below them would pass null.
     */
    public static final User_ __INSTANCE = new User_();

    public static final Property<User> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * The third argument is the property id, which UserCursor reads through uid.id to tag the uid
     * value it writes.
     */
    public final static Property<User> uid = new Property<>(__INSTANCE, 1, 5, String.class, "uid");

    public final static Property<User> lastSyncAt = new Property<>(__INSTANCE, 2, 3, Date.class, "lastSyncAt");

    /**
     * Java cannot create a generic array directly, so a raw Property array is built and the
     * unchecked assignment is suppressed.
     */
    @SuppressWarnings("unchecked")
    public final static Property<User>[] __ALL_PROPERTIES = new Property[]{
            id,
            uid,
            lastSyncAt
    };

    public final static Property<User> __ID_PROPERTY = id;

    @Override
    public Property<User>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<User> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<User> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<User> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<User> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Ids come from User.getId, so the id that storage sees is derived from uid rather than read
     * from the stored id field.
     */
    static final class UserIdGetter implements IdGetter<User> {
        public long getId(User object) {
            return object.getId();
        }
    }
}
