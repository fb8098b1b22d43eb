/*
 * ObjectBox metadata for Command: entity name and id, the four persisted properties with their
 * ids, and the cursor factory and id getter the store uses to read and write Command rows.
 */
package world.holla.lib.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import world.holla.lib.model.converter.CommandTypeConverter;
import world.holla.lib.model.type.CommandType;

public final class Command_ implements EntityInfo<Command> {
    public static final String __DB_NAME = "Command";

    public static final int __ENTITY_ID = 5;

    public static final String __ENTITY_NAME = "Command";

    public static final Class<Command> __ENTITY_CLASS = Command.class;

    public static final CursorFactory<Command> __CURSOR_FACTORY = new CommandCursor.Factory();

    static final CommandIdGetter __ID_GETTER = new CommandIdGetter();

    /**
     * Declared before the Property fields because each passes __INSTANCE to its constructor;
     * static fields initialize in textual order, so moving this below them would hand them null.
     */
    public static final Command_ __INSTANCE = new Command_();

    /**
     * Arguments are ordinal 0 and property id 1, and true marks this as the id property;
     * CommandCursor reads the other properties' ids to tag its collect slots.
     */
    public static final Property<Command> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Stored as an int column while the entity holds a CommandType, with CommandTypeConverter
     * converting between the two.
     */
    public static final Property<Command> type = new Property<>(__INSTANCE, 1, 2, int.class, "type", false, "type", CommandTypeConverter.class, CommandType.class);

    public static final Property<Command> content = new Property<>(__INSTANCE, 2, 3, String.class, "content");

    public static final Property<Command> crossMatch = new Property<>(__INSTANCE, 3, 4, boolean.class, "crossMatch");

    public static final Property<Command>[] __ALL_PROPERTIES = new Property[]{
        id,
        type,
        content,
        crossMatch
    };

    public static final Property<Command> __ID_PROPERTY = id;

    @Override
    public Property<Command>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<Command> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<Command> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<Command> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Command> getEntityClass() {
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
     * CommandCursor.getId delegates here through __ID_GETTER.
     */
    static final class CommandIdGetter implements IdGetter<Command> {
        @Override
        public long getId(Command object) {
            return object.getId();
        }
    }

}
