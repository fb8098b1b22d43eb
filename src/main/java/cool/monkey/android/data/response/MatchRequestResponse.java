/*
 * Extends ResultResponse with the fields a match request returns: a failure type, an end time, two
 * limit flags, usage counters, scores and a match token. All come from snake_case JSON keys. Only
 * failType, endAt and the quality, eager and pay scores have setters, so the counters and token
 * stay as parsed.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

public class MatchRequestResponse extends ResultResponse {

  @SerializedName("fail_type")
  private int failType;
  /**
   * Held as a long and 0 when end_at is absent.
   */
  @SerializedName("end_at")
  private long endAt;

  @SerializedName("gender_limit")
  private boolean genderLimit;

  @SerializedName("request_limit")
  private boolean requestLimit;
  /**
   * Each counter reads 0 when its key is missing, the same as a real zero.
   */
  @SerializedName("used_free_times")
  private int usedFreeTimes;
  @SerializedName("quality_score")
  private int qualityScore;
  @SerializedName("total_times")
  private int totalTimes;
  @SerializedName("used_times")
  private int usedTimes;
  @SerializedName("eager_score")
  private int eagerScore;
  @SerializedName("add_times")
  private int addTimes;
  @SerializedName("pay_score")
  private int payScore;
  @SerializedName("match_times")
  private int matchTimes;
  /**
   * Null when match_token is absent.
   */
  @SerializedName("match_token")
  private String matchToken;

  public boolean isRequestLimit() {
    return requestLimit;
  }

  public int getFailType() {
    return failType;
  }


  public long getEndAt() {
    return endAt;
  }

  public boolean isGenderLimit() {
    return genderLimit;
  }

  public void setFailType(int failType) {
    this.failType = failType;
  }

  public void setEndAt(long endAt) {
    this.endAt = endAt;
  }

  public int getUsedFreeTimes() {
    return usedFreeTimes;
  }

  public int getQualityScore() {
    return qualityScore;
  }

  public void setQualityScore(int qualityScore) {
    this.qualityScore = qualityScore;
  }

  public int getTotalTimes() {
    return totalTimes;
  }

  public int getUsedTimes() {
    return usedTimes;
  }

  public int getEagerScore() {
    return eagerScore;
  }

  public void setEagerScore(int eagerScore) {
    this.eagerScore = eagerScore;
  }

  public int getAddTimes() {
    return addTimes;
  }

  public int getPayScore() {
    return payScore;
  }

  public void setPayScore(int payScore) {
    this.payScore = payScore;
  }

  public int getMatchTimes() {
    return matchTimes;
  }

  public String getMatchToken() {
    return matchToken;
  }

  /**
   * Prints only failType and endAt; the counters, scores, flags, token and any superclass fields
   * are left out.
   */
  @Override
  public String toString() {
    return "MatchRequestResponse{" +
        "failType=" + failType +
        ", endAt=" + endAt +
        '}';
  }
}
