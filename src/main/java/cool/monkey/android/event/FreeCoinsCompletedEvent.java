/*
 * An empty class, so an instance carries nothing but its type.
 */
package cool.monkey.android.event;

public class FreeCoinsCompletedEvent {
}
