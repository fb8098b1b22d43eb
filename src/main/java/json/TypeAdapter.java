package json;

import java.io.IOException;

import com.google.gson.internal.bind.JsonTreeWriter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

/**
 * Converts Java objects to and from JSON.
 */
public abstract class TypeAdapter<T> {

  public abstract void write(JsonWriter out, T value) throws IOException;

  public abstract T read(JsonReader in) throws IOException;

  /**
   * Returns a type adapter that writes and reads JSON null for null values and
   * delegates everything else to this adapter.
   *
   * @return A null safe type adapter for the given type adapter.
   */
  public final TypeAdapter<T> nullSafe() {
    // The wrapper handles null on both sides, so the wrapped adapter never receives null.
    return new TypeAdapter<T>() {
      @Override public void write(JsonWriter out, T value) throws IOException {
        if (value == null) {
          out.nullValue();
        } else {
          TypeAdapter.this.write(out, value);
        }
      }
      @Override public T read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
          // The null token must be consumed so the reader advances past it.
          reader.nextNull();
          return null;
        }
        return TypeAdapter.this.read(reader);
      }
    };
  }

  /**
   * Converts {@code value} to a JSON tree.
   *
   * @return the converted Json tree.
   */
  public final JsonElement2 toJsonTree(T value) {
    try {
      // Builds an in-memory tree. write still declares IOException, so any thrown one is rethrown
      // unchecked.
      JsonTreeWriter jsonWriter = new JsonTreeWriter();
      write(jsonWriter, value);
      return jsonWriter.get();
    } catch (IOException e) {
      throw new JsonIOException(e);
    }
  }
}
