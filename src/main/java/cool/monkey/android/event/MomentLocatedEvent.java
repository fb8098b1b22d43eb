/*
 * Carries a sync type, a moment id and a MomentPlay.Anchor to subscribers; all three fields are
 * final, so no receiver can reassign them after posting.
 */
package cool.monkey.android.event;

import cool.monkey.android.mvp.moment.playback.MomentPlay;

import org.greenrobot.eventbus.EventBus;

/**
 * 定位 moment
 */
public class MomentLocatedEvent extends MomentSyncEvent {

    public final long id;
    public final MomentPlay.Anchor anchor;

    public MomentLocatedEvent(int type, long id, MomentPlay.Anchor anchor) {
        super(type);
        this.id = id;
        this.anchor = anchor;
    }

    public static void post(int type, long id, MomentPlay.Anchor anchor) {
        EventBus.getDefault().post(new MomentLocatedEvent(type, id, anchor));
    }
}
