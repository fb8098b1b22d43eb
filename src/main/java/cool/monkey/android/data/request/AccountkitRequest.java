/*
 * Request body carrying a login token, a source tag and a phone number, given both whole and split
 * into country prefix and national part, which Gson writes under the snake_case keys in the
 * annotations. It holds no logic: callers fill it through the setters before it is serialized.
 */
package cool.monkey.android.data.request;

import com.google.gson.annotations.SerializedName;

public class AccountkitRequest {

  @SerializedName("accountkit_token")
  private String accountkitToken;

  @SerializedName("source")
  private String source;

  @SerializedName("number")
  private String number;

  @SerializedName("country_prefix")
  private String countryPrefix;

  /**
   * The Java name is nationalumber but the JSON key is national_number, and the getter and setter
   * keep the Java spelling.
   */
  @SerializedName("national_number")
  private String nationalumber;

  public String getAccountkitToken() {
    return accountkitToken;
  }

  public String getCountryPrefix() {
    return countryPrefix;
  }

  public String getNationalumber() {
    return nationalumber;
  }

  public String getNumber() {
    return number;
  }

  public String getSource() {
    return source;
  }

  public void setAccountkitToken(String accountkitToken) {
    this.accountkitToken = accountkitToken;
  }

  public void setCountryPrefix(String countryPrefix) {
    this.countryPrefix = countryPrefix;
  }

  public void setNationalumber(String nationalumber) {
    this.nationalumber = nationalumber;
  }

  public void setNumber(String number) {
    this.number = number;
  }

  public void setSource(String source) {
    this.source = source;
  }

  @Override
  public String toString() {
    // toString labels the object GetAccountkitRequest and prints the token in full along with
    // every other field.
    return "GetAccountkitRequest{" +
        "accountkitToken='" + accountkitToken + '\'' +
        ", source='" + source + '\'' +
        ", number='" + number + '\'' +
        ", countryPrefix='" + countryPrefix + '\'' +
        ", nationalumber='" + nationalumber + '\'' +
        '}';
  }
}
