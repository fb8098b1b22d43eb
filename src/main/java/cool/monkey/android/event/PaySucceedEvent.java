/*
 * Reports a completed purchase: a BillingProduct and an order id string, held in public fields
 * that also have matching accessors.
 */
package cool.monkey.android.event;

import cool.monkey.android.data.billing.BillingProduct;
import cool.monkey.android.module.ads.AdConfigManager;

import org.greenrobot.eventbus.EventBus;

public class PaySucceedEvent {
    public BillingProduct product;
    public String oriderId;

    public PaySucceedEvent(BillingProduct product, String oriderId) {
        this.product = product;
        this.oriderId = oriderId;
    }

    /**
     * Posts first, then asks AdConfigManager to refresh its ad configuration with true;
     * subscribers that EventBus runs on the calling thread finish before that refresh starts.
     */
    public static void post(BillingProduct product, String oriderId) {
        EventBus.getDefault().post(new PaySucceedEvent(product, oriderId));
        AdConfigManager.getInstance().refreshAdMaxConfig(true);
    }

    public String getOriderId() {
        return oriderId;
    }

    public BillingProduct getProduct() {
        return product;
    }

    public void setOriderId(String oriderId) {
        this.oriderId = oriderId;
    }

    public void setProduct(BillingProduct product) {
        this.product = product;
    }

    @Override
    public String toString() {
        return "PaySucceedEvent{" +
                "product=" + product +
                ", oriderId='" + oriderId + '\'' +
                '}';
    }
}
