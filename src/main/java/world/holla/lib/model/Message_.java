/*
 * Describes the Message entity to ObjectBox: its names, entity number, ten Property descriptors,
 * the cursor factory that writes it and the getter that reads its id. MessageCursor copies each
 * Property's id for its put calls, and MyObjectBox.builder() registers __INSTANCE with the store.
 */
package world.holla.lib.model;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.Property;

import java.util.Date;

import world.holla.lib.model.converter.MessageTypeConverter;
import world.holla.lib.model.type.MessageType;

/**
 * Property metadata for Message. Each third constructor argument below equals the first argument
 * of .id(...) for the same name in MyObjectBox.buildEntityMessage, and the two must be kept in
 * step.
 */
public final class Message_ implements EntityInfo<Message> {
    public static final String __DB_NAME = "Message";

    /**
     * Equals the first argument of entityBuilder.id(...) in MyObjectBox.buildEntityMessage.
     */
    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "Message";

    public static final Class<Message> __ENTITY_CLASS = Message.class;

    public static final CursorFactory<Message> __CURSOR_FACTORY = new MessageCursor.Factory();

    final static MessageIdGetter __ID_GETTER = new MessageIdGetter();

    /**
     * Must stay above the Property fields that pass it to their constructors. Static fields
     * initialize in textual order, so a Property declared earlier would receive null here.
     */
    public final static Message_ __INSTANCE = new Message_();

    /**
     * The second argument is the property's index in __ALL_PROPERTIES, running 0 to 9 in the order
     * listed there. The true argument appears only on id, which is also __ID_PROPERTY.
     */
    public final static Property<Message> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<Message> messageId = new Property<>(__INSTANCE, 1, 2, String.class, "messageId");

    public final static Property<Message> localConversationId = new Property<>(__INSTANCE, 2, 12, long.class, "localConversationId");

    public final static Property<Message> conversationId = new Property<>(__INSTANCE, 3, 3, String.class, "conversationId");

    /**
     * Declared as int with MessageTypeConverter and MessageType, matching the int that
     * MessageCursor.put obtains from that converter.
     */
    public final static Property<Message> type = new Property<>(__INSTANCE, 4, 4, int.class, "type", false, "type", MessageTypeConverter.class, MessageType.class);

    public final static Property<Message> senderUid = new Property<>(__INSTANCE, 5, 16, String.class, "senderUid");

    public final static Property<Message> content = new Property<>(__INSTANCE, 6, 6, String.class, "content");

    public final static Property<Message> extras = new Property<>(__INSTANCE, 7, 7, String.class, "extras");

    /**
     * Declared as Date, while MessageCursor stores it as the long from getTime().
     */
    public final static Property<Message> createdAt = new Property<>(__INSTANCE, 8, 8, Date.class, "createdAt");

    public final static Property<Message> currentUid = new Property<>(__INSTANCE, 9, 15, String.class, "currentUid");

    /**
     * The order of this array fixes each Property's index argument, so the two must be kept in
     * step when fields are added or moved.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Message>[] __ALL_PROPERTIES = new Property[]{
            id,
            messageId,
            localConversationId,
            conversationId,
            type,
            senderUid,
            content,
            extras,
            createdAt,
            currentUid
    };

    public final static Property<Message> __ID_PROPERTY = id;


    @Override
    public Property<Message>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<Message> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<Message> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<Message> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<Message> getIdProperty() {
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
     * Reads the id straight from Message.getId(); MessageCursor.getId goes through this getter.
     */
    final static class MessageIdGetter implements IdGetter<Message> {
        @Override
        public long getId(Message object) {
            return object.getId();
        }
    }
}
