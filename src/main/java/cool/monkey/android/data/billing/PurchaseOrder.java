/*
 * Records one store purchase as an owned entity keyed by its order id. It holds the order id,
 * store token, product id, price and several type and source fields. The server request body comes
 * from toBody. toJson gives a different string form that names the product sku and adds price
 * instead of sending store_product_id and order_type.
 */
package cool.monkey.android.data.billing;

import com.google.gson.JsonObject;

import cool.monkey.android.data.OwnedEntity;
import com.google.gson.annotations.SerializedName;

public class PurchaseOrder implements OwnedEntity<String> {

    @SerializedName("order_id")
    private String orderId;

    private int ownerId;

    private String sku;

    private String price;

    private String token;

    private int type;

    private String sorce;

    private int orderType;

    private String playOrderId;

    private String from;

    public PurchaseOrder() {
    }

    public String getFrom() {
        return from;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    @Override
    public int getOwnerId() {
        return ownerId;
    }

    public String getPlayOrderId() {
        return playOrderId;
    }

    /**
     * A null price becomes an empty string so callers can use it directly; the stored field itself
     * stays null.
     */
    public String getPrice() {
        if (price == null) {
            return "";
        }

        return price;
    }

    public String getSku() {
        return sku;
    }

    public String getSorce() {
        return sorce;
    }

    public String getToken() {
        return token;
    }

    public int getType() {
        return type;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    @Override
    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public void setPlayOrderId(String playOrderId) {
        this.playOrderId = playOrderId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSorce(String sorce) {
        this.sorce = sorce;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Request body with order_id, token, the product under store_product_id and the numeric
     * order_type; price, type, source, owner and from are not included.
     */
    public JsonObject toBody() {
        JsonObject jsonObjectBody = new JsonObject();
        jsonObjectBody.addProperty("order_id", orderId);
        jsonObjectBody.addProperty("token", token);
        jsonObjectBody.addProperty("store_product_id", sku);
        jsonObjectBody.addProperty("order_type", orderType);

        return jsonObjectBody;
    }

    public PurchaseOrder(String orderId, int ownerId, String sku, String price, String token, int type, String sorce, int orderType, String playOrderId, String from) {
        this.orderId = orderId;
        this.ownerId = ownerId;
        this.sku = sku;
        this.price = price;
        this.token = token;
        this.type = type;
        this.sorce = sorce;
        this.orderType = orderType;
        this.playOrderId = playOrderId;
        this.from = from;
    }

    /**
     * The order id doubles as the entity id, so setEntityId and setOrderId write the same field.
     */
    @Override
    public String getEntityId() {
        return orderId;
    }

    @Override
    public void setEntityId(String entityId) {
        orderId = entityId;
    }

    /**
     * Unlike toBody, this names the product sku and adds price as stored, which is null rather
     * than the empty string getPrice would give. It leaves out order_type and returns the JSON
     * text.
     */
    public String toJson() {
        JsonObject jsonObjectBody = new JsonObject();
        jsonObjectBody.addProperty("order_id", orderId);
        jsonObjectBody.addProperty("token", token);
        jsonObjectBody.addProperty("sku", sku);
        jsonObjectBody.addProperty("price", price);

        return jsonObjectBody.toString();
    }
}
