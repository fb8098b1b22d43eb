/*
 * Collects results about one screenshot, such as face count, scores, room id and matched users,
 * into a Gson request body on top of BaseRequest.
 */
package cool.monkey.android.data.request;

import android.text.TextUtils;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public class ScreenshotCheckRequest extends BaseRequest {

  public ScreenshotCheckRequest() {
    // The extension defaults to jpeg here, since the field has no initializer and no setter.
    extension = "jpeg";
  }

  @SerializedName("extension")
  private String extension;
  @SerializedName("face_count")
  private int faceCount;
  @SerializedName("matched_uid")
  private String matchedUnionIds;
  @SerializedName("minor_score")
  private float minorScore;
  @SerializedName("porn_score")
  private float pornScore;
  @SerializedName("room_id")
  private String roomId;
  @SerializedName("shoot_second")
  private int screenshotSecond;

  public void setFaceCount(int faceCount) {
    this.faceCount = faceCount;
  }

  public void setMatchedUnionIds(List<Long> matchedUnionIds) {
    // Stores the ids as one comma-joined string, so a list of 12 and 34 goes out as "12,34" under
    // matched_uid.
    this.matchedUnionIds = TextUtils.join(",", matchedUnionIds);
  }

  public void setMinorScore(float minorScore) {
    this.minorScore = minorScore;
  }

  public void setPornScore(float pornScore) {
    this.pornScore = pornScore;
  }

  public void setRoomId(String roomId) {
    this.roomId = roomId;
  }

  public void setScreenshotSecond(int screenshotSecond) {
    this.screenshotSecond = screenshotSecond;
  }
}
