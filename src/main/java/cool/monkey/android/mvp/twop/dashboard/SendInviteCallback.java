/*
 * Takes the invite code from ShareLinkCache and sends it with targetId to the invite endpoint. It
 * then hands itself to InviteResponseCallback, which reads source, userId, fromInvite and extra
 * for stats and error reporting. A failure to get the code is ignored, so no invite is sent.
 */
package cool.monkey.android.mvp.twop.dashboard;

import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;

import api2.HSeriesApiEndpointClient;
import cool.monkey.android.data.request.CodeTargetRequest;
import cool.monkey.android.data.response.InviteCodeData;

class SendInviteCallback implements BaseGetObjectCallback<InviteCodeData> {
    final DashboardPresenter presenter;
    final long targetId;
    final String source;
    final long userId;
    final boolean fromInvite;
    final String extra;

    /**
     * Arguments are stored by position, and DashboardPresenter.sendPairInvite supplies them in
     * this order.
     */
    SendInviteCallback(DashboardPresenter presenter, long targetId, String source, long userId, boolean fromInvite, String extra) {
        this.presenter = presenter;
        this.targetId = targetId;
        this.source = source;
        this.userId = userId;
        this.fromInvite = fromInvite;
        this.extra = extra;
    }

    @Override
    public void onFetched(InviteCodeData data) {
        CodeTargetRequest request = new CodeTargetRequest();
        request.setCode(data.getCode());
        request.setTargetId(targetId);
        HSeriesApiEndpointClient.getApiService().sendInvite(request).enqueue(new InviteResponseCallback(this));
    }

    @Override
    public void onError(String error) {
    }
}
