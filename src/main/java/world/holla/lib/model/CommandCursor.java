/*
 * An ObjectBox cursor that writes Command entities through one native collect call and reads ids
 * through Command_'s id getter; Factory lets Command_ create it for a transaction.
 */
package world.holla.lib.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import world.holla.lib.model.converter.CommandTypeConverter;
import world.holla.lib.model.type.CommandType;

public final class CommandCursor extends Cursor<Command> {

    private final CommandTypeConverter typeConverter = new CommandTypeConverter();

    private static final int __ID_type = Command_.type.id;
    private static final int __ID_content = Command_.content.id;
    private static final int __ID_crossMatch = Command_.crossMatch.id;
    private static final Command_.CommandIdGetter ID_GETTER = Command_.__ID_GETTER;

    public CommandCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Command_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Command entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Command entity) {
        String content = entity.getContent();
        // A property id of 0 marks the slot as absent, so a null content or type is not written.
        int __id2 = content != null ? __ID_content : 0;
        CommandType type = entity.getType();
        int __id3 = type != null ? __ID_type : 0;
        // Content goes in the first string slot, CommandTypeConverter turns the type into a
        // number, crossMatch becomes 1 or 0, and every unused slot is zero.
        long __assignedId = collect313311(cursor, entity.getId(), 3, __id2, content, 0, null, 0, null, 0, null, __id3, __id3 != 0 ? typeConverter.convertToDatabaseValue(type) : 0, __ID_crossMatch, entity.isCrossMatch() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // The id the store returns is written back, so the entity matches its stored row.
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<Command> {
        @Override
        public Cursor<Command> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CommandCursor(tx, cursor, boxStore);
        }
    }
}
