/*
 * Callback pair: onResult receives a value, onError a Throwable.
 */
package cool.monkey.android.base;

public interface ResultCallback2<RESULT> {

    void onResult(RESULT result);

    void onError(Throwable e);
}
