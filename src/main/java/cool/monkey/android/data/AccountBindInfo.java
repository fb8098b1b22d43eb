/*
 * Holds one account binding read by Gson from the annotated JSON keys; the class has no setters.
 */
package cool.monkey.android.data;

import com.google.gson.annotations.SerializedName;

public class AccountBindInfo {

  @SerializedName("bind")
  private boolean bind;

  @SerializedName("account_type")
  private int accountType;

  @SerializedName("value")
  private String value;

  @SerializedName("bind_time")
  private long bindTime;

  /**
   * True only while bindTime is 0, which includes JSON that lacked bind_time, since Gson leaves
   * the field at its default.
   */
  public boolean canChangePhoneNum() {
    return bindTime == 0;
  }

  public int getAccountType() {
    return accountType;
  }

  public String getValue() {
    return value;
  }

  public boolean isBind() {
    return bind;
  }
}
