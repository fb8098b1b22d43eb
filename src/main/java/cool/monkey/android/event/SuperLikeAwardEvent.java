/*
 * Notification subtype with no fields of its own, distinguished only by its type.
 */
package cool.monkey.android.event;

public class SuperLikeAwardEvent extends NotificationEvent {
    public SuperLikeAwardEvent() {
        super(0);
    }
}
