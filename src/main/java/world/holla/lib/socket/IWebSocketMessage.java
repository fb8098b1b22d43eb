/*
 * Wire message holding a request or a response, tagged by MessageType2 and serializable to a byte
 * array.
 */
package world.holla.lib.socket;

public interface IWebSocketMessage {

    IWebSocketRequestMessage getRequestMessage();

    IWebSocketResponseMessage getResponseMessage();

    MessageType2 getType();

    byte[] toByteArray();

    enum MessageType2 {
        UNKNOWN_MESSAGE,
        REQUEST_MESSAGE,
        RESPONSE_MESSAGE
    }
}
