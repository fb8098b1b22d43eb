package json;

import java.math.BigInteger;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.LazilyParsedNumber;

/**
 * Holds one JSON scalar: a Boolean, a Number or a String. Characters are stored as one-character
 * strings.
 */
public final class JsonPrimitive extends JsonElement2 {
  /**
   * Classes, besides {@link String}, whose instances a primitive may hold.
   */
  private static final Class<?>[] PRIMITIVE_TYPES = {
      int.class, long.class, short.class,
      float.class, double.class,
      byte.class, boolean.class, char.class,
      Integer.class, Long.class, Short.class,
      Float.class, Double.class, Byte.class, Boolean.class, Character.class
  };

  private Object value;

  @SuppressWarnings("ConstructorDoesntRunInitializer")
  public JsonPrimitive(Boolean b) {
    setValue(b);
  }

  /**
   * Only BigInteger, Long, Integer, Short and Byte count as integral; floating types and other
   * Numbers do not.
   */
  private static boolean isIntegral(JsonPrimitive primitive) {
    Object value = primitive.value;
    if (value instanceof Number) {
      Number num = (Number) value;
      return
          num instanceof BigInteger || num instanceof Long || num instanceof Integer
              || num instanceof Short || num instanceof Byte;
    }
    return false;
  }

  private static boolean isPrimitiveOrString(Object target) {
    if (target instanceof String) {
      return true;
    }

    // A null target throws NullPointerException here, so setValue(null) fails for every
    // constructor.
    Class<?> classOfPrimitive = target.getClass();
    for (Class<?> standardPrimitive : PRIMITIVE_TYPES) {
      if (standardPrimitive.isAssignableFrom(classOfPrimitive)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public int getAsInt() {
    // String values are parsed, so "12" yields 12, while "1.5" or a boolean throws
    // NumberFormatException.
    return isNumber() ? getNumberValue().intValue() : Integer.parseInt(getAsString());
  }

  @Override
  public long getAsLong() {
    return isNumber() ? getNumberValue().longValue() : Long.parseLong(getAsString());
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    JsonPrimitive other = (JsonPrimitive) obj;
    if (value == null) {
      return other.value == null;
    }
    // Integral values compare by long value, so Integer 1 equals Long 1.
    if (isIntegral(this) && isIntegral(other)) {
      return getNumberValue().longValue() == other.getNumberValue().longValue();
    }
    // Other numeric pairs compare as doubles, so Integer 1 equals Double 1.0. NaN counts as equal
    // to NaN here, unlike with ==.
    if (value instanceof Number && other.value instanceof Number) {
      double a = getNumberValue().doubleValue();
      double b = other.getNumberValue().doubleValue();
      return (a == b) || (Double.isNaN(a) && Double.isNaN(b));
    }
    return value.equals(other.value);
  }

  @Override
  public String getAsString() {
    if (isNumber()) {
      return getNumberValue().toString();
    } else if (isBoolean()) {
      return getAsBooleanWrapper().toString();
    } else {
      // Only Boolean, Number and String are ever stored, so this cast holds.
      return (String) value;
    }
  }

  @Override
  public int hashCode() {
    if (value == null) {
      return 31;
    }

    long longValue;
    if (isIntegral(this)) {
      // Hashed through the double bits so that an integral value matches an equal floating one.
      longValue = Double.doubleToLongBits(getNumberValue().longValue() + 0.0);
    } else if (value instanceof Number) {
      // Adding 0.0 turns -0.0 into 0.0, which equals compares as equal.
      longValue = Double.doubleToLongBits(getNumberValue().doubleValue() + 0.0);
    } else {
      return value.hashCode();
    }
    // Folds the 64-bit value into an int by XOR of its two halves.
    return (int) (longValue ^ (longValue >>> 32));
  }

  @SuppressWarnings("ConstructorDoesntRunInitializer")
  JsonPrimitive(Object primitive) {
    setValue(primitive);
  }

  @SuppressWarnings("ConstructorDoesntRunInitializer")
  public JsonPrimitive(Number number) {
    setValue(number);
  }

  @SuppressWarnings("ConstructorDoesntRunInitializer")
  public JsonPrimitive(String string) {
    setValue(string);
  }

  public boolean getAsBoolean() {
    // Non-boolean values go through Boolean.parseBoolean, so any string other than "true",
    // ignoring case, gives false.
    return isBoolean() ? getAsBooleanWrapper() : Boolean.parseBoolean(getAsString());
  }

  Boolean getAsBooleanWrapper() {
    return (Boolean) value;
  }

  public double getAsDouble() {
    return isNumber() ? getNumberValue().doubleValue() : Double.parseDouble(getAsString());
  }

  /**
   * Convenience method to obtain this element as a {@link Number}.
   */
  public Number getNumberValue() {
    // A String is wrapped so numeric getters work on text like "42". A Boolean value makes the
    // cast throw ClassCastException.
    return value instanceof String ? new LazilyParsedNumber((String) value) : (Number) value;
  }

  /**
   * Convenience method to check if this primitive contains a boolean value.
   *
   * @return Returns true if this primitive contains a boolean; false otherwise.
   */
  public boolean isBoolean() {
    return value instanceof Boolean;
  }

  /**
   * Convenience method to check if this primitive contains a Number.
   *
   * @return {@code true} if this primitive contains a Number; {@code false} otherwise.
   */
  public boolean isNumber() {
    return value instanceof Number;
  }

  /**
   * Convenience method to check if this primitive contains a String.
   *
   * @return {@code true} if this primitive contains a String; {@code false} otherwise.
   */
  public boolean isString() {
    return value instanceof String;
  }

  /**
   * Sets the value after checking that it is a number, a string or another supported primitive.
   *
   * @param primitive The primitive object to set.
   */
  void setValue(Object primitive) {
    // Characters are converted before the type check, so a Character is never stored as is.
    if (primitive instanceof Character) {
      // convert characters to strings, since JsonPrimitive only supports
      // String, not char
      String stringValue = String.valueOf(((Character) primitive).charValue());
      value = stringValue;
    } else {
      // Check whether JsonPrimitive has been constructed with primitive type
      $Gson$Preconditions.checkArgument(primitive instanceof Number || isPrimitiveOrString(primitive));
      // Reached only after checkArgument accepts a Number, a String or a listed wrapper.
      value = primitive;
    }
  }
}
