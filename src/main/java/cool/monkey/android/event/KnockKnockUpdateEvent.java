/*
 * Carries two counts and a caller-supplied integer tag to EventBus subscribers; post builds the
 * event from the same three values and sends it on the default bus.
 */
package cool.monkey.android.event;

import org.greenrobot.eventbus.EventBus;

public class KnockKnockUpdateEvent {
    public int mMCRemainCount;
    public int mMCTotalCount;
    public int hashCode;

    public KnockKnockUpdateEvent(int mMCRemainCount, int mMCTotalCount, int hashCode) {
        this.mMCRemainCount = mMCRemainCount;
        this.mMCTotalCount = mMCTotalCount;
        this.hashCode = hashCode;
    }

    public static void post(int mMCRemainCount, int mMCTotalCount, int hashCode) {
        EventBus.getDefault().post(new KnockKnockUpdateEvent(mMCRemainCount, mMCTotalCount, hashCode));
    }
}
