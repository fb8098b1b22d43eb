/*
 * Declares a single cancel hook for an operation that can be stopped.
 */
package cool.monkey.android.im;

public interface ICancellable {
    void cancel();
}
