/*
 * Contract for a profile card: it is given a StoryMedia or ImageInfo to show, gets player binding,
 * progress and state callbacks, and takes pause and reset calls. PlayerProvider supplies the
 * player view, and ItemListener receives item clicks and exposures.
 */
package cool.monkey.android.mvp.widget.profile;

import androidx.annotation.Nullable;

import cool.monkey.android.data.StoryMedia;
import cool.monkey.android.mvp.profile.paidcontent.ImageInfo;
import cool.monkey.android.mvp.widget.MonkeyPlayerView;

public interface ProfileCardView {
    void onPlayerBound(MonkeyPlayerView player, int state);

    void onProgressChanged(int progress, int duration);

    void onPlayerStateChanged(PlayerProvider provider);

    public interface PlayerProvider {
        public MonkeyPlayerView getPlayerView();
    }
    public interface ItemListener {
        void onItemClick(ImageInfo item);

        void onItemExposed(ImageInfo item);
    }

    int getType();

    void setCard(@Nullable StoryMedia card);

    void setInfo(ImageInfo item);

    void onPause();

    void reset();

}
