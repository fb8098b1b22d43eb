/*
 * Callback whose single method receives a list of Conversation objects.
 */
package world.holla.lib;

import java.util.List;

import world.holla.lib.model.Conversation;

public interface IConversationUpdatedCallback {

	void onConversationUpdated(List<Conversation> conversations);

}
