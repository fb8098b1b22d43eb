/*
 * Empty marker interface; IChatStateService extends it together with ChatEvent.
 */
package cool.monkey.android.service.state.chat;

public interface ChatState {

}
