package cool.monkey.android.event;

import C1.c;

public class ModeTypeChangeEvent extends NotificationEvent {
    @c("user_mode")
    private int userModel;

    /**
     * The caller chooses the level here, unlike siblings that pass 0. userModel has no setter.
     */
    public ModeTypeChangeEvent(int level) {
        super(level);
    }

    public int getUserModel() {
        return userModel;
    }
}
