// Stand-in for the Zendesk SDK's Messaging: opens the support conversation.
package zendesk.android.messaging;

import android.content.Context;

public interface Messaging {
    void showMessaging(Context context);
}
