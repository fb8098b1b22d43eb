/*
 * Turns a String-to-String map into a JSON string with JsonUtils, and turns such a string back
 * into a map. The Object overloads cast and then delegate to the typed ones. Reading JSON that
 * fails to parse returns null instead of throwing.
 */
package cool.monkey.android.data.greendao;

import cool.monkey.android.util.JsonUtils;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class MapConverter {
    /** Untyped entry point delegating to the typed conversion. */
    @SuppressWarnings("unchecked")
    public Object convertToDatabaseValue(Object o) {
        return convertToDatabaseValue((Map<String, String>) o);
    }

    /** Untyped entry point delegating to the typed conversion. */
    public Object convertToEntityProperty(Object o) {
        return convertToEntityProperty((String) o);
    }

    public Map<String, String> convertToEntityProperty(String databaseValue) {
        try {
            // The anonymous TypeToken keeps both generic type arguments for the deserializer.
            Map<String, String> entityProperty = JsonUtils.fromJsonType(databaseValue, new TypeToken<Map<String, String>>() {
            }.getType());
            return entityProperty;
        } catch (Exception e) {
            return null;
        }
    }

    public String convertToDatabaseValue(Map<String, String> entityProperty) {
        return JsonUtils.toJson(entityProperty);
    }
}
