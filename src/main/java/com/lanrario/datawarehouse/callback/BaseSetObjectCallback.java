package com.lanrario.datawarehouse.callback;

/**
 * Result of an asynchronous write: the stored value, or an error message.
 */
public interface BaseSetObjectCallback<T> {

    void onFinished(T t);

    void onError(String error);

    /**
     * Ignores both outcomes; subclasses override the one they need.
     */
    class SimpleCallback<T> implements BaseSetObjectCallback<T> {

        @Override
        public void onFinished(T t) {
        }

        @Override
        public void onError(String error) {
        }
    }
}
