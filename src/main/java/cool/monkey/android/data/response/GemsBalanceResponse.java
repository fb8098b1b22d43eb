/*
 * Extends ResultResponse with one gems count parsed from the "gems" key, which is 0 when the key
 * is missing.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

public class GemsBalanceResponse extends ResultResponse {

    @SerializedName("gems")
    private int gems;

    public int getGems() {
        return gems;
    }

    public void setGems(int gems) {
        this.gems = gems;
    }
}
