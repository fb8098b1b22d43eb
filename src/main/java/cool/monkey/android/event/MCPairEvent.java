/*
 * Adds nothing beyond calling the BaseMCEvent constructor with 0.
 */
package cool.monkey.android.event;

public class MCPairEvent extends BaseMCEvent {
    public MCPairEvent() {
        super(0);
    }
}
