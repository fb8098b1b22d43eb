/*
 * Request body reporting one call: app type, duration, room id, target id and whether the call
 * connected, serialized by Gson under the annotated keys. It is a plain holder with no checks, so
 * unset numbers go out as 0 and the flag as false.
 */
package cool.monkey.android.data.request;

import com.google.gson.annotations.SerializedName;

public class CallRecordRequest {


  @SerializedName("app_type")
  private int appType;

  @SerializedName("duration")
  private long duration;

  @SerializedName("room_id")
  private String roomId;

  @SerializedName("call_connected")
  private boolean callConnected;

  @SerializedName("target_id")
  private int targetId;

  public int getAppType() {
    return appType;
  }

  public long getDuration() {
    return duration;
  }

  public String getRoomId() {
    return roomId;
  }

  public int getTargetId() {
    return targetId;
  }

  /**
   * This accessor pair is named AllConnected but reads and writes the call_connected field.
   */
  public boolean isAllConnected() {
    return callConnected;
  }

  public void setAllConnected(boolean allConnected) {
    callConnected = allConnected;
  }

  public void setAppType(int appType) {
    this.appType = appType;
  }

  public void setDuration(long duration) {
    this.duration = duration;
  }

  public void setRoomId(String roomId) {
    this.roomId = roomId;
  }

  public void setTargetId(int targetId) {
    this.targetId = targetId;
  }

}
