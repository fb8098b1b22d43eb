/*
 * Callback receiving a command string together with its request payload.
 */
package cool.monkey.android.im;

public interface ICommandReceivedCallback {
    void onCommandReceived(String command, String request);
}
