/*
 * Writes Conversation objects into ObjectBox through the native cursor handle. put reads each
 * field through the getters and maps a null value to property id 0 so the store skips it. It
 * converts type and users through their converters and Dates to epoch milliseconds. The row is
 * sent in two collect calls: the first opens it with the string fields, and the second completes
 * it and returns the stored id.
 */
package world.holla.lib.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;
import java.util.List;

import world.holla.lib.model.converter.ConversationTypeConverter;
import world.holla.lib.model.converter.ListStringConverter;
import world.holla.lib.model.type.ConversationType;

/**
 * Cursor class for {@link Conversation}.
 */
public final class ConversationCursor extends Cursor<Conversation> {
    /**
     * Lets ObjectBox build a cursor for each transaction and cursor handle; Conversation_ hands
     * this factory out as its cursor factory.
     */
    static final class Factory implements CursorFactory<Conversation> {
        @Override
        public Cursor<Conversation> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ConversationCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final Conversation_.ConversationIdGetter ID_GETTER = Conversation_.__ID_GETTER;

    /**
     * Property ids are read from Conversation_, so the column numbers used in put follow that
     * class's declarations.
     */
    private static final int __ID_conversationId = Conversation_.conversationId.id;
    private static final int __ID_currentUid = Conversation_.currentUid.id;
    private static final int __ID_targetUid = Conversation_.targetUid.id;
    private static final int __ID_type = Conversation_.type.id;
    private static final int __ID_users = Conversation_.users.id;
    private static final int __ID_lastReadAt = Conversation_.lastReadAt.id;
    private static final int __ID_unread = Conversation_.unread.id;
    private static final int __ID_latestMessageId = Conversation_.latestMessageId.id;
    private static final int __ID_createdAt = Conversation_.createdAt.id;
    private static final int __ID_updatedAt = Conversation_.updatedAt.id;

    /**
     * One converter of each kind per cursor, used only inside put.
     */
    private final ConversationTypeConverter typeConverter = new ConversationTypeConverter();

    private final ListStringConverter usersConverter = new ListStringConverter();

    public ConversationCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Conversation_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Conversation entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(Conversation entity) {
        String conversationId = entity.getConversationId();
        int __id1 = conversationId != null ? __ID_conversationId : 0;
        String currentUid = entity.getCurrentUid();
        int __id2 = currentUid != null ? __ID_currentUid : 0;
        String targetUid = entity.getTargetUid();
        int __id3 = targetUid != null ? __ID_targetUid : 0;
        List<String> users = entity.getUsers();
        int __id11 = users != null ? __ID_users : 0;

        // PUT_FLAG_FIRST opens the row with the id given here as 0; the real id goes with the
        // closing call below.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, conversationId, __id2, currentUid, __id3, targetUid,
                __id11, __id11 != 0 ? usersConverter.convertToDatabaseValue(users) : null);

        Date lastReadAt = entity.getLastReadAt();
        int __id5 = lastReadAt != null ? __ID_lastReadAt : 0;
        String latestMessageId = entity.getLatestMessageId();
        int __id9 = latestMessageId != null ? __ID_latestMessageId : 0;
        Date createdAt = entity.getCreatedAt();
        int __id8 = createdAt != null ? __ID_createdAt : 0;
        Date updatedAt = entity.getUpdatedAt();
        int __id7 = updatedAt != null ? __ID_updatedAt : 0;
        ConversationType type = entity.getType();
        int __id4 = type != null ? __ID_type : 0;
        // The id passed is entity.getId(), so an unsaved conversation is written under its derived
        // key rather than 0. Unused slots are padded with 0 and null. unread is always sent with
        // its real property id, even when the count is 0.
        long id = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE, __id9, latestMessageId, 0, null, 0, null, 0,
                null, __id5, __id5 != 0 ? lastReadAt.getTime() : 0, __id8, __id8 != 0 ? createdAt.getTime() : 0, __id7,
                __id7 != 0 ? updatedAt.getTime() : 0, __id4,
                __id4 != 0 ? typeConverter.convertToDatabaseValue(type).intValue() : 0,
                __ID_unread, entity.getUnread(), 0, 0, 0, 0, 0, 0);
        // Storing the returned id makes later getId calls return it instead of recomputing the
        // key.
        entity.setId(id);
        return id;
    }
}
