package cool.monkey.android.service.state.chat;

/**
 * 聊天会话的暂停/恢复回调。
 */
public interface ChatLifecycle {
    /**
     * 恢复会话时调用。
     */
    void onChatResume();

    /**
     * 暂停会话时调用。
     *
     * @param tag 调用方标记
     */
    void onChatPause(String tag);
}
