/*
 * Decides whether purchases go through a web store and, if so, opens that store in a web view with
 * the product details in the query string. Each call to isWebPayment reloads paymentMode and
 * baseUrl from GeneralConfigHelper. openWebStore depends on that reload before it builds the URL
 * from baseUrl.
 */
package cool.monkey.android.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;

import cool.monkey.android.data.billing.BillingProduct;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.DeviceInfo;

public class WebPurchaseHelper {

  public String paymentMode;
  public String baseUrl;

  /**
   * Holds the last product passed to openWebStore while web payment was on; getProduct reads it
   * back.
   */
  BillingProduct product;

  private WebPurchaseHelper() {

  }

  public static WebPurchaseHelper getInstance() {
    return InstanceHolder.get();
  }

  public boolean openWebStore(Activity activity, BillingProduct product, String storeEnterSource) {
    // This must run before getBaseUrl below, because it is what loads baseUrl.
    if (isWebPayment()) {
      this.product = product;
      StringBuilder urlBuilder = new StringBuilder(getBaseUrl());
      // The product price is sent as both price and totalprice, gemcount carries the product
      // content, and source is always "store".
      urlBuilder.append("?")
          .append("token=").append(CurrentUserManager.getInstance().getToken())
          .append("&lang=").append(DeviceInfo.getLanguageCode())
          .append("&product_id=").append(product.getProductId())
          .append("&source=").append("store")
          .append("&store_enter=").append(storeEnterSource)
          .append("&price=").append(product.getPrice())
          .append("&totalprice=").append(product.getPrice())
          .append("&gemcount=").append(product.getContent());

      ActivityNavigator.openFestivalWebView(activity, urlBuilder.toString());
      LogUtils.d("url = {}", urlBuilder.toString());
      return true;
    } else {
      // Returns false without storing the product, so the caller can tell that no web page was
      // opened.
      return false;
    }
  }

  public BillingProduct getProduct() {
    return product;
  }

  public String getBaseUrl() {
    return baseUrl;
  }

  public boolean isWebPayment() {
    paymentMode = GeneralConfigHelper.getInstance().getMethod();
    baseUrl = GeneralConfigHelper.getInstance().getUrl();
    // Both the mode and the URL must be non-empty, and the mode must equal "web" exactly, so the
    // "native" default gives false.
    if (TextUtils.isEmpty(paymentMode) || TextUtils.isEmpty(baseUrl)) {
      return false;
    }

    return TextUtils.equals(paymentMode, "web");
  }

  private static class InstanceHolder {

    private static final WebPurchaseHelper INSTANCE = new WebPurchaseHelper();

    public static WebPurchaseHelper get() {
      return INSTANCE;
    }
  }
}
