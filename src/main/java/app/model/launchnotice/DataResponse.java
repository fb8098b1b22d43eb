package app.model.launchnotice;

import B1.o_2;

import cool.monkey.android.data.response.ResultResponse;

/**
 * Carries data as o_2 alongside the fields inherited from ResultResponse.
 */
public class DataResponse extends ResultResponse {
    private o_2 data;

    public o_2 getData() {
        return data;
    }

    public void setData(o_2 data) {
        this.data = data;
    }
}
