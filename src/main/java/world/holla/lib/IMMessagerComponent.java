/*
 * Declares a single inject method that takes an IMMessager and returns nothing.
 */
package world.holla.lib;

public interface IMMessagerComponent {
	void inject(IMMessager IMMessager);
}
