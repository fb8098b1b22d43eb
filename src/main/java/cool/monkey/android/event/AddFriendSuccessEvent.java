/*
 * Mutable event holding one MatchedUsers value. There is no constructor argument, so
 * getMatchedUser returns null until setMatchedUser is called.
 */
package cool.monkey.android.event;

import cool.monkey.android.mvp.video.model.MatchedUsers;

public class AddFriendSuccessEvent {

    private MatchedUsers matchedUser;

    public MatchedUsers getMatchedUser() {
        return matchedUser;
    }

    public void setMatchedUser(MatchedUsers matchedUser) {
        this.matchedUser = matchedUser;
    }

    @Override
    public String toString() {
        return "AddFriendSuccessEvent{" +
                "matchedUser=" + matchedUser +
                '}';
    }
}
