/*
 * Contract for profile media cards: a StoryMedia holder with a type code, reacting to hook attach,
 * pause, reset and player state; Hook supplies the player.
 */
package cool.monkey.android.mvp.widget.profile;

import cool.monkey.android.data.StoryMedia;
import cool.monkey.android.mvp.widget.MonkeyPlayerView;

public interface ImageCardWidget {
    StoryMedia getCard();

    void setCard(StoryMedia card);

    int getType();

    void update();

    void onAttachToHook(Hook hook);

    void onPause();

    void reset();

    void onPlayStateChanged(MonkeyPlayerView view, int state);

    interface Hook {
        MonkeyPlayerView obtainPlayer();
    }
}
