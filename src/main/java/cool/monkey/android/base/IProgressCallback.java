package cool.monkey.android.base;

/**
 * An outcome callback that also hears the progress of a transfer, in bytes.
 */
public interface IProgressCallback<RESULT> extends ResultCallback2<RESULT> {

    void onProgressUpdate(long current, long total);
}
