/*
 * Singleton that keeps unread, pending and extra counts and pushes them to a listener and to the
 * launcher icon badge through ShortcutBadger. Both setCounts and setExtraCount pass through
 * updateBadge, which clamps and stores the counts before it notifies anyone.
 */
package cool.monkey.android.helper;

import android.content.Context;

import cool.monkey.android.base.CCApplication;

import me.leolin.shortcutbadger.ShortcutBadger;

public class BadgeNumberHelper {
    private static final BadgeNumberHelper instance = new BadgeNumberHelper();
    private Context context;
    private ChangeListener changeListener;
    /**
     * Starts at -1, so the first setCounts call with non-negative values is never skipped by the
     * equality check.
     */
    private int unreadCount = -1;
    private int pendingCount = -1;
    private int extraCount;

    private BadgeNumberHelper() {
        this.context = CCApplication.getInstance();
    }

    public static BadgeNumberHelper getInstance() {
        return instance;
    }

    public void setChangeListener(ChangeListener listener) {
        this.changeListener = listener;
    }

    public int getExtraCount() {
        return extraCount;
    }

    public void setCounts(int unread, int pending) {
        if (unreadCount == unread && pendingCount == pending) {
            return;
        }
        updateBadge(unread, pending, true);
    }

    /**
     * Negative counts become 0. The listener gets unread + pending + extra, but the icon badge
     * leaves out pending: with counts of 3, 2 and 1, the listener sees 6 and the badge shows 4.
     */
    private void updateBadge(int unreadCt, int pendingCt, boolean force) {
        if (unreadCt < 0) {
            unreadCt = 0;
        }
        if (pendingCt < 0) {
            pendingCt = 0;
        }
        this.unreadCount = unreadCt;
        this.pendingCount = pendingCt;
        if (changeListener != null) {
            changeListener.onBadgeNumberChanged(unreadCt + pendingCt + extraCount);
        }
        ShortcutBadger.applyCount(context, unreadCt + extraCount);
    }

    public int getTotalCount() {
        return unreadCount + pendingCount + extraCount;
    }

    public void setExtraCount(int count) {
        this.extraCount = count;
        updateBadge(unreadCount, pendingCount, true);
    }

    public interface ChangeListener {
        void onBadgeNumberChanged(int count);
    }

}
