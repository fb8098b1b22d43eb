package cool.monkey.android.data;

public class AccountBindInfo {

  @C1.c("bind")
  private boolean bind;

  @C1.c("account_type")
  private int accountType;

  @C1.c("value")
  private String value;

  @C1.c("bind_time")
  private long bindTime;

  /**
   * Returns true only while bindTime is 0; any nonzero bind time blocks changing the phone number.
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
