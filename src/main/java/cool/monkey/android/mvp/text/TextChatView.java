/*
 * Callbacks through which the text chat presenter pushes translations, incoming text messages and
 * received gifts to the screen; the interface also extends ActivityProvider.
 */
package cool.monkey.android.mvp.text;

import cool.monkey.android.adapter.TextChatMessageAdapter;
import cool.monkey.android.base.ActivityProvider;
import cool.monkey.android.module.sendGift.data.Gift;

public interface TextChatView extends ActivityProvider {
    void onTranslated(String content, TextChatMessageAdapter.ChatItem chatItem);

    void onTextMessage(String content);

    void onGiftReceived(Gift gift);
}
