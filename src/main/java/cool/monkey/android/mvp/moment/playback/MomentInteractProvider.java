/*
 * Actions a playback host performs on a moment item: download, report with a reason, delete, share
 * and block, each given the MomentItem to act on.
 */
package cool.monkey.android.mvp.moment.playback;

public interface MomentInteractProvider {
    void download(cool.monkey.android.mvp.moment.playback.MomentItem momentItem);

    void report(cool.monkey.android.mvp.moment.playback.MomentItem momentItem, String reason);

    void delete(cool.monkey.android.mvp.moment.playback.MomentItem momentItem);

    void share(MomentItem momentItem);

    void block(MomentItem momentItem);
}
