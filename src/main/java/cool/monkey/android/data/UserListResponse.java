/*
 * Gson-mapped response whose users array is turned into CrossUser objects on request.
 */
package cool.monkey.android.data;

import java.util.ArrayList;
import java.util.List;

import cool.monkey.android.data.response.ResponseConstants;
import cool.monkey.android.data.response.UserResponse;
import com.google.gson.annotations.SerializedName;

public class UserListResponse extends ResponseConstants {
  @SerializedName("users")
  private List<UserResponse> mGetOldOtherUserV3ResponseList;

  public List<UserResponse> getGetOldOtherUserV3ResponseList() {
    return mGetOldOtherUserV3ResponseList;
  }

  /**
   * Builds a new list on each call, converting every entry in order with toHollaUser. An absent
   * users key gives null, and an empty array gives an empty list.
   */
  public List<CrossUser> getUserInfoList() {
    if (mGetOldOtherUserV3ResponseList == null) return null;
    List<CrossUser> userInfoList = new ArrayList<>(mGetOldOtherUserV3ResponseList.size());
    for (UserResponse item : mGetOldOtherUserV3ResponseList) {
      userInfoList.add(item.toHollaUser());
    }
    return userInfoList;
  }
}
