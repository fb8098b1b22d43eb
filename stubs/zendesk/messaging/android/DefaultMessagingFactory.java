// Stand-in for the Zendesk SDK's DefaultMessagingFactory. There is no support service here: its Messaging
// shows nothing when asked to open the conversation.
package zendesk.messaging.android;

import android.content.Context;
import android.util.Log;

import zendesk.android.messaging.Messaging;
import zendesk.android.messaging.MessagingFactory;

public class DefaultMessagingFactory implements MessagingFactory {

    @Override
    public Messaging create(Context context) {
        return ignored -> Log.i("Zendesk", "Support messaging is not available");
    }
}
