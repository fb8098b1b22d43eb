package app.match;

import android.view.View;

import cool.monkey.android.base.ActivityProvider;
import cool.monkey.android.module.sendGift.data.Gift;

/**
 * Same shape as MatchView, with onCountUpdated added. The two
 * are separate types, so one cannot stand in for the other.
 */
public interface MatchingView extends ActivityProvider {
    void showToast(String message);

    void showGiftAnimation(Gift gift);

    void onCallConnected();

    boolean onViewTouched(int action, int x, int y, int pressure, boolean isTouching);

    void sendGift(Gift gift, String text);

    void onItemClicked(View view, int position);

    void removeRemoteView(int tag);

    void showLoading();

    void showEmojiMessage(int emojiId, String emojiRemark);

    void showReceivedMessage(String content, String extra);

    void playRingtone();

    void onCallEnded();
}
