/*
 * Carries the outcome of a login or registration: ids, auth strings, phone and email details, and
 * child protection state, most of them mapped from snake_case JSON keys. The token, id and email
 * fields carry no JSON annotation and have setters. isLogin and isRegister are two readings of the
 * same flag.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {

  @SerializedName("user_id")
  private int userId;
  @SerializedName("auth")
  private String auth;


  /**
   * Separate from auth, which comes from the auth key; getToken returns only this field.
   */
  private String token;

  @SerializedName("union_uid")
  private long unionUid;
  @SerializedName("refresh_token")
  private String refreshToken;

  /**
   * Read from the register key, where true marks a new registration.
   */
  @SerializedName("register")
  private boolean isRegister;

  private String id;

  @SerializedName("country_code")
  private String countryPrefix;

  @SerializedName("phone_number")
  private String phoneNumber;

  private String email;

  /**
   * Read from age_appeal_status and held under the childrenAppealStatus name, reading 0 when
   * absent.
   */
  @SerializedName("age_appeal_status")
  private int childrenAppealStatus;

  @SerializedName("children_protection")
  private boolean childrenProtection;

  public int getUserId() {
    return userId;
  }

  public String getAuth() {
    return auth;
  }

  public String getId() {
    return id;
  }

  /**
   * Returns the negation of isRegister, so exactly one of the two checks is true for any object.
   */
  public boolean isLogin() {
    return !isRegister;
  }

  public boolean isRegister() {
    return isRegister;
  }

  public String getRefreshToken() {
    return refreshToken;
  }

  public String getToken() {
    return token;
  }

  public long getUnionUid() {
    return unionUid;
  }

  public String getCountryPrefix() {
    return countryPrefix;
  }

  public String getPhoneNumber() {
    return phoneNumber;
  }

  public void setUserId(int userId) {
    this.userId = userId;
  }

  public void setRegister(boolean isRegister) {
    this.isRegister = isRegister;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setRefreshToken(String refreshToken) {
    this.refreshToken = refreshToken;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public void setCountryPrefix(String countryPrefix) {
    this.countryPrefix = countryPrefix;
  }

  /**
   * Writes the same phoneNumber field that the phone_number key fills, and getPhoneNumber reads it
   * back.
   */
  public void setNationalumber(String nationalumber) {
    this.phoneNumber = nationalumber;
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public int getChildrenAppealStatus() {
    return childrenAppealStatus;
  }

  public boolean isChildrenProtection() {
    return childrenProtection;
  }

  public void setChildrenAppealStatus(int childrenAppealStatus) {
    this.childrenAppealStatus = childrenAppealStatus;
  }

  public void setChildrenProtection(boolean childrenProtection) {
    this.childrenProtection = childrenProtection;
  }
  /**
   * Leaves out auth, unionUid, email and the child protection fields.
   */
  @Override
  public String toString() {
    return "LoginResponse{" +
        "userId=" + userId +
        ", token='" + token + '\'' +
        ", refreshToken='" + refreshToken + '\'' +
        ", isRegister=" + isRegister +
        ", id='" + id + '\'' +
        ", countryPrefix='" + countryPrefix + '\'' +
        ", nationalumber='" + phoneNumber + '\'' +
        '}';
  }
}
