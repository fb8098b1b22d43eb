package cool.monkey.android.event;

import cool.monkey.android.data.UserProfile;

/**
 * A knock from another user, shown on the main screen with the user's avatar.
 */
public class KnockConvoEvent {

    private final UserProfile user;

    public KnockConvoEvent(UserProfile user) {
        this.user = user;
    }

    public UserProfile getUser() {
        return user;
    }
}
