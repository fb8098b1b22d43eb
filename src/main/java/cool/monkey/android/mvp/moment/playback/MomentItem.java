package cool.monkey.android.mvp.moment.playback;

/**
 * One moment of a playback page, as the moment actions (download, share, report, delete, block)
 * and the story loading of the playback contracts take it.
 */
public class MomentItem implements PlayableMoment {
}
