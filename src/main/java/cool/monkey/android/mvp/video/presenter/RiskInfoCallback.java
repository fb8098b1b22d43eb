/*
 * Handles the room risk info that VideoChatStateListener.enterCompleted fetches through
 * RiskInfoHelper. On arrival, the base SimpleCallback handling runs first. Then a discomfort-show
 * event is tracked with the fetched risk info and the matched users captured at construction.
 */
package cool.monkey.android.mvp.video.presenter;

import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;

import cool.monkey.android.data.response.RoomRiskInfo;
import cool.monkey.android.mvp.video.model.MatchedUsers;
import cool.monkey.android.stats.MatchEventTracker;

class RiskInfoCallback extends BaseGetObjectCallback.SimpleCallback<RoomRiskInfo> {
    final VideoChatStateListener outer;
    final MatchedUsers users;

    RiskInfoCallback(VideoChatStateListener outer, MatchedUsers matchedUsers) {
        this.outer = outer;
        users = matchedUsers;
    }

    @Override
    public void onFetched(RoomRiskInfo riskInfo) {
        super.onFetched(riskInfo);
        MatchEventTracker.trackDiscomfortShow(riskInfo.getRiskInfo(), this.users);
    }
}
