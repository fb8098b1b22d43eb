// Stand-in for the Zendesk SDK's MessagingFactory: makes the Messaging that Zendesk.getMessaging returns.
package zendesk.android.messaging;

import android.content.Context;

public interface MessagingFactory {
    Messaging create(Context context);
}
