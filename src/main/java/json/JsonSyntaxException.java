package json;

/**
 * This exception is raised when JSON input is malformed.
 *
 *
 */
public final class JsonSyntaxException extends JsonParseException {

  public JsonSyntaxException(String msg) {
    super(msg);
  }

  public JsonSyntaxException(String msg, Throwable cause) {
    super(msg, cause);
  }

  /**
   * Wraps a cause with no message of its own. JsonParser uses it for malformed input and bad
   * numbers.
   */
  public JsonSyntaxException(Throwable cause) {
    super(cause);
  }
}
