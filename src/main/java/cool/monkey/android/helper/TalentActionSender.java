/*
 * Sends a talent action for a target user to the server as a fire-and-forget request. The response
 * goes to an ignoring callback, so callers get neither a result nor an error.
 */
package cool.monkey.android.helper;

import api2.HSeriesApiEndpointClient;

import cool.monkey.android.data.request.UnionActionRequest;
import cool.monkey.android.util.ApiEndpointClient;

public class TalentActionSender {
    private static volatile TalentActionSender instance;

    /**
     * Lazy double-checked singleton. The volatile field makes the built instance visible to other
     * threads.
     */
    public static TalentActionSender getInstance() {
        if (instance == null) {
            synchronized (TalentActionSender.class) {
                if (instance == null) {
                    instance = new TalentActionSender();
                }
            }
        }
        return instance;
    }

    public void sendTalentAction(long targetUid, int action) {
      UnionActionRequest req = new UnionActionRequest();
      req.setAction(action);
      req.setTargetUid(targetUid);

      HSeriesApiEndpointClient.getApiService().talentMsgStart(req).enqueue(new ApiEndpointClient.IgnoreResponseCallback<>());
    }
}
