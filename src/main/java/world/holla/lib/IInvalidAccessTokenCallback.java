/*
 * Argument-free notification; IWebSocketEntry accepts one through setInvalidAccessTokenCallback.
 */
package world.holla.lib;

public interface IInvalidAccessTokenCallback {

	void onInvalidAccessToken();

}
