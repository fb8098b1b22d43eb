package com.lanrario.datawarehouse.callback;

/**
 * Result of an asynchronous read: the value, or an error message.
 */
public interface BaseGetObjectCallback<T> {

    void onFetched(T t);

    void onError(String error);

    /**
     * Ignores both outcomes; subclasses override the one they need.
     */
    class SimpleCallback<T> implements BaseGetObjectCallback<T> {

        @Override
        public void onFetched(T t) {
        }

        @Override
        public void onError(String error) {
        }
    }
}
