/*
 * Handles the server reply to a pair invite that SendInviteCallback sent. A reply with data is
 * tracked as an apply or an invite, using the sender's source and userId, and a live view is told
 * whether it was an apply. A reply without data goes to DashboardPresenter's error handling, and a
 * transport failure shows a generic error on a live view.
 */
package cool.monkey.android.mvp.twop.dashboard;

import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.data.response.InviteInfo2;
import cool.monkey.android.stats.SquadStats;
import cool.monkey.android.util.ResponseChecks;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class InviteResponseCallback implements Callback<HttpResponse<InviteInfo2>> {
    final SendInviteCallback sendInviteCallback;

    InviteResponseCallback(SendInviteCallback callback) {
        this.sendInviteCallback = callback;
    }

    @Override
    public void onResponse(Call<HttpResponse<InviteInfo2>> call, Response<HttpResponse<InviteInfo2>> response) {
        if (ResponseChecks.hasData(response)) {
            InviteInfo2 info = response.body().data;
            if (info.isApply()) {
                SquadStats.trackSquadApplySend(sendInviteCallback.source, String.valueOf(sendInviteCallback.userId));
            } else if (info.isInvite()) {
                SquadStats.trackSquadInviteSend(sendInviteCallback.source, String.valueOf(sendInviteCallback.userId), sendInviteCallback.fromInvite);
            }
            if (sendInviteCallback.presenter.isActivityAlive()) {
                DashboardPresenter.getViewFrom(sendInviteCallback.presenter).showApplyState(info.isApply());
            }
            return;
        }
        // The sender's userId is passed as the match, source as the type, and extra as the nonce
        // key that some error messages display.
        DashboardPresenter.reportInviteError(sendInviteCallback.presenter, response, String.valueOf(sendInviteCallback.userId), sendInviteCallback.source, sendInviteCallback.extra);
    }

    @Override
    public void onFailure(Call<HttpResponse<InviteInfo2>> call, Throwable t) {
        if (sendInviteCallback.presenter.isActivityAlive()) {
            DashboardPresenter.getViewFrom(sendInviteCallback.presenter).showError("Response fail");
        }
    }
}
