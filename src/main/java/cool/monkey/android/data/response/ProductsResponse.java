/*
 * Gson model for a product list reply: an integer result code and the list of BillingProduct
 * entries it returned.
 */
package cool.monkey.android.data.response;

import java.util.ArrayList;

import cool.monkey.android.data.billing.BillingProduct;
import com.google.gson.annotations.SerializedName;

public class ProductsResponse {

    @SerializedName("result")
    private int result;

    /**
     * Stays null when the key is absent, and an empty JSON array gives an empty list. getData
     * hands out this same list, so changes made through it show up in the response.
     */
    @SerializedName("data")
    private ArrayList<BillingProduct> data;

    public ArrayList<BillingProduct> getData() {
        return data;
    }

    public int getResult() {
        return result;
    }

    public void setData(ArrayList<BillingProduct> data) {
        this.data = data;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ProductsResponse{" +
                "result=" + result +
                ", data=" + data +
                '}';
    }
}
