/*
 * Gives callers the MonkeyPlayerView held by the implementing class.
 */
package cool.monkey.android.mvp.moment.playback;

import cool.monkey.android.mvp.widget.MonkeyPlayerView;

public interface IPlayerViewProvider {
    MonkeyPlayerView getPlayerView();
}
