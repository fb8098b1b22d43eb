/*
 * Callback whose single method receives each command as a plain String.
 */
package world.holla.lib;

public interface ICommandReceivedCallback {

	void onCommandReceived(String command);

}
