/*
 * Stream resume action stored by RemoteStreamJoinTask. When run, it enters leaving if the
 * presenter's match count is 1 or checkUserCount(true) holds, which is the same test used for
 * state 14.
 */
package cool.monkey.android.mvp.video.presenter;

import cool.monkey.android.service.state.chat.ChatStateService;

class RemoteStreamResumer implements Runnable {
    final RemoteStreamJoinTask joinTask;

    RemoteStreamResumer(RemoteStreamJoinTask joinTask) {
        this.joinTask = joinTask;
    }

    @Override
    public void run() {
        if (joinTask.callListener.presenter.getMatchCount() == 1 || joinTask.callListener.presenter.checkUserCount(true)) {
            ChatStateService.getInstance().enterLeaving();
        }
    }
}
