/*
 * Receives the matched peer's profile and records it as the remote user unless the peer is
 * blocked. It then sends a quick pair request for the match's room and first user. The response
 * goes to QuickPairCallback, which reads presenter, peerUid and the profile back from here.
 */
package cool.monkey.android.mvp.video.presenter;

import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.request.QuickPairRequest;
import cool.monkey.android.mvp.video.model.MatchedUsers;

import api2.HSeriesApiEndpointClient;

class MatchResultCallback implements ResultCallback2<UserProfile> {
    final VideoMatchPresenter presenter;
    final int peerUid;
    final MatchedUsers matchedUsers;

    MatchResultCallback(VideoMatchPresenter presenter, int peerUid, MatchedUsers matchedUsers) {
        this.presenter = presenter;
        this.peerUid = peerUid;
        this.matchedUsers = matchedUsers;
    }

    @Override
    public void onResult(UserProfile profile) {
        if (!presenter.isBlockedUser(peerUid)) {
            presenter.matchConfig.setRemoteUser(profile);
        }
        // The request uses the first matched user's union uid, not peerUid.
        QuickPairRequest request = new QuickPairRequest(matchedUsers.getRoomId(), matchedUsers.getFirstUser().getUnionUid());
        HSeriesApiEndpointClient.getApiService()
                .quickPair(request)
                .enqueue(new QuickPairCallback(this, profile));
    }

    @Override
    public void onError(Throwable t) {
    }
}
