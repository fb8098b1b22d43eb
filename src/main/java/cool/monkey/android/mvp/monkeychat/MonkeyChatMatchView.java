package cool.monkey.android.mvp.monkeychat;

/**
 * The text-chat match waiting page as its presenter sees it.
 */
public interface MonkeyChatMatchView {

    /** The match request is in; the page waits and checks again after a delay. */
    void onWaitingStarted();

    /** No match yet: check again after the delay. */
    void scheduleMatchCheck();

    void onMatchCanceled();

    void onMatchFailed();

    /** A match was made: open its conversation. */
    void openConversation(MatchedUserEvent event);

    boolean isContentVisible();
}
