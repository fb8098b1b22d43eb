package cool.monkey.android.data;

/**
 * Pairs a numeric key with a language string; both are plainly settable.
 */
public class LanguageInfo {

  @C1.c("key")
  private int key;

  @C1.c("lang")
  private String lang;

  public int getKey() {
    return key;
  }

  public String getLang() {
    return lang;
  }

  public void setKey(int key) {
    this.key = key;
  }

  public void setLang(String lang) {
    this.lang = lang;
  }
}
