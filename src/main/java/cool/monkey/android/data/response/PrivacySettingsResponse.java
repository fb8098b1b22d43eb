/*
 * Maps three privacy switches from JSON: hiding match history, allowing screen recording and
 * turning off friend requests. From ResponseConstants it gains only the EOD constant.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

public class PrivacySettingsResponse extends ResponseConstants {

  /**
   * Each switch reads false when its key is absent, so a missing allow_screen_recording reads as
   * not allowed.
   */
  @SerializedName("invisible_match_history")
  private boolean invisibleMatchHistory;

  @SerializedName("allow_screen_recording")
  private boolean allowScreenRecording;

  @SerializedName("disable_friend_request")
  private boolean disableFriendRequest;


  public boolean isAllowScreenRecording() {
    return allowScreenRecording;
  }

  public boolean isDisableFriendRequest() {
    return disableFriendRequest;
  }

  public boolean isInvisibleMatchHistory() {
    return invisibleMatchHistory;
  }

  public void setAllowScreenRecording(boolean allowScreenRecording) {
    this.allowScreenRecording = allowScreenRecording;
  }

  public void setDisableFriendRequest(boolean disableFriendRequest) {
    this.disableFriendRequest = disableFriendRequest;
  }

  public void setInvisibleMatchHistory(boolean invisibleMatchHistory) {
    this.invisibleMatchHistory = invisibleMatchHistory;
  }
}
