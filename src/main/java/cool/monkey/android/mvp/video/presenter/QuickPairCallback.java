/*
 * Handles the quick pair response for a matched profile and updates the presenter's match config
 * according to the returned step. Steps 2 and 4, or a blocked peer, record the profile and track a
 * squad apply. Step 4 with team info also makes this side the inviter of a quick pair and moves
 * the chat state to ringing. Step 3 only sets quick pair when the chat state service is in its rvc
 * state.
 */
package cool.monkey.android.mvp.video.presenter;

import app.constants.AppConstants;

import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.response.AllowRoomResponse;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.data.response.QuickPairResponse;
import cool.monkey.android.service.state.chat.ChatStateService;
import cool.monkey.android.stats.SquadStats;
import cool.monkey.android.util.ResponseChecks;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class QuickPairCallback implements Callback<HttpResponse<QuickPairResponse>> {
    final MatchResultCallback matchResult;
    final UserProfile profile;

    QuickPairCallback(MatchResultCallback matchResult, UserProfile profile) {
        this.matchResult = matchResult;
        this.profile = profile;
    }

    @Override
    public void onResponse(Call<HttpResponse<QuickPairResponse>> call, Response<HttpResponse<QuickPairResponse>> response) {
        // A response without data leaves the match config unchanged, and onFailure changes nothing
        // either.
        if (!ResponseChecks.hasData(response)) {
            return;
        }
        QuickPairResponse quickPairResponse = response.body().getData();
        // A blocked peer takes this branch whatever the step. For example, step 1 with a blocked
        // peerUid still calls updateUser.
        if (quickPairResponse.getStep() == 2 || quickPairResponse.getStep() == 4 || matchResult.presenter.isBlockedUser(matchResult.peerUid)) {
            SquadStats.trackSquadApplySend(AppConstants.MatchSource.MATCH_SQUAD, String.valueOf(matchResult.presenter.getFirstUserGender()));
            matchResult.presenter.matchConfig.updateUser(profile);
            AllowRoomResponse allowRoomResponse = quickPairResponse.getTeamInfo();
            // Step 4 without team info stops after updateUser, and the chat state is not moved to
            // ringing.
            if (quickPairResponse.getStep() == 4 && allowRoomResponse != null) {
                matchResult.presenter.matchConfig.updateTeam(allowRoomResponse);
                matchResult.presenter.matchConfig.setInviter(true);
                matchResult.presenter.matchConfig.setQuickPair(true);

                ChatStateService.getInstance().enterRinging();
            }
        }
        // Checked separately from the branch above. Step 3 skips that branch unless the peer is
        // blocked, and can then also set quick pair here.
        if (quickPairResponse.getStep() == 3) {
            if (ChatStateService.getInstance().isRvcState()) {
                matchResult.presenter.matchConfig.setQuickPair(true);
            }
        }
    }

    @Override
    public void onFailure(Call<HttpResponse<QuickPairResponse>> call, Throwable throwable) {

    }
}
