/*
 * Callback receiving a list of Message objects paired with a long conversation id.
 */
package world.holla.lib;

import java.util.List;

import world.holla.lib.model.Message;

public interface IMessageReceivedCallback {

	void onMessageReceived(long conversationId, List<Message> messages);

}
