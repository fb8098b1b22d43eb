/*
 * Reads an invite type and an is_tp number and turns them into yes or no checks, where type 1 is
 * an invite, type 2 is an apply and is_tp 1 marks PGC.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

public class InviteInfo2 {

  @SerializedName("invite_type")
  private int inviteType;

  @SerializedName("is_tp")
  private int isTp;

  public boolean isPGC(){
    return 1 == isTp;
  }

  public boolean isApply(){
    return inviteType == 2;
  }

  public boolean isInvite(){
    return inviteType == 1;
  }
}
