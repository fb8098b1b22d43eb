/*
 * User-change notice with final fields, posted on the default EventBus; every post overload
 * funnels into the three-argument form, defaulting the user to null, delete to false and the
 * sender to 0.
 */
package cool.monkey.android.event;

import cool.monkey.android.data.UserProfile;

import org.greenrobot.eventbus.EventBus;

public class UserUpdatedEvent {
    public final UserProfile user;
    public final boolean delete;
    public final int senderId;

    public UserUpdatedEvent(UserProfile user, boolean delete, int senderId) {
        this.delete = delete;
        this.user = user;
        this.senderId = senderId;
    }

    public static void post() {
        post(null, false, 0);
    }

    public int getUserId() {
        // A post without a profile leaves user null, so this returns 0 instead of throwing; 0
        // therefore also means no user attached.
        if (user != null) {
            return user.getUserId();
        }

        return 0;
    }

    public static void post(int sender) {
        post(null,false, sender);
    }

    public static void post(UserProfile user) {
        post(user, false, 0);
    }

    public static void post(UserProfile user, int sender) {
        post(user, false, sender);
    }

    public static void post(UserProfile user, boolean delete) {
        post(user, delete, 0);
    }

    public static void post(UserProfile user, boolean delete, int sender) {
        EventBus.getDefault().post(new UserUpdatedEvent(user, delete, sender));
    }
}
