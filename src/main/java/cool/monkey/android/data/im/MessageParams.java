/*
 * Carries the fields of an outgoing message request, named for Gson. The sender id is taken from
 * the current user when the object is built, and the global flag is fixed at construction.
 */
package cool.monkey.android.data.im;

import com.google.gson.annotations.SerializedName;

import cool.monkey.android.helper.CurrentUserManager;

public class MessageParams {

  @SerializedName("id")
  private String id;
  @SerializedName("sender_id")
  private long senderId;
  /**
   * Gson writes conv_id and also accepts conversation_id on input.
   */
  @SerializedName(alternate = "conversation_id", value = "conv_id")
  private String convId;
  @SerializedName("type")
  private int msgType;
  @SerializedName("parameter")
  private String parameter;
  @SerializedName("temp_message")
  private boolean tempMessage;
  @SerializedName("uid")
  private long uid;
  @SerializedName("global")
  private final boolean global;

  public MessageParams(boolean global) {
    this.global = global;
    this.senderId = CurrentUserManager.getInstance().getUserId();
  }

  public long getUid() {
    return uid;
  }

  public void setUid(long uid) {
    this.uid = uid;
  }

  public String getConvId() {
    return convId;
  }

  public void setConvId(String convId) {
    this.convId = convId;
  }

  /**
   * Never returns null: the default null reads as "", and setId stores "" in place of null.
   */
  public String getId() {
    return id == null ? "" : id;
  }

  public void setId(String id) {
    this.id = id == null ? "" : id;
  }

  public int getMsgType() {
    return msgType;
  }

  public String getParameter() {
    return parameter;
  }

  public boolean isTempMessage() {
    return tempMessage;
  }

  public void setMsgType(int msgType) {
    this.msgType = msgType;
  }

  public void setParameter(String parameter) {
    this.parameter = parameter;
  }

  public void setTempMessage(boolean tempMessage) {
    this.tempMessage = tempMessage;
  }
}
