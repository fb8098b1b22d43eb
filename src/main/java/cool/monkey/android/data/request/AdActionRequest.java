/*
 * Holds two integer codes, an ad type and an action type, that Gson writes under the snake-case
 * keys ad_type and action_type.
 */
package cool.monkey.android.data.request;

import com.google.gson.annotations.SerializedName;

public class AdActionRequest extends BaseRequest {
    @SerializedName("ad_type")
    private int adType;
    @SerializedName("action_type")
    private int actionType;

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }
}
