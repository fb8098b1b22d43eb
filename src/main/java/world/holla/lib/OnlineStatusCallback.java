/*
 * Two callbacks: one receives an OnlineChange, the other receives OnlineIds when status is synced.
 */
package world.holla.lib;

import world.holla.lib.model.OnlineChange;
import world.holla.lib.model.OnlineIds;

public interface OnlineStatusCallback {

    void onOnlineStatusChanged(OnlineChange onlineUIChange);

    void onOnlineStatusSynced(OnlineIds onlineUIIds);

}
