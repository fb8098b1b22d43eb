/*
 * Declares no-argument accessors for the library's shared objects: the Android Application, an
 * ObjectBox BoxStore, three requirement providers, a manager and a repository each for users,
 * conversations, messages and pending messages, the WebSocket endpoint string with its factories
 * and entry, and typed dispatch managers. Code reaches these collaborators through an
 * implementation of this interface, and whether repeated calls return the same instance is decided
 * by that implementation.
 */
package world.holla.lib;

import android.app.Application;

import io.objectbox.BoxStore;

import java.util.List;

import world.holla.lib.dispatch.DispatchManager;
import world.holla.lib.model.Command;
import world.holla.lib.model.Conversation;
import world.holla.lib.model.Message;
import world.holla.lib.model.PendingMessage;
import world.holla.lib.requirement.ActiveActivitiesRequirementProvider;
import world.holla.lib.requirement.NetworkRequirementProvider;
import world.holla.lib.requirement.WebSocketRequirementProvider;
import world.holla.lib.data.ConversationManager;
import world.holla.lib.data.ConversationRepository;
import world.holla.lib.data.MessageManager;
import world.holla.lib.data.MessageRepository;
import world.holla.lib.data.PendingMessageManager;
import world.holla.lib.data.PendingMessageRepository;
import world.holla.lib.data.UserManager;
import world.holla.lib.data.UserRepository;
import world.holla.lib.socket.IWebSocketEntry;
import world.holla.lib.socket.IWebSocketMessageFactory;
import world.holla.lib.socket.WebSocketResponseBodyFactory;

public interface BaseComponent {

    Application application();
    BoxStore boxStore();

    WebSocketRequirementProvider webSocketRequirementProvider();
    NetworkRequirementProvider networkRequirementProvider();
    ActiveActivitiesRequirementProvider activeActivitiesRequirementProvider();

    /**
     * Command dispatch carries a single Command, while the conversation and message dispatch
     * managers below carry whole lists.
     */
    DispatchManager<Command> commandDispatchManager();

    UserManager userManager();
    ConversationManager conversationManager();
    MessageManager messageManager();
    PendingMessageManager pendingMessageManager();

    UserRepository userRepository();
    ConversationRepository conversationRepository();
    MessageRepository messageRepository();
    PendingMessageRepository pendingMessageRepository();

    String webSocketEndpoint();
    WebSocketResponseBodyFactory webSocketResponseBodyFactory();
    IWebSocketMessageFactory webSocketMessageFactory();
    IWebSocketEntry webSocketEntry();

    DispatchManager<List<Conversation>> conversationDispatchManager();
    DispatchManager<List<Message>> messageDispatchManager();
    /**
     * Pending messages are dispatched one at a time, not as a list.
     */
    DispatchManager<PendingMessage> pendingMessageDispatchManager();

}
