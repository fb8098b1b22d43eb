/*
 * Builds a Gson request body from a query string, a scene string and a nested EcpmInfo object.
 * Callers fill all three through setters, and under Gson's default settings any field left null is
 * dropped from the JSON.
 */
package cool.monkey.android.data.request;

import com.google.gson.annotations.SerializedName;

public class AdEcpmQueryRequest extends BaseRequest {

    @SerializedName("query_scene")
    private String queryType;
    @SerializedName("scene_type")
    private String sceneType;

    @SerializedName("ecpm")
    private EcpmInfo mQueryEcpm;

    public void setQueryEcpm(EcpmInfo queryEcpm) {
        mQueryEcpm = queryEcpm;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }

    /**
     * Serialized nested under the ecpm key, with JSON keys that differ from the Java field names.
     * Both doubles default to 0.0, so a value that is never set is still sent as zero.
     */
    public static class EcpmInfo {

        @SerializedName("rv")
        private double reward;

        @SerializedName("int")
        private double interstitial;

        public void setInterstitial(double interstitial) {
            this.interstitial = interstitial;
        }

        public void setReward(double reward) {
            this.reward = reward;
        }
    }
}
