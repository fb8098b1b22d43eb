/*
 * Receives the refreshed privileges requested by checkVipPrivilege, stores them on the user
 * captured at request time and saves that user, then queries subscription purchases for
 * VipOrderCallback. The SVip and VIP privileges it holds are the ones read before the refresh. A
 * null result or an error stops the chain without answering the callback.
 */
package cool.monkey.android.service;

import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.VipPrivilege;
import cool.monkey.android.helper.CurrentUserManager;

import java.util.List;

class VipPrivilegeCallback implements ResultCallback2<List<VipPrivilege>> {
    final BillingManager outer;
    final CurrentUser user;
    final ResultCallback2 callback;
    final VipPrivilege monkeySVip;
    final VipPrivilege monkeyVip;

    VipPrivilegeCallback(BillingManager outer, CurrentUser user, ResultCallback2 callback,
                         VipPrivilege monkeySVip, VipPrivilege monkeyVip) {
        this.outer = outer;
        this.user = user;
        this.callback = callback;
        this.monkeySVip = monkeySVip;
        this.monkeyVip = monkeyVip;
    }

    public void onResult(List<VipPrivilege> result) {
        if (result == null) {
            return;
        }
        user.setPrivileges(result);
        CurrentUserManager.getInstance().saveUser(user);
        BillingManager.queryPurchasesFor(outer, true, new VipOrderCallback(this));
    }

    public void onError(Throwable error) {

    }
}
