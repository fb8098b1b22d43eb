/*
 * Accessors for a socket response: status code, message text, request id, MessageBody and header
 * map.
 */
package world.holla.lib.socket;

import java.util.Map;

import world.holla.im.model.protobuf.MessageBody;

public interface IWebSocketResponseMessage {

    int getStatus();

    String getMessage();

    long getRequestId();

    MessageBody getBody();

    Map<String, String> getHeaders();

}
