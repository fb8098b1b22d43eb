package player;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import cool.monkey.android.player.VideoPlayer;

/**
 * Knows the video players the app's player views have built, so a screen can ask whether any of
 * them is playing. Players are held weakly and drop out once released and collected.
 */
public class PlayerManager {
    private static final PlayerManager INSTANCE = new PlayerManager();

    private final Set<VideoPlayer> players = Collections.newSetFromMap(new WeakHashMap<VideoPlayer, Boolean>());

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(VideoPlayer player) {
        players.add(player);
    }

    public synchronized boolean isPlaying() {
        for (VideoPlayer player : players) {
            if (player != null && player.isPlaying()) {
                return true;
            }
        }
        return false;
    }
}
