/*
 * Presenter-view pair for acting on a moment: the presenter starts download, share, report, delete
 * and user block. The view gets one success and one failure callback for each, and download also
 * gets progress as loaded and total bytes. Each item callback passes back the MomentItem it
 * concerns; blocking works on a uid, so its callbacks carry none.
 */
package cool.monkey.android.mvp.moment.playback;

import cool.monkey.android.base.BasePresenter;
import cool.monkey.android.base.BaseView;

public interface MomentInteractContract {
    interface View extends BaseView {
        void onDownloadProgressUpdate(cool.monkey.android.mvp.moment.playback.MomentItem momentItem, long loadedBytes, long totalBytes);
        void onDownloadSuccess(cool.monkey.android.mvp.moment.playback.MomentItem momentItem, String filePath);
        void onDownloadFail(cool.monkey.android.mvp.moment.playback.MomentItem momentItem, Throwable t);

        void onShareSuccess(cool.monkey.android.mvp.moment.playback.MomentItem momentItem);
        void onShareFailed(cool.monkey.android.mvp.moment.playback.MomentItem momentItem, Throwable t);

        void onReported(cool.monkey.android.mvp.moment.playback.MomentItem momentItem);
        void onReportFail(cool.monkey.android.mvp.moment.playback.MomentItem momentItem, Throwable t);

        void onDeleted(cool.monkey.android.mvp.moment.playback.MomentItem momentItem);
        void onDeleteFail(cool.monkey.android.mvp.moment.playback.MomentItem momentItem, Throwable t);

        void onUserBlocked();
        void onUserBlockFail(Throwable t);
    }

    interface Presenter extends BasePresenter {
        void downloadMoment(cool.monkey.android.mvp.moment.playback.MomentItem momentItem);

        void shareMoment(cool.monkey.android.mvp.moment.playback.MomentItem momentItem);

        void reportMoment(cool.monkey.android.mvp.moment.playback.MomentItem momentItem, String reason);

        void deleteMoment(cool.monkey.android.mvp.moment.playback.MomentItem momentItem);

        /**
         * Takes a uid directly, unlike the other actions, which take a MomentItem.
         */
        void blockUser(int uid);
    }
}
