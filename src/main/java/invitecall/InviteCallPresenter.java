/*
 * Each redeem call sends one asynchronous request and ends in exactly one view call. The presenter
 * holds no state but its view, so overlapping redeems each report on their own.
 */
package invitecall;

import cool.monkey.android.data.request.RedeemRequest;
import cool.monkey.android.data.response.ApiResponse;
import cool.monkey.android.data.response.GemsBalanceResponse;
import cool.monkey.android.util.ApiEndpointClient;

import retrofit2.Call;

/**
 * Redeems gems for super likes: a reply with data goes to the view, anything else closes the
 * exchange dialog.
 */
public class InviteCallPresenter {

    /**
     * The view must be non-null, because both callbacks call it without a check.
     */
    private final InviteCallView view;

    public InviteCallPresenter(InviteCallView view) {
        this.view = view;
    }

    public void redeem(RedeemRequest request) {
        ApiEndpointClient.getApiService().redeemGems(request).enqueue(new ApiEndpointClient.MonkeyCallback<ApiResponse<GemsBalanceResponse>>() {
            @Override
            public void onResponseSuccess(Call<ApiResponse<GemsBalanceResponse>> call, ApiResponse<GemsBalanceResponse> response) {
                // A successful reply may still carry no data, and that case closes the dialog just
                // as a failure does.
                if (response != null && response.getData() != null) {
                    view.onGemsResponse(response.getData());
                } else {
                    view.dismissExchangeDialog();
                }
            }

            @Override
            public void onResponseFail(Call<ApiResponse<GemsBalanceResponse>> call, Throwable e) {
                // The error itself is not shown or passed on; the view only learns to close the
                // dialog.
                view.dismissExchangeDialog();
            }
        });
    }
}
