/*
 * Parses the reply to a pair invite: the inviting app id, user ids, a status and an is_tp number.
 * It turns the status into label strings and a join check.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

public class SendPairResponse {
  @SerializedName("invite_app_id")
  private int inviteAppId;
  @SerializedName("invite_uid")
  private int invite_uid;
  @SerializedName("invite_union_uid")
  private int inviteUnionUid;
  @SerializedName("invite_user_status")
  private int status;

  @SerializedName("is_tp")
  private int isTp;


  public boolean isPgcLimit() {
    return isTp == 1;
  }

  public int getInviteUnionUid() {
    return inviteUnionUid;
  }

  /**
   * Returns accept_enter only when widget is true and status is 1; for example, widget false with
   * status 1 gives join_wait_room.
   */
  public String getResponseResult(boolean widget) {
    if (widget && status == 1) {
      return "accept_enter";
    }
    return "join_wait_room";
  }

  /**
   * Statuses 1 and 2 allow joining, while 0 from an absent key does not.
   */
  public boolean canJoinRoom() {
    return status == 1 || status == 2;
  }

  public int getInvite_uid() {
    return invite_uid;
  }

  /**
   * Offline wins over status; when the sponsor is online, status 1 gives free and every other
   * value, 2 included, gives sponsor_match.
   */
  public String getSponsorStatus(boolean isSponsorOnline) {
    if (isSponsorOnline) {
      if (status == 1) {
        return "free";
      } else {
        return "sponsor_match";
      }
    } else {
      return "sponsor_offline";
    }

  }

  public int getStatus() {
    return status;
  }

  public int getInviteAppId() {
    return inviteAppId;
  }

  // app ids 2 and 9 are not treated as global invites
  public boolean isGlobal() {
    // Example: an absent invite_app_id reads as 0, which counts as global.
    return inviteAppId != 2 && inviteAppId != 9;
  }

  @Override
  public String toString() {
    return "SendPairResponse{" +
        ", invite_uid=" + invite_uid +
        ", status=" + status +
        '}';
  }
}
