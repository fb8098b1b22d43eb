/*
 * An empty class whose instances carry no data beyond their type.
 */
package cool.monkey.android.event;

public class JoinTeamPreparationFailedEvent {
}
