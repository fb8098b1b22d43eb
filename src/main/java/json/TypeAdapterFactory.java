package json;

import com.google.gson.reflect.TypeToken;

/**
 * Creates type adapters for set of related types.
 */
public interface TypeAdapterFactory {

  /**
   * Generic in T so the returned adapter's type matches the requested TypeToken.
   */
  public <T> TypeAdapter<T> create(Gson2 gson, TypeToken<T> type);
}
