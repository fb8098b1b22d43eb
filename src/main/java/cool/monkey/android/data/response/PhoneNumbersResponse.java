/*
 * Holds a remaining count, an unlock2p flag and a list of phone number strings from JSON, with
 * getter and setter names that follow the snake_case keys.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class PhoneNumbersResponse {

  @SerializedName("remain_times")
  private int remain_times;

  @SerializedName("unlock2p")
  private boolean unlock2p;

  /**
   * Null, not empty, when phone_numbers is missing.
   */
  @SerializedName("phone_numbers")
  private List<String> phone_numbers;


  public int getRemain_times() {
    return remain_times;
  }

  public boolean isUnlock2p() {
    return unlock2p;
  }

  public List<String> getPhone_numbers() {
    return phone_numbers;
  }

  public void setRemain_times(int remain_times) {
    this.remain_times = remain_times;
  }

  public void setUnlock2p(boolean unlock2p) {
    this.unlock2p = unlock2p;
  }

  public void setPhone_numbers(List<String> phone_numbers) {
    this.phone_numbers = phone_numbers;
  }

  /**
   * Prints all three fields.
   */
  @Override
  public String toString() {
    return "NewSenEmsMessageResponse{" +
        "remain_times=" + remain_times +
        ", unlock2p=" + unlock2p +
        ", phone_numbers=" + phone_numbers +
        '}';
  }
}
