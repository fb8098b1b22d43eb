/*
 * Counts nested pause requests and pauses or resumes the shared chat-state manager on each
 * request. Calls from other threads are reposted to the main thread, so pauseCount is only changed
 * there. The callback fires on the first pause and when the count returns to zero, where a match
 * is also started if the manager is in state 5.
 */
package cool.monkey.android.service.state.chat;

import cool.monkey.android.util.ThreadUtils;

public class PauseStatsHelper implements IPauseStats {

    private int pauseCount = 0;
    private IPauseCallback callback;

    public interface IPauseCallback {
        void onStatsPause();
        void onStatsResume();
    }

    public PauseStatsHelper(String name) {
    }

    private int getPauseCount() {
        return pauseCount;
    }

    private void resetPauseCount() {
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    resetPauseCount();
                }
            });
            return;
        }
        pauseCount = 0;
    }

    @Override
    public boolean isStatsPaused() {
        return getPauseCount() > 0;
    }

    @Override
    public void resetStats() {
        // Zeroes the count without resuming the manager or calling the callback.
        resetPauseCount();
    }

    @Override
    public void statsPause(String source) {
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    statsPause(source);
                }
            });
            return;
        }
        adjustPauseCount(1);
        ChatStateServiceManager.getInstance().pause();
        // E.g. two pauses: the count goes 0→1 firing onStatsPause, then 1→2 with no callback,
        // though manager.pause() runs both times.
        if (pauseCount == 1 && callback != null) {
            callback.onStatsPause();
        }
    }

    @Override
    public void statsResume() {
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    statsResume();
                }
            });
            return;
        }
        adjustPauseCount(-1);
        ChatStateServiceManager.getInstance().resume();
        if (pauseCount == 0) {
            startMatchIfReady();
            if (callback != null) {
                callback.onStatsResume();
            }
        }
    }

    private void startMatchIfReady() {
        final ChatStateServiceManager manager = ChatStateServiceManager.getInstance();
        if (manager.getState().isState(5)) {
            manager.startMatch();
        }
    }

    private void adjustPauseCount(int delta) {
        pauseCount = pauseCount + delta;
        // Clamps at zero so an extra resume cannot make the count negative; an unmatched resume at
        // 0 still takes the zero-count branch in statsResume.
        if (pauseCount < 0) {
            pauseCount = 0;
        }
    }
}
