/*
 * Pairs an int key with a language string, mapped by Gson from the JSON keys key and lang, and
 * settable directly.
 */
package cool.monkey.android.data;

import com.google.gson.annotations.SerializedName;

public class LanguageInfo {

  @SerializedName("key")
  private int key;

  @SerializedName("lang")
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
