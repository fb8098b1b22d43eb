package sorting;

import java.util.Comparator;

import cool.monkey.android.data.CrossUser;

/**
 * Friend order: online friends first, then friends with unread news; otherwise the order is kept
 * (list sorts are stable).
 */
public class FriendComparator implements Comparator<CrossUser> {

    @Override
    public int compare(CrossUser a, CrossUser b) {
        int online = Boolean.compare(b.isOnline(), a.isOnline());
        if (online != 0) {
            return online;
        }
        return Boolean.compare(b.isUnread(), a.isUnread());
    }
}
