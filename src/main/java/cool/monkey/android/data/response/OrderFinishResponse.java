/*
 * Gson model for the reply that finishes an order: an integer result code and the BillingProduct
 * it concerns.
 */
package cool.monkey.android.data.response;

import cool.monkey.android.data.billing.BillingProduct;
import com.google.gson.annotations.SerializedName;

public class OrderFinishResponse extends ResponseConstants {
    @SerializedName("result")
    private int result;

    private BillingProduct data;

    public BillingProduct getData() {
        return data;
    }

    public void setData(BillingProduct data) {
        this.data = data;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Only a result of 1 counts as success; 0, which is the default when the key is missing, and
     * every other value give false.
     */
    public boolean isSuccess() {
        return result == 1;
    }

    @Override
    public String toString() {
        return "OrderFinshResponse{" +
                "result=" + result +
                ", data=" + data +
                '}';
    }
}
