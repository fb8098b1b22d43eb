/*
 * Accessors for a socket request: verb, path, request id, MessageBody and header map.
 */
package world.holla.lib.socket;

import java.util.Map;

import world.holla.im.model.protobuf.MessageBody;

public interface IWebSocketRequestMessage {

    String getVerb();

    String getPath();

    long getRequestId();

    MessageBody getBody();

    Map<String, String> getHeaders();

}
