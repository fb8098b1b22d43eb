/*
 * Wraps one Conversation read from the conversation key, with a getter and setter around it; it
 * stays null when the key is absent.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;
import cool.monkey.android.data.im.Conversation;

public class ConversationResponse {

  @SerializedName("conversation")
  private Conversation conversation;

  public Conversation getConversation() {
    return conversation;
  }

  public void setConversation(Conversation conversation) {
    this.conversation = conversation;
  }
}
