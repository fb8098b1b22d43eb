/*
 * Declares a single inject method that takes an IMMessagerService and returns nothing.
 */
package world.holla.lib;

public interface IMMessagerServiceComponent {
	void inject(IMMessagerService imMessagerService);
}
