/*
 * Generic channel notified on subscribe and unsubscribe, and handed T messages along with an
 * Object argument.
 */
package world.holla.lib.dispatch;

public interface DispatchChannel<T> {

    void onSubscribed();

    void onUnsubscribed();

    void onDispatchMessage(Object that, T message);

}
