/*
 * Request body for a message code, room id and message id whose setters ignore empty strings and
 * the value -1, so such calls leave the earlier value in place.
 */
package cool.monkey.android.data.request;

import android.text.TextUtils;
import com.google.gson.annotations.SerializedName;

public class MessageCodeRequest {

  @SerializedName("code")
  private String code;

  @SerializedName("room_id")
  private String roomId;

  @SerializedName("message_id")
  private long messageId;

  public void setCode(String code) {
    if (!TextUtils.isEmpty(code)) {
      this.code = code;
    }
  }

  public void setMessageId(long messageId) {
    // A -1 id keeps the previous value, which is 0 if nothing was ever set.
    if (messageId != -1) {
      this.messageId = messageId;
    }
  }

  public void setRoomId(String roomId) {
    if (!TextUtils.isEmpty(roomId)) {
      this.roomId = roomId;
    }
  }
}
