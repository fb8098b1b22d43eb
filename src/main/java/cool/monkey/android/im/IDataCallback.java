/*
 * Generic callback with one hook for a result and one for a failure.
 */
package cool.monkey.android.im;

public interface IDataCallback<DATA> {
    void onSuccess(DATA data);

    void onFail(Throwable throwable);
}
