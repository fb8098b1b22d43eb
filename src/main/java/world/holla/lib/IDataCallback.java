/*
 * Generic two-outcome callback: a DATA value on success, a Throwable on failure.
 */
package world.holla.lib;

public interface IDataCallback<DATA> {

	void onSuccess(DATA data);

	void onFail(Throwable throwable);

}
