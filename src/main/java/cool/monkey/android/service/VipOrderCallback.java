/*
 * Handles subscription purchases queried after a privilege refresh. The first acknowledged
 * purchase triggers consumeVipOrders with the SVip privilege, or the VIP one when no SVip exists,
 * and ends the loop; that call resends orders only when the privilege is no longer valid. With
 * none acknowledged the listener sees the list, an empty or null list fails the callback, and
 * query errors are ignored.
 */
package cool.monkey.android.service;

import com.android.billingclient.api.Purchase;

import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.VipPrivilege;

import java.util.List;

//查询是否有未结订单
class VipOrderCallback implements ResultCallback2<List<Purchase>> {
    final VipPrivilegeCallback parent;

    VipOrderCallback(VipPrivilegeCallback parent) {
        this.parent = parent;
    }

    public void onResult(List<Purchase> result) {
        if (null != result && result.size() > 0) {
            for (Purchase purchase : result) {
                if (purchase.isAcknowledged()) {
                    // 消耗掉订单
                    VipPrivilege vipPrivilege =
                            parent.monkeySVip == null ? parent.monkeyVip : parent.monkeySVip;
                    parent.outer.consumeVipOrders(vipPrivilege);
                    return;
                }
            }
            if (BillingManager.getListener(parent.outer) != null) {
                BillingManager.getListener(parent.outer).onPurchasesListed(false, result);
            }
        } else {
            parent.callback.onError(new Throwable());
        }
    }

    public void onError(Throwable error) {
    }
}
