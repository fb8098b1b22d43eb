package cool.monkey.android.event;

/**
 * Posted when an account gains a password or a linked sign-in: type 1 after a first password is
 * set, type 2 after Facebook is linked.
 */
public class SetPasswordEvent {
    private final int type;

    public SetPasswordEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
