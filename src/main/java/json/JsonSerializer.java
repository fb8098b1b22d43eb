package json;

import java.lang.reflect.Type;

/**
 * typeOfSrc is passed alongside src because a runtime class loses generic type arguments.
 */
public interface JsonSerializer<T> {

    /**
     * Converts {@code src} to a JSON tree.
     *
     * @param src the object that needs to be converted to Json.
     * @param typeOfSrc the actual type of the source object.
     * @return a JsonElement corresponding to the specified object.
     */
    public JsonElement2 serialize(T src, Type typeOfSrc, JsonSerializationContext context);
}
