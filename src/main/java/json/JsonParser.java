package json;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

/**
 * A parser to parse JSON into a parse tree of {@link JsonElement2}s
 *
 */
public final class JsonParser {
  /**
   * Returns the parsed {@link JsonElement2} tree of the next JSON value in the source.
   * <p>
   * Unlike the other {@code parse} methods, no exception is thrown if the
   * entire reader input is not consumed after reading a document.
   * Callers must validate the state of the reader after calling this method.
   */
  public JsonElement2 parse(JsonReader json) throws JsonIOException, JsonSyntaxException {
    // Saves the caller's leniency so the finally block can restore it, since parsing here always
    // runs lenient.
    boolean lenient = json.isLenient();
    json.setLenient(true);
    try {
      return Streams.parse(json);
    } catch (StackOverflowError e) {
      // Deeply nested input can exhaust the stack, so it is reported as a parse failure instead of
      // escaping as an Error.
      throw new JsonParseException("Failed parsing JSON source: " + json + " to Json", e);
    } catch (OutOfMemoryError e) {
      throw new JsonParseException("Failed parsing JSON source: " + json + " to Json", e);
    } finally {
      // Runs on success and on failure, so the reader always leaves in the leniency mode it
      // arrived with.
      json.setLenient(lenient);
    }
  }

  public JsonElement2 parseReader(Reader json) throws JsonIOException, JsonSyntaxException {
    try {
      JsonReader jsonReader = new JsonReader(json);
      JsonElement2 element = parse(jsonReader);
      // Trailing content after the first value is rejected, except when that value is JSON null.
      if (!element.isJsonNull() && jsonReader.peek() != JsonToken.END_DOCUMENT) {
        throw new JsonSyntaxException("Did not consume the entire document.");
      }
      return element;
    } catch (MalformedJsonException  e) {
      throw new JsonSyntaxException(e);
    } catch (IOException e) {
      throw new JsonIOException(e);
    } catch (NumberFormatException e) {
      throw new JsonSyntaxException(e);
    }
  }

  /**
   * Parses the specified JSON string into a parse tree
   *
   * @param json JSON text
   * @return a parse tree of {@link JsonElement2}s corresponding to the specified JSON
   * @throws JsonSyntaxException if the specified text is not valid JSON
   */
  public JsonElement2 parseString(String json) throws JsonSyntaxException {
    return parseReader(new StringReader(json));
  }

}
