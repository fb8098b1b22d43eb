/*
 * Wraps a general configs reply: Gson puts the integer under result and the nested settings object
 * under data.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

public class GeneralConfigsResponse {
    @SerializedName("result")
    private int result;
    @SerializedName("data")
    private GeneralConfigs generalConfigs;

    public int getResult() {
        return result;
    }

    public GeneralConfigs getGeneralConfigs() {
        return generalConfigs;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setGeneralConfigs(GeneralConfigs generalConfigs) {
        this.generalConfigs = generalConfigs;
    }

    /**
     * Nests the settings by concatenation, so their own toString output appears inline and a
     * missing data object prints as null.
     */
    @Override
    public String toString() {
        return "GeneralConfigsResponse{" +
                "result=" + result +
                ", generalConfigs=" + generalConfigs +
                '}';
    }
}
