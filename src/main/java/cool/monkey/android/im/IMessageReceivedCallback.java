/*
 * Callback invoked with a batch of received messages as a list.
 */
package cool.monkey.android.im;

import java.util.List;

public interface IMessageReceivedCallback {
    void onMessageReceived(List<Message> messages);
}
