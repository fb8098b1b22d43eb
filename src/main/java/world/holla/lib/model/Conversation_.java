/*
 * Describes the Conversation entity to ObjectBox: its name, entity id 2, and each property with
 * its ordinal, property id and Java type. It also names the id property and supplies the hooks for
 * reading ids and building cursors. ConversationCursor reads its property ids from here, and
 * ObjectBox reaches that cursor through getCursorFactory.
 */
package world.holla.lib.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;
import java.util.List;

import world.holla.lib.model.converter.ConversationTypeConverter;
import world.holla.lib.model.converter.ListStringConverter;
import world.holla.lib.model.type.ConversationType;

/**
 * Properties for entity "Conversation".
 */
public final class Conversation_ implements EntityInfo<Conversation> {

    public static final String __DB_NAME = "Conversation";

    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "Conversation";

    public static final Class<Conversation> __ENTITY_CLASS = Conversation.class;

    /**
     * Shared by everything that uses this metadata; each createCursor call still makes a new
     * ConversationCursor.
     */
    public static final CursorFactory<Conversation> __CURSOR_FACTORY = new ConversationCursor.Factory();

    static final ConversationIdGetter __ID_GETTER = new ConversationIdGetter();

    /**
     * Must come before the Property fields, which all take __INSTANCE as their owner, because
     * static fields initialize in textual order.
     */
    public final static Conversation_ __INSTANCE = new Conversation_();

    /**
     * The arguments are the ordinal, the property id, the type and the name, and the true flag
     * marks id as the id property. Property ids do not follow ordinal order: currentUid, targetUid
     * and latestMessageId use 13, 14 and 15.
     */
    public final static Property<Conversation> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<Conversation> conversationId = new Property<>(__INSTANCE, 1, 2, String.class, "conversationId");

    public final static Property<Conversation> currentUid = new Property<>(__INSTANCE, 2, 13, String.class, "currentUid");

    public final static Property<Conversation> targetUid = new Property<>(__INSTANCE, 3, 14, String.class, "targetUid");

    /**
     * Stored as an int through ConversationTypeConverter; users below is stored as a String
     * through ListStringConverter.
     */
    public final static Property<Conversation> type = new Property<>(__INSTANCE, 4, 3, int.class, "type", false, "type", ConversationTypeConverter.class, ConversationType.class);

    public final static Property<Conversation> users = new Property<>(__INSTANCE, 5, 4, String.class, "users", false, "users",
            ListStringConverter.class, List.class);

    public final static Property<Conversation> lastReadAt = new Property<>(__INSTANCE, 6, 5, Date.class, "lastReadAt");

    public final static Property<Conversation> unread = new Property<>(__INSTANCE, 7, 6, int.class, "unread");

    public final static Property<Conversation> latestMessageId = new Property<>(__INSTANCE, 8, 15, String.class, "latestMessageId");

    public final static Property<Conversation> createdAt = new Property<>(__INSTANCE, 9, 7, Date.class, "createdAt");

    public final static Property<Conversation> updatedAt = new Property<>(__INSTANCE, 10, 8, Date.class, "updatedAt");

    /**
     * Lists the properties in ordinal order, with id first.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Conversation>[] __ALL_PROPERTIES = new Property[] {
            id,
            conversationId,
            currentUid,
            targetUid,
            type,
            users,
            lastReadAt,
            unread,
            latestMessageId,
            createdAt,
            updatedAt
    };

    public final static Property<Conversation> __ID_PROPERTY = id;

    @Override
    public Property<Conversation>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<Conversation> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Conversation> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Conversation> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Returns the literal 2, matching __ENTITY_ID.
     */
    @Override
    public int getEntityId() {
        return 2;
    }

    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Conversation> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Delegates to Conversation.getId, so ObjectBox sees the derived key for a conversation whose
     * id is still 0.
     */
    static final class ConversationIdGetter implements IdGetter<Conversation> {
        public long getId(Conversation object) {
            return object.getId();
        }
    }
}
