/*
 * Contract for a WebSocket connection opened for a User: connect, run process with a millisecond
 * timeout, send requests, and close or reset. Registered status listeners hear of open, close,
 * error and activity events, each passing the User.
 */
package world.holla.lib.socket;

import androidx.core.util.Pair;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import world.holla.im.model.protobuf.MessageBody;
import world.holla.lib.IInvalidAccessTokenCallback;
import world.holla.lib.model.User;

public interface IWebSocketEntry {

    void registerStatusListener(StatusListener listener);

    void connect(User user);

    void process(long timeoutMs) throws IOException, TimeoutException, AssertionError;

    boolean isOpen();

    void close();

    void setInvalidAccessTokenCallback(IInvalidAccessTokenCallback callback);

    boolean isKickout();

    /**
     * The future completes with an Integer paired with a MessageBody; an IOException is thrown
     * directly instead of through the future.
     */
    com.google.common.util.concurrent.ListenableFuture<Pair<Integer, MessageBody>> send(
            String method,
            String url,
            MessageBody body,
            Map<String, String> headers
    ) throws IOException;

    void reset();

    interface StatusListener {

        void onOpened(User user);

        void onClosed(User user, int code, String reason, boolean remote);

        void onError(User user, Exception error);

        void onActive(User user, long timestamp);

    }

}
