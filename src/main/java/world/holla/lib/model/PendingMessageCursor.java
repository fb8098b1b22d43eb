/*
 * Writes PendingMessage objects into the store through two native collect calls, using the
 * property ids from PendingMessage_. Four converters turn the recipient list, the Message, the
 * Command and the type into storable values. put writes the id returned by the second call back
 * onto the object. Instances come from PendingMessageCursor.Factory, which PendingMessage_ exposes
 * as its cursor factory.
 */
package world.holla.lib.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;
import java.util.List;

import world.holla.lib.model.converter.CommandConverter;
import world.holla.lib.model.converter.ListStringConverter;
import world.holla.lib.model.converter.MessageConverter;
import world.holla.lib.model.converter.PendingMessageTypeConverter;
import world.holla.lib.model.type.PendingMessageType;

/**
 * CURSOR class of PendingMessage
 */
public final class PendingMessageCursor extends Cursor<PendingMessage> {
    private final static PendingMessage_.PendingMessageIdGetter ID_GETTER = PendingMessage_.__ID_GETTER;

    private final static int __ID_currentUid = PendingMessage_.currentUid.id;
    private final static int __ID_recipientUids = PendingMessage_.recipientUids.id;
    private final static int __ID_type = PendingMessage_.type.id;
    private final static int __ID_message = PendingMessage_.message.id;
    private final static int __ID_command = PendingMessage_.command.id;
    private final static int __ID_createdAt = PendingMessage_.createdAt.id;
    private final static int __ID_retries = PendingMessage_.retries.id;

    /**
     * Each cursor holds one converter of each kind and reuses it for every put.
     */
    private final ListStringConverter recipientUidsConverter = new ListStringConverter();
    private final PendingMessageTypeConverter typeConverter = new PendingMessageTypeConverter();
    private final MessageConverter messageConverter = new MessageConverter();
    private final CommandConverter commandConverter = new CommandConverter();

    /**
     * Please use {@link PendingMessageCursor.Factory}
     */
    public PendingMessageCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PendingMessage_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(PendingMessage pendingMessage) {
        return ID_GETTER.getId(pendingMessage);
    }

    /**
     * Writes the string properties first, then the remaining properties, and assigns the resulting id.
     */
    @Override
    public final long put(PendingMessage pendingMessage) {
        String __url1 = pendingMessage.currentUid;
        // A null field gets id 0 and its converter call is skipped, so converters are never handed
        // a null value.
        int __id1 = __url1 != null ? __ID_currentUid : 0;
        List<String> recipientUids = pendingMessage.recipientUids;
        int __id2 = recipientUids != null ? __ID_recipientUids : 0;
        Message message = pendingMessage.message;
        int __id3 = message != null ? __ID_message : 0;
        Command command = pendingMessage.command;
        int __id4 = command != null ? __ID_command : 0;

        // The first call uses flag 1 and key 0L, and its result is ignored. It fills the four
        // string slots: currentUid plus the converted list, message and command.
        collect400000(cursor, 0L, 1,
                __id1, __url1,
                __id2, __id2 != 0 ? recipientUidsConverter.convertToDatabaseValue(recipientUids) : null,
                __id3, __id3 != 0 ? messageConverter.convertToDatabaseValue(message) : null,
                __id4, __id4 != 0 ? commandConverter.convertToDatabaseValue(command) : null);

        Date __url6 = pendingMessage.createdAt;
        int __id6 = __url6 != null ? __ID_createdAt : 0;
        PendingMessageType type = pendingMessage.type;
        int __id7 = type != null ? __ID_type : 0;

        // The second call uses flag 2 and the entity's id as key. It writes createdAt as epoch
        // milliseconds, the type as its converted int, and retries. retries is a primitive int and
        // is always written, so an untouched one is stored as 0. The trailing 0, 0L fills an
        // unused slot.
        long __assignedId = collect004000(cursor, pendingMessage.getId(), 2,
                __id6, __id6 != 0 ? __url6.getTime() : 0L,
                __id7, __id7 != 0 ? typeConverter.convertToDatabaseValue(type).intValue() : 0L,
                __ID_retries, pendingMessage.retries, 0, 0L);
        // The assigned id replaces the one copied from the Message or Command in
        // PendingMessage.create.
        pendingMessage.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<PendingMessage> {
        @Override
        public Cursor<PendingMessage> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PendingMessageCursor(tx, cursor, boxStore);
        }
    }
}
