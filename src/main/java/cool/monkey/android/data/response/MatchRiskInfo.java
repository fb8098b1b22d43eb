/*
 * Describes the risk rating of a match: a level from 0 to 3, a label key and text, a room id and a
 * refresh flag. Instances come from JSON, from the four-argument constructor, or from
 * constructBanInfo, which is the only code here that sets isBan.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

public class MatchRiskInfo {

  /**
   * Level values tested by the level checks, so any other number matches none of them.
   */
  public static final int DEFAULT_LEVEL = 0;
  public static final int LOW_LEVEL = 1;
  public static final int MEDIUM_LEVEL = 2;
  public static final int HIGH_LEVEL = 3;

  @SerializedName("risk_level")
  private int riskLevel;
  @SerializedName("risk_label_key")
  private String riskLabelKey;
  @SerializedName("risk_label")
  private String riskLabel;

  @SerializedName("room_id")
  private String roomId;

  @SerializedName("need_refresh")
  private boolean needRefresh;

  /**
   * Carries no JSON annotation, and constructBanInfo sets it to true.
   */
  private boolean isBan;

  public MatchRiskInfo() {

  }

  /**
   * Builds a ban marker at level 3, so isHighLevel also returns true, while riskLabel and roomId
   * stay null and needRefresh stays false.
   */
  public static MatchRiskInfo constructBanInfo(String riskLabelKey) {
    MatchRiskInfo matchRiskInfo = new MatchRiskInfo();
    matchRiskInfo.isBan = true;
    matchRiskInfo.riskLabelKey = riskLabelKey;
    matchRiskInfo.riskLevel = 3;
    return matchRiskInfo;
  }

  public boolean isLowLevel() {
    return this.getRiskLevel() == LOW_LEVEL;
  }

  public boolean isMediumLevel() {
    return this.getRiskLevel() == MEDIUM_LEVEL;
  }

  public boolean isHighLevel() {
    return this.getRiskLevel() == HIGH_LEVEL;
  }

  public boolean isDefaultLevel() {
    return this.getRiskLevel() == DEFAULT_LEVEL;
  }

  public boolean isBan() {
    return this.isBan;
  }

  public boolean isNeedRefresh() {
    return needRefresh;
  }

  /**
   * Leaves needRefresh and isBan false.
   */
  public MatchRiskInfo(int riskLevel, String riskLabelKey, String riskLabel, String roomId) {
    this.riskLevel = riskLevel;
    this.riskLabelKey = riskLabelKey;
    this.riskLabel = riskLabel;
    this.roomId = roomId;
  }

  public String getRoomId() {
    return roomId;
  }

  public int getRiskLevel() {
    return riskLevel;
  }

  public String getRiskLabel() {
    return riskLabel;
  }

  public String getRiskLabelKey() {
    return riskLabelKey;
  }

  @Override
  public String toString() {
    return "MatchRiskInfo{" +
        "riskLevel=" + riskLevel +
        ", riskLabelKey='" + riskLabelKey + '\'' +
        ", riskLabel='" + riskLabel + '\'' +
        ", needRefresh=" + needRefresh +
        ", isBan=" + isBan +
        '}';
  }
}
