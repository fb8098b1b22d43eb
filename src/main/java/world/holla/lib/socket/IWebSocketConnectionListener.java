/*
 * Listener for socket events: open with the server handshake, close with code, reason and remote
 * flag, errors, and incoming messages split by request or response type.
 */
package world.holla.lib.socket;

import org.java_websocket.handshake.ServerHandshake;

public interface IWebSocketConnectionListener {

    void onOpened(ServerHandshake handshake);

    void onClosed(int code, String reason, boolean remote);

    void onMessage(IWebSocketRequestMessage request);

    void onMessage(IWebSocketResponseMessage response);

    void onError(Exception error);

}
