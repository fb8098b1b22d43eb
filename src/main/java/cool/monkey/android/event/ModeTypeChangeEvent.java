/*
 * A notification whose level comes from the caller; userModel is read from the JSON key user_mode
 * and has no setter.
 */
package cool.monkey.android.event;

import com.google.gson.annotations.SerializedName;

public class ModeTypeChangeEvent extends NotificationEvent {
    @SerializedName("user_mode")
    private int userModel;

    public ModeTypeChangeEvent(int level) {
        super(level);
    }

    public int getUserModel() {
        return userModel;
    }
}
