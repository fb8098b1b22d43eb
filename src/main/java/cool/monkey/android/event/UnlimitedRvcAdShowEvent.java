/*
 * Holds no data, so subscribers react to the event type alone.
 */
package cool.monkey.android.event;

public class UnlimitedRvcAdShowEvent {
    public UnlimitedRvcAdShowEvent() {}
}
