package json;

/**
 * Defines the expected format for a {@code long} or {@code Long} type when it is serialized.
 *
 */
public enum LongSerializationPolicy {
  /**
   * This is the "default" serialization policy that represents longs and Longs as JSON numbers
   */
  DEFAULT {
    // A null value throws NullPointerException when the primitive is built.
    @Override public JsonElement2 serialize(Long value) {
      return new JsonPrimitive(value);
    }
  },

  /**
   * Serializes longs and Longs as JSON strings, using {@code String.valueOf} on a long value
   */
  STRING {
    @Override public JsonElement2 serialize(Long value) {
      // Keeps exact digits as text, e.g. 9007199254740993 stays intact for double-based readers. A
      // null Long becomes the string "null".
      return new JsonPrimitive(String.valueOf(value));
    }
  };

  /**
   * Serialize this {@code value} and return the resulting JsonElement.
   *
   * @param value the long value to be serialized into a JsonElement
   * @return the serialized version of {@code value}
   */
  public abstract JsonElement2 serialize(Long value);
}
