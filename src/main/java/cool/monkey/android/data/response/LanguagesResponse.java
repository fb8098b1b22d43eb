/*
 * Reply holding the list of LanguageInfo entries under language_label; the list is null if the key
 * is missing.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;
import cool.monkey.android.data.LanguageInfo;
import java.util.List;

public class LanguagesResponse {

  @SerializedName("language_label")
  private List<LanguageInfo> languages;

  public List<LanguageInfo> getLanguages() {
    return languages;
  }

  public void setLanguages(List<LanguageInfo> languages) {
    this.languages = languages;
  }
}
