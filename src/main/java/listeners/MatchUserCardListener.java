/*
 * Relays each action of the matched user's bottom card to the video match presenter, or, for a
 * profile tap, to the activity. Game actions read the in-call game from GameStateHelper's shared
 * instance, which quitting resets.
 */
package listeners;

import cool.monkey.android.data.socket.global.MatchMessage;
import cool.monkey.android.helper.GameStateHelper;
import cool.monkey.android.mvp.video.model.MatchedUsers;
import cool.monkey.android.mvp.video.presenter.VideoMatchPresenter;
import cool.monkey.android.mvp.video.view.VideoChatActivity;
import cool.monkey.android.mvp.widget.MatchUserBottomView;

/**
 * The matched user's card on the video screen: like, next, add friend, report and the in-call
 * game go to the presenter.
 */
public class MatchUserCardListener implements MatchUserBottomView.MatchUserBottomListener {

    private final VideoMatchPresenter presenter;
    private final VideoChatActivity activity;

    public MatchUserCardListener(VideoMatchPresenter presenter, VideoChatActivity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public void onLike() {
        presenter.onLikeClicked();
    }

    @Override
    public void onNext() {
        // Next goes through the same skip path as the bottom panel's skip, only with the reason
        // "next".
        presenter.skipWithReason("next");
    }

    @Override
    public void onAddFriend() {
        presenter.onAddFriendClicked(0);
    }

    @Override
    public void onStartGame() {
        MatchMessage.GameParameter game = GameStateHelper.instance.getCurrentGame();
        // With no current game the tap does nothing; otherwise the game's id and type start it.
        if (game != null) {
            presenter.startRvcGame(game.getGameId(), game.getGameType());
        }
    }

    @Override
    public void onLeave() {
        presenter.leaveMatch();
    }

    @Override
    public void onStart() {
        presenter.startMatch("card");
    }

    @Override
    public void onQuit() {
        // Quitting only clears the shared game state; the presenter is not told.
        GameStateHelper.instance.reset();
    }

    @Override
    public void onProfileView(MatchedUsers.MatchedUser user) {
        if (user != null) {
            activity.showUserMiniCard(user, false, false);
        }
    }

    @Override
    public void onEmojiSelected(int position, String game) {
        // Only the game string is reported; the position is not used.
        presenter.reportAction(game);
    }

    @Override
    public void onGameReady(String gameId) {
        presenter.acceptRvcGame(gameId);
    }
}
