package app.model.launchnotice;

import com.google.gson.JsonObject;

import cool.monkey.android.data.response.ResultResponse;

/**
 * Carries data as JsonObject alongside the fields inherited from ResultResponse.
 */
public class DataResponse extends ResultResponse {
    private JsonObject data;

    public JsonObject getData() {
        return data;
    }

    public void setData(JsonObject data) {
        this.data = data;
    }
}
