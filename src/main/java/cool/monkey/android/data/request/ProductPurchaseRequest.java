/*
 * Purchase request naming a product by its internal id and its store product id, plus a pay
 * channel code. Both constructors start the channel at 2, so it only differs when setChannel is
 * called.
 */
package cool.monkey.android.data.request;

import com.google.gson.annotations.SerializedName;

public class ProductPurchaseRequest {

  //产品ID
  @SerializedName("product_id")
  private long productId;
  @SerializedName("pay_channel")
  private int channel;

  @SerializedName("store_product_id")
  private String storeProductId;

  public int getChannel() {
    return channel;
  }

  public long getProductId() {
    return productId;
  }

  public String getStoreProductId() {
    return storeProductId;
  }

  public void setChannel(int channel) {
    this.channel = channel;
  }

  public void setProductId(long productId) {
    this.productId = productId;
  }

  public void setStoreProductId(String storeProductId) {
    this.storeProductId = storeProductId;
  }

  public ProductPurchaseRequest() {
    channel = 2;//默认支付渠道
  }

  /**
   * Convenience constructor for callers that know only the product id; the store product id stays
   * null.
   */
  public ProductPurchaseRequest(long productId) {
    this.channel = 2;//默认支付渠道
    this.productId = productId;
  }
}
