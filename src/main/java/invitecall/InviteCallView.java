package invitecall;

import cool.monkey.android.data.response.GemsBalanceResponse;

/**
 * The super-like page as its presenter sees it: the redeem's reply, or the exchange dialog to
 * close when the redeem fails.
 */
public interface InviteCallView {

    void onGemsResponse(GemsBalanceResponse gemsResponse);

    void dismissExchangeDialog();
}
