/*
 * Stores details of an earlier login, such as first name, photo URL, whether to show the user,
 * account type and gender, read from JSON keys that match the field names. Besides plain
 * accessors, it derives isMale from the gender string.
 */
package cool.monkey.android.data.response;

import android.text.TextUtils;
import com.google.gson.annotations.SerializedName;

public class HistoryLoginInfo {

  @SerializedName("firstName")
  private String firstName;
  @SerializedName("photoUrl")
  private String photoUrl;
  @SerializedName("showUser")
  private boolean showUser;
  @SerializedName("accountType")
  private int accountType;
  @SerializedName("gender")
  private String gender;
  /**
   * Starts as true, so an object made through the default constructor keeps true until a parsed or
   * set value replaces it.
   */
  @SerializedName("hideUnameLogin")
  private boolean hideUnameLogin = true;

  public String getFirstName() {
    return this.firstName;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public String getPhotoUrl() {
    return this.photoUrl;
  }

  public void setPhotoUrl(String photoUrl) {
    this.photoUrl = photoUrl;
  }

  public boolean isShowUser() {
    return this.showUser;
  }

  public void setShowUser(boolean showUser) {
    this.showUser = showUser;
  }

  public int getAccountType() {
    return this.accountType;
  }

  public void setAccountType(int accountType) {
    this.accountType = accountType;
  }

  public String getGender() {
    return this.gender;
  }

  public boolean isHideUnameLogin() {
    return hideUnameLogin;
  }

  public void setHideUnameLogin(boolean hideUnameLogin) {
    this.hideUnameLogin = hideUnameLogin;
  }

  /**
   * Matches only the exact lowercase string male, so null, empty or any other value gives false;
   * for example, gender MALE gives false because equals is case-sensitive.
   */
  public boolean isMale() {
    return !TextUtils.isEmpty(gender) && "male".equals(gender);

  }

  public void setGender(String gender) {
    this.gender = gender;
  }

  /**
   * Leaves gender and hideUnameLogin out of the printed text.
   */
  @Override
  public String toString() {
    return "HistoryLoginInfo{" +
        "firstName='" + firstName + '\'' +
        ", photoUrl='" + photoUrl + '\'' +
        ", showUser=" + showUser +
        ", accountType=" + accountType +
        '}';
  }
}
