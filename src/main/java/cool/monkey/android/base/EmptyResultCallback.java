/*
 * ResultCallback2 whose onResult and onError ignore their arguments.
 */
package cool.monkey.android.base;

public class EmptyResultCallback<T> implements ResultCallback2<T> {

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onResult(T result) {
    }
}
