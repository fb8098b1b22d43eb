/*
 * Builds request or response messages from a request id, a list of header strings and an optional
 * Guava byte-array body, and parses raw bytes back into a message.
 */
package world.holla.lib.socket;

import java.util.List;

import world.holla.lib.exception.MessageParseException;

public interface IWebSocketMessageFactory {

    IWebSocketMessage createRequest(
            long requestId,
            String verb,
            String path,
            List<String> headers,
            com.google.common.base.Optional<byte[]> body
    );

    IWebSocketMessage createResponse(
            long requestId,
            int status,
            String message,
            List<String> headers,
            com.google.common.base.Optional<byte[]> body
    );

    /**
     * Parse failures surface as the checked MessageParseException.
     */
    IWebSocketMessage parseMessage(byte[] data) throws MessageParseException;

}
