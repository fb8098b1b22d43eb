/*
 * Converts a Command property to and from a JSON string column through JsonCodec; a value that
 * fails to encode or decode becomes null, and a null column reads back as null.
 */
package world.holla.lib.model.converter;

import io.objectbox.converter.PropertyConverter;

import world.holla.lib.model.Command;
import world.holla.lib.util.JsonCodec;

public class CommandConverter implements PropertyConverter<Command, String> {
    @Override
    public String convertToDatabaseValue(Command entityProperty) {
        return JsonCodec.toJson(entityProperty).orNull();
    }

    @Override
    public Command convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) return null;
        return JsonCodec.fromJson(databaseValue, Command.class).orNull();
    }
}
