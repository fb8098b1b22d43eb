/*
 * Stores a list of strings as a JSON string column; an encoding failure stores an empty string,
 * and a null or undecodable column reads back as a new empty list.
 */
package world.holla.lib.model.converter;

import com.fasterxml.jackson.core.type.TypeReference;

import io.objectbox.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.List;

import world.holla.lib.util.JsonCodec;

public class ListStringConverter implements PropertyConverter<List<String>, String> {

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        return JsonCodec.toJson(entityProperty).or("");
    }

    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) return new ArrayList<>();
        // The anonymous TypeReference subclass keeps the full List<String> type at runtime for the
        // decoder.
        return JsonCodec.fromJsonType(databaseValue, new TypeReference<List<String>>() {}).or(new ArrayList<String>());
    }
}
