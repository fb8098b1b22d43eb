/*
 * Declares one no-argument cancel method with no result.
 */
package world.holla.lib;

public interface ICancellable {

	void cancel();

}
