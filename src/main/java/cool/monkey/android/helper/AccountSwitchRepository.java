/*
 * Holds the user's three privacy switches (friend requests, match-history visibility, screen
 * recording) in one cached PrivacySettingsResponse loaded through HSeriesApiEndpointClient.
 * fetchAccountSwitch fills the cache once and then answers from it, and the boolean getters read
 * it with fixed defaults while it is empty. Each setter sends one field through saveAccountSwitch;
 * on success it updates the cache, stores a preference where relevant, notifies the caller and
 * records a SAFETY_CENTER_SAVE analytics event. Setters depend on the cache, so a fetch must have
 * succeeded first.
 */
package cool.monkey.android.helper;

import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;
import com.lanrario.datawarehouse.callback.BaseSetObjectCallback;

import api2.HSeriesApiEndpointClient;

import analytics.EventTracker;

import cool.monkey.android.data.request.AccountAggregationRequest;
import cool.monkey.android.data.request.AccountSwitchSaveRequest;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.data.response.PrivacySettingsResponse;
import cool.monkey.android.data.response.ResponseConstants;
import cool.monkey.android.util.ResponseChecks;
import cool.monkey.android.util.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

public class AccountSwitchRepository {

    /**
     * Null until a fetch succeeds and again after clearAccountSwitch; the setters compare against
     * and update this object.
     */
    private PrivacySettingsResponse accountSwitch;

    public static AccountSwitchRepository getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Success is judged only by the body's success flag, after which the callback receives true;
     * transport failures and unsuccessful bodies both reach onError with short fixed texts.
     */
    private void saveAccountSwitch(String field, boolean value, BaseSetObjectCallback<Boolean> callback) {
        AccountSwitchSaveRequest request = new AccountSwitchSaveRequest();
        request.setField(field);
        request.setValue(value);
        retrofit2.Call<HttpResponse<ResponseConstants>> call = HSeriesApiEndpointClient
                .getApiService()
                .saveAccountSwitch(request);
        call.enqueue(new retrofit2.Callback<HttpResponse<ResponseConstants>>() {

            @Override
            public void onFailure(retrofit2.Call<HttpResponse<ResponseConstants>> call, Throwable t) {
                callback.onError("api failed");
            }

            @Override
            public void onResponse(retrofit2.Call<HttpResponse<ResponseConstants>> call, retrofit2.Response<HttpResponse<ResponseConstants>> response) {
                if (ResponseChecks.isBodySuccess(response)) {
                    callback.onFinished(true);
                } else {

                    callback.onError("api no data");
                }
            }
        });
    }


    public void fetchAccountSwitch(BaseGetObjectCallback<PrivacySettingsResponse> callback) {

        if (accountSwitch != null) {
            callback.onFetched(accountSwitch);
        } else {
            AccountAggregationRequest request = new AccountAggregationRequest();
            List<String> fields = new ArrayList<>();
            fields.add("disable_friend_request");
            fields.add("invisible_match_history");
            fields.add("allow_screen_recording");
            // Requests exactly the three fields that the getters and setters use.
            request.setFields(fields.toArray(new String[0]));
            HSeriesApiEndpointClient.getApiService().getAccountSwitch(request).enqueue(new retrofit2.Callback<HttpResponse<PrivacySettingsResponse>>() {

                @Override
                public void onFailure(retrofit2.Call<HttpResponse<PrivacySettingsResponse>> call, Throwable t) {
                    callback.onError("api failed");
                }

                @Override
                public void onResponse(retrofit2.Call<HttpResponse<PrivacySettingsResponse>> call, retrofit2.Response<HttpResponse<PrivacySettingsResponse>> response) {
                    if (ResponseChecks.hasData(response)) {
                        // The data is stored before the null check, so a reply with null data
                        // leaves the cache null and falls through to onError.
                        accountSwitch = response.body().getData();
                        if (accountSwitch != null) {
                            callback.onFetched(accountSwitch);
                            return;
                        }
                    }
                    callback.onError("api no data");


                }
            });
        }


    }

    /**
     * With nothing loaded, screen recording reads as allowed, while the other two getters read
     * false.
     */
    public boolean isScreenRecordingAllowed() {
        return accountSwitch == null ? true : accountSwitch.isAllowScreenRecording();
    }

    public boolean isFriendRequestDisabled() {
        return accountSwitch == null ? false : accountSwitch.isDisableFriendRequest();
    }

    public boolean isMatchHistoryHidden() {
        return accountSwitch == null ? false : accountSwitch.isInvisibleMatchHistory();
    }


    /**
     * Same effect as clearAccountSwitch; after either, the setters do nothing until the next
     * successful fetch.
     */
    public void resetAccountSwitch() {
        clearAccountSwitch();
    }


    public void clearAccountSwitch() {
        this.accountSwitch = null;
    }


    public void setAllowScreenRecording(boolean allowScreenRecording, BaseSetObjectCallback<Boolean> callback) {
        // When the cache is empty or the value is unchanged, no request is sent and neither
        // callback method is called.
        if (accountSwitch != null && allowScreenRecording != accountSwitch.isAllowScreenRecording()) {
            saveAccountSwitch("allow_screen_recording", allowScreenRecording, new BaseSetObjectCallback<Boolean>() {
                @Override
                public void onFinished(Boolean result) {
                    if (accountSwitch != null) {
                        // Checks the cache again because it may have been cleared while the
                        // request was in flight.
                        accountSwitch.setAllowScreenRecording(allowScreenRecording);
                    }
                    callback.onFinished(result);
                    // Logs the inverse of the setting: allowing recording (true) is recorded as
                    // screen_record_blocked_switch false.
                    EventTracker.of("SAFETY_CENTER_SAVE").put("screen_record_blocked_switch", !allowScreenRecording).trackAll();

                }

                @Override
                public void onError(String errorMsg) {
                    callback.onError(errorMsg);
                }
            });
        }
    }


    public void setDisableFriendRequest(boolean disableFriendRequest, BaseSetObjectCallback<Boolean> callback) {
        if (accountSwitch != null && disableFriendRequest != accountSwitch.isDisableFriendRequest()) {
            saveAccountSwitch("disable_friend_request", disableFriendRequest, new BaseSetObjectCallback<Boolean>() {
                @Override
                public void onFinished(Boolean result) {
                    if (accountSwitch != null) {
                        accountSwitch.setDisableFriendRequest(disableFriendRequest);
                    }
                    // Written with putBoolean whether or not the cache is still loaded; the
                    // match-history flag below instead uses the per-account putBooleanForAccount
                    // and is written only while the cache exists.
                    SharedPrefs.getInstance().putBoolean("LAST_DISABLE_FRIEND_REQUEST", disableFriendRequest);

                    callback.onFinished(result);
                    EventTracker.of("SAFETY_CENTER_SAVE").put("friend_request_switch", disableFriendRequest).trackAll();
                }

                @Override
                public void onError(String errorMsg) {
                    callback.onError(errorMsg);
                }
            });
        }
    }

    public void setInvisibleMatchHistory(boolean invisibleMatchHistory, BaseSetObjectCallback<Boolean> callback) {
        if (accountSwitch != null && invisibleMatchHistory != accountSwitch.isInvisibleMatchHistory()) {
            saveAccountSwitch("invisible_match_history", invisibleMatchHistory, new BaseSetObjectCallback<Boolean>() {
                @Override
                public void onFinished(Boolean result) {
                    if (accountSwitch != null) {
                        accountSwitch.setInvisibleMatchHistory(invisibleMatchHistory);
                        SharedPrefs.getInstance().putBooleanForAccount("LAST_INVISIBLE_MATCH_HISTORY",invisibleMatchHistory);
                    }
                    callback.onFinished(result);
                    EventTracker.of("SAFETY_CENTER_SAVE").put("invisible_mode_switch", invisibleMatchHistory).trackAll();

                }

                @Override
                public void onError(String errorMsg) {
                    callback.onError(errorMsg);
                }
            });
        }
    }

    private static class InstanceHolder {
        private static final AccountSwitchRepository INSTANCE = new AccountSwitchRepository();

        static AccountSwitchRepository getInstance() {
            return INSTANCE;
        }

    }

}
