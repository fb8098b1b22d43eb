/*
 * Counts nested chat pauses on the main thread and forwards each pause and resume to the shared
 * ChatStateService. A pause raises the count and dispatches pause. A resume lowers the count and
 * dispatches resume. Once the count is back to zero, it also asks the service to go idle if the
 * current code is 9.
 */
package cool.monkey.android.service.state.chat;

import cool.monkey.android.util.ThreadUtils;

public class ChatPauseCounter implements ChatLifecycle {

    private final String tag;
    private int count = 0;

    public ChatPauseCounter(String tag) {
        this.tag = tag;
    }

    /**
     * Clamps at zero, so a resume with no matching pause leaves count at 0 rather than -1.
     */
    private void adjustCount(int delta) {
        int newCount = count + delta;
        count = Math.max(newCount, 0);
    }

    /**
     * 当前状态码为 9 时调用 enterIdle()。
     */
    private void notifyIfIdle() {
        ChatStateService chatState = ChatStateService.getInstance();
        if (chatState.isCode9()) {
            chatState.enterIdle();
        }
    }

    private int getCount() {
        return count;
    }

    /**
     * 重置 count 为 0。
     *
     * <p><b>注意：</b>非主线程调用时会切换到 Android 主线程执行。</p>
     */
    private void resetCount() {
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnMainThread(() -> resetCount());
            return;
        }
        count = 0;
    }

    @Override
    public void onChatResume() {
        // Calls made off the main thread are reposted there and return at once, so these two
        // methods change count only on the main thread.
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnMainThread(this::onChatResume);
            return;
        }
        adjustCount(-1);
        ChatStateService.getInstance().resume();
        // Only the resume that releases the last pause checks for idle: after two pauses, the
        // first resume leaves count at 1 and skips this.
        if (count == 0) {
            notifyIfIdle();
        }
    }

    @Override
    public void onChatPause(String tag) {
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnMainThread(() -> onChatPause(tag));
            return;
        }
        adjustCount(1);
        ChatStateService.getInstance().pause();
    }

    public boolean isPaused() {
        return getCount() > 0;
    }

    public void resetCountNow() {
        resetCount();
    }
}
