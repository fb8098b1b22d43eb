/*
 * Wraps a root view of call actions and forwards taps on add-friend, start-chat, good-message and
 * gift to a ToolListener. updateActions shows the root and hides the add-friend and good-message
 * actions once the users are friends. hide hides the root and clears its animation. Each click
 * handler skips a tap that ClickGuard.isDoubleClick flags and does nothing when no listener is
 * set.
 */
package cool.monkey.android.mvp.widget;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cool.monkey.android.util.ClickGuard;

public class VideoCallToolView {

    public interface ToolListener {
        void onAddFriend();

        void onStartChat();

        void onGoodMessage();

        void onGift();
    }

    @BindView(2131362811)
    View mAddFriend;
    @BindView(2131362887)
    View mGoodMessage;

    private View rootView;
    private ToolListener listener;

    public VideoCallToolView(View rootView) {
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);
    }

    public void setListener(ToolListener listener) {
        this.listener = listener;
    }

    /**
     * Example: with isFriend true, both actions become GONE while the root becomes VISIBLE; the
     * start-chat and gift views are not touched.
     */
    public void updateActions(boolean isFriend) {
        if (rootView == null) {
            return;
        }
        mAddFriend.setVisibility(isFriend ? View.GONE : View.VISIBLE);
        mGoodMessage.setVisibility(isFriend ? View.GONE : View.VISIBLE);
        rootView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        if (rootView == null) {
            return;
        }
        rootView.setVisibility(View.GONE);
        // Clearing the animation after hiding stops any running animation on the root from
        // continuing.
        rootView.clearAnimation();
    }

    @OnClick
    public void onAddFriendClick(View v) {
        if (ClickGuard.isDoubleClick()) {
            return;
        }
        if (listener != null) {
            listener.onAddFriend();
        }
    }

    @OnClick
    public void startChat(View v) {
        if (ClickGuard.isDoubleClick()) {
            return;
        }
        if (listener != null) {
            listener.onStartChat();
        }
    }

    @OnClick
    public void onGoodMessageClick(View v) {
        if (ClickGuard.isDoubleClick()) {
            return;
        }
        if (listener != null) {
            listener.onGoodMessage();
        }
    }

    @OnClick
    public void onGiftClick(View v) {
        if (ClickGuard.isDoubleClick()) {
            return;
        }
        if (listener != null) {
            listener.onGift();
        }
    }
}
