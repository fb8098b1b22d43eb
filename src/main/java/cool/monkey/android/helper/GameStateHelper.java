package cool.monkey.android.helper;

import cool.monkey.android.data.socket.global.MatchMessage;

/**
 * The game running in the current video chat, if any. The user who sent the invitation hosts it.
 */
public class GameStateHelper {
    public static final GameStateHelper instance = new GameStateHelper();

    private MatchMessage.GameParameter currentGame;

    public MatchMessage.GameParameter getCurrentGame() {
        return currentGame;
    }

    public boolean isInGame() {
        return currentGame != null;
    }

    /** A new game can be started only while none is running. */
    public boolean canStartGame() {
        return currentGame == null;
    }

    public boolean isHost() {
        MatchMessage.GameParameter game = currentGame;
        return game != null && game.getInviterUnionUid() == CurrentUserManager.getInstance().getUnionUid();
    }

    /** Ends the game state, back to idle. */
    public void reset() {
        currentGame = null;
    }
}
