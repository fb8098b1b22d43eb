/*
 * Operations a text chat screen calls on its presenter: opening the gift dialog, sending and
 * showing gifts, translating a message and reporting events, plus the lifecycle callbacks it
 * inherits from LifecycleListener.
 */
package cool.monkey.android.mvp.text;

import cool.monkey.android.adapter.TextChatMessageAdapter;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.module.sendGift.data.Gift;

public interface TextChatPresenterContract extends LifecycleListener {
    void loadConversation();

    void sendGift(Gift gift);

    void translateMessage(TextChatMessageAdapter.ChatItem chatItem);

    void reportEvent(int eventType);

    void showGift(Gift gift);

    void sendGiftById(String giftId, boolean isSend);
}
