/*
 * Turns a list of EmojiGameInfo into a JSON string with JsonUtils, and turns such a string back
 * into a list. The Object overloads cast and then delegate to the typed ones. Reading JSON that
 * fails to parse returns null instead of throwing.
 */
package cool.monkey.android.data.greendao;

import cool.monkey.android.util.JsonUtils;
import app.emoji.EmojiGameInfo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ListConverter {
    /** Untyped entry point delegating to the typed conversion. */
    @SuppressWarnings("unchecked")
    public Object convertToDatabaseValue(Object o) {
        // The cast is unchecked. A value that is not a List throws ClassCastException here.
        return convertToDatabaseValue((List<EmojiGameInfo>) o);
    }

    /** Untyped entry point delegating to the typed conversion. */
    public Object convertToEntityProperty(Object o) {
        return convertToEntityProperty((String) o);
    }

    public List<EmojiGameInfo> convertToEntityProperty(String databaseValue) {
        try {
            // The anonymous TypeToken keeps the generic element type for the deserializer.
            List<EmojiGameInfo> entityProperty = JsonUtils.fromJsonType(databaseValue, new TypeToken<List<EmojiGameInfo>>() {
            }.getType());
            return entityProperty;
        } catch (Exception e) {
            return null;
        }
    }

    public String convertToDatabaseValue(List<EmojiGameInfo> entityProperty) {
        return JsonUtils.toJson(entityProperty);
    }
}
