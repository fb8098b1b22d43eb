/*
 * Callbacks the presenter uses to return loaded pages, row removals, load and delete failures, and
 * report success to the history screen.
 */
package cool.monkey.android.mvp.match;

import cool.monkey.android.base.ActivityProvider;
import cool.monkey.android.data.MatchRecord;

import java.util.List;

public interface MatchHistoryView extends ActivityProvider {

    void onRecordsLoaded(List<MatchRecord> records, String nextPageToken, boolean hasNext);

    void onRecordRemoved(int pos);

    void onLoadFailed();

    void onNetworkError();

    void onReportSucceeded();
}
