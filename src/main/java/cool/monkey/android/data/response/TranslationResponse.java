/*
 * Extends the raw ApiResponse with an id and a source and target text, and hands out both texts as
 * non-null strings.
 */
package cool.monkey.android.data.response;

public class TranslationResponse extends ApiResponse {

  private int id;
  private String sourceText;
  private String targetText;

  public int getId() {
    return this.id;
  }

  public String getSourceText() {
    // Returns an empty string for null, which covers a text that was never passed through the
    // setter.
    if (this.sourceText == null) {
      return "";
    }
    return this.sourceText;
  }

  public String getTargetText() {
    if (this.targetText == null) {
      return "";
    } else {
      return this.targetText;
    }
  }

  public void setId(int id) {
    this.id = id;
  }

  /**
   * Stores an empty string in place of null, so later reads need no check.
   */
  public void setSourceText(String sourceText) {
    String value = sourceText;
    if (sourceText == null) {
      value = "";
    }

    this.sourceText = value;
  }

  public void setTargetText(String targetText) {
    String value = targetText;
    if (targetText == null) {
      value = "";
    }

    this.targetText = value;
  }

}
