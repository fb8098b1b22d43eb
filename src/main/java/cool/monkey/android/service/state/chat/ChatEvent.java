/*
 * Marker interface with no members; IChatStateService extends it alongside ChatState.
 */
package cool.monkey.android.service.state.chat;

public interface ChatEvent {
}
