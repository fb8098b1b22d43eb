package cool.monkey.android.base;

/**
 * Outcome of one page of a paged load: the page's data with the cursor of the next page (null when
 * there is none), or the failure cause.
 */
public interface PageCallback<DATA, CURSOR> {
    void onSuccess(DATA data, CURSOR next);

    void onError(Throwable throwable);
}
