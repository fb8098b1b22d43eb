/*
 * Converts a Message property to and from a JSON string column through JsonCodec; a value that
 * fails to encode or decode becomes null, and a null column reads back as null.
 */
package world.holla.lib.model.converter;

import io.objectbox.converter.PropertyConverter;

import world.holla.lib.model.Message;
import world.holla.lib.util.JsonCodec;

public class MessageConverter implements PropertyConverter<Message, String> {
    @Override
    public String convertToDatabaseValue(Message entityProperty) {
        return JsonCodec.toJson(entityProperty).orNull();
    }

    @Override
    public Message convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) return null;
        return JsonCodec.fromJson(databaseValue, Message.class).orNull();
    }
}
