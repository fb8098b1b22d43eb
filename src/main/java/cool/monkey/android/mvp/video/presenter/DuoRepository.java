/*
 * Builds duo match, duo cancel and report requests and enqueues each one asynchronously with the
 * caller's callback. The class keeps no state between calls. Duo and report calls go through
 * HSeriesApiEndpointClient's service. The screenshot report instead posts a hand-built JSON body
 * through ApiEndpointClient's service, with an explicit authorization header.
 */
package cool.monkey.android.mvp.video.presenter;

import app.match.request.CancelDuoRequest;
import app.match.request.MatchOption;

import cool.monkey.android.data.request.RoomReportRequest;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.data.response.MatchRequestResponse;
import cool.monkey.android.data.response.OnlineOption;
import cool.monkey.android.data.response.PreferOption;
import cool.monkey.android.data.response.ResponseConstants;
import cool.monkey.android.data.ScreenshotResponse;
import cool.monkey.android.duo.bean.DuoRequest;
import cool.monkey.android.util.ApiEndpointClient;

import api2.HSeriesApiEndpointClient;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class DuoRepository {

    /**
     * With a null onlineOption the request asks for "B" with an empty PreferOption. Otherwise both
     * values come from onlineOption as they are, even if either is null.
     */
    public void requestDuo(OnlineOption onlineOption, String teamId, int scene, ApiEndpointClient.MonkeyCallback<HttpResponse<MatchRequestResponse>> monkeyCallback) {
        String DuoType = "B";
        PreferOption preferOption = new PreferOption();
        if (onlineOption != null) {
            DuoType = onlineOption.getGender();
            preferOption = onlineOption.getPreferOption();
        }
        MatchOption matchOption = new MatchOption(DuoType, preferOption);
        Call<HttpResponse<MatchRequestResponse>> cloneCall = HSeriesApiEndpointClient.getApiService().requestDuo(new DuoRequest(matchOption, teamId, scene));
        // The call runs asynchronously, and its result or failure arrives only through
        // monkeyCallback.
        cloneCall.enqueue(monkeyCallback);
    }

    public void requestDuoByGender(String DuoType, String selectGender, String teamId, int scene, ApiEndpointClient.MonkeyCallback<HttpResponse<MatchRequestResponse>> monkeyCallback) {
        // Map the gender selection to the requested gender, "B" meaning both
        String purposeType;
        // Matching is exact and case-sensitive: "onlyM" gives "M", while "OnlyM" or any other
        // value gives "B". A null selectGender throws NullPointerException at the string switch.
        switch (selectGender) {
            case "onlyF": {
                purposeType = "F";
                break;
            }
            case "onlyM": {
                purposeType = "M";
                break;
            }
            default: {
                purposeType = "B";
                break;
            }
        }

        // The mapped gender goes first and DuoType second. In requestDuo the second argument is a
        // PreferOption instead.
        Call<HttpResponse<MatchRequestResponse>> cloneCall = HSeriesApiEndpointClient.getApiService().requestDuo(new DuoRequest(new MatchOption(purposeType, DuoType), teamId, scene));
        cloneCall.enqueue(monkeyCallback);
    }

    public void cancelDuo(String teamId, String uid, int scene, Callback<HttpResponse<ResponseConstants>> callback) {
        // Identifies the duo to cancel by team id, user id and scene. The outcome reaches the
        // caller only through callback.
        Call<HttpResponse<ResponseConstants>> cloneCall = HSeriesApiEndpointClient.getApiService().cancelDuo(new CancelDuoRequest(teamId, uid, scene));
        cloneCall.enqueue(callback);
    }


    public void reportUser(RoomReportRequest reportRequest, Callback<HttpResponse<ResponseConstants>> callback) {
        // Sends the prepared request object unchanged. This class adds no fields of its own to it.
        HSeriesApiEndpointClient.getApiService().commonReport(reportRequest).enqueue(callback);
    }

    public void reportScreenshot(String peerUID, String mathID, String reason, Callback<HttpResponse<ScreenshotResponse>> callback) {
        // Nests the values as
        // {"data":{"type":"screenshots","attributes":{"chat_id","reason","match_id"}}}, with
        // peerUID stored under chat_id.
        JSONObject body = new JSONObject();
        JSONObject data = new JSONObject();
        JSONObject attributes = new JSONObject();
        try {
            // org.json's put removes the key when the value is null, so a null argument leaves
            // that attribute out of the body.
            attributes.put("chat_id", peerUID);
            attributes.put("reason", reason);
            attributes.put("match_id", mathID);
            data.put("type", "screenshots");
            data.put("attributes", attributes);
            body.put("data", data);
        } catch (JSONException e) {
            // If building fails, the error is only printed and the request still goes out with
            // whatever was built so far.
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body.toString());
        // Unlike the duo and report calls, this goes through ApiEndpointClient and passes its
        // authorization header explicitly.
        Call<HttpResponse<ScreenshotResponse>> call = ApiEndpointClient.getApiService().screenshot(requestBody, ApiEndpointClient.getAuthorizationHeader());
        call.enqueue(callback);
    }
}
