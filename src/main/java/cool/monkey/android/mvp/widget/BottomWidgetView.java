/*
 * Wraps a bound layout so the video screen can drive the bottom panel through plain calls. It
 * fills the message, sticker, tip and country views, and forwards skip and report clicks to
 * whichever Listener is set when the click happens. Most show calls also make the whole panel
 * visible again, while hide and setVisibleFlag(false) hide it. reset clears one match's messages
 * and tip before the next match.
 */
package cool.monkey.android.mvp.widget;

import android.text.TextUtils;
import android.view.View;

import app.emoji.EmojiSticker;
import cool.monkey.android.mvp.emojisticker.EmojiRoomDataManager;
import cool.monkey.android.mvp.video.model.MatchedUsers;
import cool.monkey.android.databinding.ViewBottomWidgetBinding;
import cool.monkey.android.mvp.video.presenter.VideoMatchPresenter;

/**
 * The panel at the bottom of the video screen during a call: a tip line, the last chat message
 * and sticker, the partner's country, and the skip and report buttons.
 */
public class BottomWidgetView {

    public interface Listener {
        void onSkip();

        void onReport();
    }

    private final View rootView;
    private final ViewBottomWidgetBinding binding;
    private Listener listener;
    private VideoMatchPresenter presenter;
    private boolean inputEnabled = true;
    private boolean expanded;

    public BottomWidgetView(View rootView) {
        this.rootView = rootView;
        this.binding = ViewBottomWidgetBinding.bind(rootView);
        // Clicks that come before setListener are ignored, not queued.
        binding.skipButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSkip();
            }
        });
        binding.reportButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onReport();
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void bindPresenter(VideoMatchPresenter presenter) {
        this.presenter = presenter;
        rootView.setVisibility(View.VISIBLE);
    }

    public void bindMatchedUsers(MatchedUsers users, int displayMode) {
        // Only the first matched user's country is shown; a missing user, or no users at all,
        // clears it.
        MatchedUsers.MatchedUser user = users == null ? null : users.getFirstUser();
        setCountry(user == null ? null : user.getCountry());
        rootView.setVisibility(View.VISIBLE);
    }

    public void showTeamLayout() {
        expanded = true;
        rootView.setVisibility(View.VISIBLE);
    }

    public void showTip(String tip) {
        binding.tipText.setText(tip);
        setTipVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
    }

    public void setTipVisibility(int visibility) {
        binding.tipText.setVisibility(visibility);
    }

    /** A text message of the call: the user's own or the partner's. */
    public void showMessage(String message, boolean fromSelf) {
        binding.messageText.setText(message);
        // The tag records whether the shown message is the user's own.
        binding.messageText.setTag(fromSelf);
        binding.messageText.setVisibility(View.VISIBLE);
        rootView.setVisibility(View.VISIBLE);
    }

    public void showChatMessage(String text, String type, String avatar) {
        // Always shown as the partner's message, with fromSelf false.
        showMessage(text, false);
    }

    /**
     * The sticker the sender chose, by its symbol and title in the room's sticker set (its id only
     * while the set has not loaded).
     */
    public void showSticker(int stickerId, String avatarUrl, String nickname) {
        EmojiSticker sticker = EmojiRoomDataManager.getInstance().getStickerById(stickerId);
        // Example: sticker 12 shows as "12" while the set is not loaded. A loaded sticker shows
        // its symbol, a space and its title, or the title alone when the symbol is empty. A
        // non-empty nickname is put in front, followed by a colon.
        String shown = sticker == null ? String.valueOf(stickerId)
                : (TextUtils.isEmpty(sticker.getSymbol()) ? "" : sticker.getSymbol() + " ") + sticker.getCurrentTitle();
        binding.stickerText.setText(TextUtils.isEmpty(nickname) ? shown : nickname + ": " + shown);
        binding.stickerText.setTag(stickerId);
        binding.stickerText.setVisibility(View.VISIBLE);
        rootView.setVisibility(View.VISIBLE);
    }

    public void setCountry(String country) {
        binding.countryText.setText(country);
        binding.countryText.setVisibility(TextUtils.isEmpty(country) ? View.GONE : View.VISIBLE);
    }

    public void setInputEnabled(boolean enabled) {
        // Only stored here; it takes effect at the next setSendEnabled call.
        inputEnabled = enabled;
    }

    public void setSendEnabled(boolean enabled) {
        // The message view is enabled only while both flags are true.
        binding.messageText.setEnabled(enabled && inputEnabled);
    }

    public void setClickEnabled(boolean enabled) {
        binding.skipButton.setEnabled(enabled);
        binding.reportButton.setEnabled(enabled);
    }

    public void setVisibleFlag(Boolean visible) {
        // A null flag hides the panel, the same as false.
        rootView.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isAnimating() {
        // True only while an animation is attached and has not ended; with none attached it is
        // false.
        return rootView.getAnimation() != null && !rootView.getAnimation().hasEnded();
    }

    public float getTopY() {
        return rootView.getY();
    }

    public void hide() {
        rootView.setVisibility(View.GONE);
    }

    /** Back to the empty panel of a new match. */
    public void reset() {
        expanded = false;
        binding.messageText.setText(null);
        binding.messageText.setVisibility(View.GONE);
        binding.stickerText.setVisibility(View.GONE);
        // Passing null hides the tip; the country and the panel's visibility are left as they are.
        showTip(null);
    }

    public void refreshLayout() {
        rootView.requestLayout();
    }
}
