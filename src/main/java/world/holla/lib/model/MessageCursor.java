/*
 * Writes Message objects into an ObjectBox store through two native collect calls per object,
 * using the property ids that Message_ publishes and a MessageTypeConverter for the type field.
 * Message_ hands out MessageCursor.Factory, whose createCursor builds a cursor bound to one
 * transaction. put splits the fields across the two calls and writes the id returned by the second
 * call back onto the Message.
 */
package world.holla.lib.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

import world.holla.lib.model.converter.MessageTypeConverter;
import world.holla.lib.model.type.MessageType;

/**
 * CURSOR class of Message
 */
public final class MessageCursor extends Cursor<Message> {
    private final static Message_.MessageIdGetter ID_GETTER = Message_.__ID_GETTER;

    /**
     * Property ids are copied once from Message_, so they agree with the numbers MyObjectBox
     * registers for the same fields; for example, senderUid is 16.
     */
    private final static int __ID_messageId = Message_.messageId.id;
    private final static int __ID_localConversationId = Message_.localConversationId.id;
    private final static int __ID_conversationId = Message_.conversationId.id;
    private final static int __ID_type = Message_.type.id;
    private final static int __ID_senderUid = Message_.senderUid.id;
    private final static int __ID_content = Message_.content.id;
    private final static int __ID_extras = Message_.extras.id;
    private final static int __ID_createdAt = Message_.createdAt.id;
    private final static int __ID_currentUid = Message_.currentUid.id;

    private final MessageTypeConverter typeConverter = new MessageTypeConverter();

    /**
     * Please use {@link MessageCursor.Factory}
     */
    public MessageCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Message_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Message message) {
        return ID_GETTER.getId(message);
    }

    /**
     * Writes the string properties first, then the remaining properties, and assigns the resulting id.
     */
    @Override
    public final long put(Message message) {
        String __url1 = message.messageId;
        // A null field gets id 0, the same id passed for every unused slot below, so nothing is
        // written for it and the null value is never read.
        int __id1 = __url1 != null ? __ID_messageId : 0;
        String __url3 = message.conversationId;
        int __id3 = __url3 != null ? __ID_conversationId : 0;
        String __url4 = message.senderUid;
        int __id4 = __url4 != null ? __ID_senderUid : 0;
        String __url5 = message.content;
        int __id5 = __url5 != null ? __ID_content : 0;

        // The first call uses flag 1 and key 0L, and its return value is ignored. extras and
        // currentUid, although also strings, go into the second call.
        collect400000(cursor, 0L, 1,
                __id1, __url1, __id3, __url3, __id4, __url4, __id5, __url5);

        String __url6 = message.extras;
        int __id6 = __url6 != null ? __ID_extras : 0;
        String __url7 = message.currentUid;
        int __id7 = __url7 != null ? __ID_currentUid : 0;
        Date __url8 = message.createdAt;
        int __id8 = __url8 != null ? __ID_createdAt : 0;
        MessageType type = message.type;
        int __id9 = type != null ? __ID_type : 0;

        // The second call uses flag 2 and the entity's current id as key, and its return value
        // becomes the id. localConversationId is a primitive long with no null check, so it is
        // always written. createdAt is stored as epoch milliseconds, so new Date(1500) becomes
        // 1500L. type is converted and widened to long only when it is non-null.
        long __assignedId = collect313311(cursor, message.getId(), 2,
                __id6, __url6, __id7, __url7, 0, null, 0, null,
                __ID_localConversationId, message.localConversationId,
                __id8, __id8 != 0 ? __url8.getTime() : 0L,
                __id9, __id9 != 0 ? typeConverter.convertToDatabaseValue(type).intValue() : 0L,
                0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        message.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<Message> {
        @Override
        public Cursor<Message> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MessageCursor(tx, cursor, boxStore);
        }
    }
}
