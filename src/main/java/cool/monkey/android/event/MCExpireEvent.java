/*
 * Passes 0 to the BaseMCEvent constructor and adds no members of its own.
 */
package cool.monkey.android.event;

public class MCExpireEvent extends BaseMCEvent {
    public MCExpireEvent() {
        super(0);
    }
}
