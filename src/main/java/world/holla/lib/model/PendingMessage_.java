/*
 * Describes the PendingMessage entity to ObjectBox: its names, entity number 4, eight Property
 * descriptors, the cursor factory and the id getter. PendingMessageCursor reads each Property's id
 * for its put calls, and MyObjectBox.builder() registers __INSTANCE with the store. Properties
 * that use a converter name the converter class and the Java type it maps from, next to the stored
 * type.
 */
package world.holla.lib.model;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.Property;

import java.util.Date;
import java.util.List;

import world.holla.lib.model.converter.CommandConverter;
import world.holla.lib.model.converter.ListStringConverter;
import world.holla.lib.model.converter.MessageConverter;
import world.holla.lib.model.converter.PendingMessageTypeConverter;
import world.holla.lib.model.type.PendingMessageType;

/**
 * Property metadata for PendingMessage. The third constructor arguments equal the .id(...) numbers
 * in MyObjectBox.buildEntityPendingMessage.
 */
public final class PendingMessage_ implements EntityInfo<PendingMessage> {
    public static final String __DB_NAME = "PendingMessage";

    /**
     * Equals the first argument of entityBuilder.id(...) in MyObjectBox.buildEntityPendingMessage.
     */
    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "PendingMessage";

    public static final Class<PendingMessage> __ENTITY_CLASS = PendingMessage.class;

    public static final CursorFactory<PendingMessage> __CURSOR_FACTORY = new PendingMessageCursor.Factory();

    final static PendingMessageIdGetter __ID_GETTER = new PendingMessageIdGetter();

    /**
     * Must stay above the Property fields that pass it to their constructors, because static
     * fields initialize in textual order.
     */
    public final static PendingMessage_ __INSTANCE = new PendingMessage_();

    /**
     * The second argument is the property's index in __ALL_PROPERTIES, running 0 to 7, and true
     * appears only on id, which is also __ID_PROPERTY.
     */
    public final static Property<PendingMessage> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<PendingMessage> currentUid = new Property<>(__INSTANCE, 1, 9, String.class, "currentUid");

    /**
     * Stored as String through ListStringConverter while the field is a List. message and command
     * follow the same pattern with their own converters, and type is stored as int.
     */
    public final static Property<PendingMessage> recipientUids = new Property<>(__INSTANCE, 2, 13, String.class, "recipientUids", false, "recipientUids", ListStringConverter.class, List.class);

    public final static Property<PendingMessage> type = new Property<>(__INSTANCE, 3, 11, int.class, "type", false, "type", PendingMessageTypeConverter.class, PendingMessageType.class);

    public final static Property<PendingMessage> message = new Property<>(__INSTANCE, 4, 3, String.class, "message", false, "message", MessageConverter.class, Message.class);

    public final static Property<PendingMessage> command = new Property<>(__INSTANCE, 5, 12, String.class, "command", false, "command", CommandConverter.class, Command.class);

    public final static Property<PendingMessage> createdAt = new Property<>(__INSTANCE, 6, 7, Date.class, "createdAt");

    /**
     * Numbered 6 although listed last, because property numbers follow MyObjectBox and not this
     * order.
     */
    public final static Property<PendingMessage> retries = new Property<>(__INSTANCE, 7, 6, int.class, "retries");

    /**
     * The order of this array fixes each Property's index argument, so the two must be kept in
     * step.
     */
    @SuppressWarnings("unchecked")
    public final static Property<PendingMessage>[] __ALL_PROPERTIES = new Property[]{
            id,
            currentUid,
            recipientUids,
            type,
            message,
            command,
            createdAt,
            retries
    };

    public final static Property<PendingMessage> __ID_PROPERTY = id;


    @Override
    public Property<PendingMessage>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<PendingMessage> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<PendingMessage> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<PendingMessage> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<PendingMessage> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    public String getEntityName() {
        return __ENTITY_NAME;
    }


    /**
     * Reads PendingMessage.getId(), so it returns whatever create, setId or put last stored.
     * PendingMessageCursor.getId goes through this getter.
     */
    final static class PendingMessageIdGetter implements IdGetter<PendingMessage> {
        @Override
        public long getId(PendingMessage object) {
            return object.getId();
        }
    }
}
