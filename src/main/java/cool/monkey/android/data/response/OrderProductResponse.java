/*
 * Gson model carrying an order id and an integer product type, with a short toString for logging.
 */
package cool.monkey.android.data.response;

import androidx.annotation.NonNull;
import com.google.gson.annotations.SerializedName;

public class OrderProductResponse {

    /**
     * The Java name is type while the accessors say ProductType; only this annotation ties the
     * field to "product_type".
     */
    @SerializedName("product_type")
    private int type;

    @SerializedName("order_id")
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public int getProductType() {
        return type;
    }

    /**
     * True only when the product type is 7; the default 0 and every other value give false.
     */
    public boolean isSub() {
        return type == 7;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setProductType(int type) {
        this.type = type;
    }

    @NonNull
    @Override
    public String toString() {
        return "orderId = " + orderId + "," + "productType = " + type;
    }
}
