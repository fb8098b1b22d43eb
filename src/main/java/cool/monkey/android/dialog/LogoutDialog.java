/*
 * Asks the user to confirm sign-out, using CommitDialog with an OK left button and a cancel middle
 * button. On OK, the superclass click handling runs first. Then a logout request is enqueued,
 * stored login history is cleared, and the activity is sent to the login screen.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import api2.HSeriesApiEndpointClient;

import cool.monkey.android.R;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.data.response.ResponseConstants;
import cool.monkey.android.helper.HistoryLoginHelper;
import cool.monkey.android.util.ActivityNavigator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogoutDialog extends CommitDialog {
    @Override
    protected void onLeftClick(View view) {
        super.onLeftClick(view);


        HSeriesApiEndpointClient.getApiService().logOut()
                .enqueue(new Callback<HttpResponse<ResponseConstants>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<ResponseConstants>> call, Response<HttpResponse<ResponseConstants>> response) {

                    }

                    @Override
                    public void onFailure(Call<HttpResponse<ResponseConstants>> call, Throwable t) {

                    }
                });
        // Login history is cleared before the navigation call below.
        HistoryLoginHelper.getInstance().clear();

        ActivityNavigator.signOutToLogin(getActivity(), "logout", null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        // Title, button texts and dismiss-on-touch are set before super.onViewCreated runs, so
        // they are already in place when the base class handles the view.
        setTitle(getString(R.string.string_sign_out));
        setMiddleButtonTextRes(R.string.mc_dev_cancel);
        setLeftButtonTextRes(R.string.ok);
        setDismissOnTouch(true);

        super.onViewCreated(view, savedInstanceState);


    }

}
