package cool.monkey.android.service.state.chat;

/**
 * Chat events of a duo match. A duo pairs through the same global chat state as a one-person
 * match; a connected pair enters the pair states instead of the call.
 */
public class TwoPChatStateService extends OnePChatStateService {

    public TwoPChatStateService(String tag) {
        super(tag);
    }

    @Override
    public void connectSuccess() {
        service().enterRvc();
    }
}
