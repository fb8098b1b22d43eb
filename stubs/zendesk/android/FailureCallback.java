// Stand-in for the Zendesk SDK's FailureCallback.
package zendesk.android;

public interface FailureCallback<E extends Throwable> {
    void onFailure(E error);
}
