/*
 * Callback contract for a match screen covering toasts, gift animations, dialogs, emoji messages,
 * item clicks, touch input, retry and call start and end; it also inherits ActivityProvider.
 */
package app.match;

import android.view.View;

import cool.monkey.android.base.ActivityProvider;
import cool.monkey.android.module.sendGift.data.Gift;

public interface MatchView extends ActivityProvider {
    void showToast(String message);

    void showGiftAnimation(Gift gift);

    void onCallConnected();

    boolean onViewTouched(int action, int x, int y, int pressure, boolean isTouching);

    void sendGift(Gift gift, String text);

    void onItemClicked(View view, int position);

    void onRetry();

    void showEmojiMessage(int emojiId, String emoji);

    void showDialog(String title, String body);

    void onCallEnded();
}
