package cool.monkey.android.mvp.moment.playback;

/**
 * A moment that a MomentPlay.Widget page can play.
 */
public interface PlayableMoment {
}
