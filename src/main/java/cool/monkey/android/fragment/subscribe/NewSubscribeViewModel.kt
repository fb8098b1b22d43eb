/*
 * Holds the state of a subscription screen as LiveData and fills it from BillingManager and the
 * current user. loadProducts posts up to two tag-0 products per plan and the SVIP descriptions.
 * loadPrivileges posts each active plan's expiry and store flag. findPrivilegeProduct fetches the
 * purchased product id, and ProductIdCallback posts the matching product to selectedProduct.
 * register must run before a SubscribedEvent can refresh privileges, and setFrom must run before
 * createOrder for the source to reach the purchase.
 */
package cool.monkey.android.fragment.subscribe

import android.app.Activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lanrario.datawarehouse.callback.BaseGetObjectCallback

import cool.monkey.android.base.ResultCallback2
import cool.monkey.android.data.billing.BillingProduct
import cool.monkey.android.data.billing.SubscriptionDetails
import cool.monkey.android.data.response.SVipDescription
import cool.monkey.android.event.SubscribedEvent
import cool.monkey.android.helper.CurrentUserManager
import cool.monkey.android.service.BillingManager

import org.slf4j.Logger
import org.slf4j.LoggerFactory

import analytics.EventTracker

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewSubscribeViewModel : ViewModel() {

    private val logger = LoggerFactory.getLogger("SubscribeViewModel")

    // Keyed by plan: 17 = VIP, 18 = SVIP
    val productGroups = MutableLiveData<Map<Int, List<BillingProduct>?>>()
    /**
     * Each value is a pair of expireAt and isAndroidSub for the plan key; it falls back to 0 and
     * false when the user's privilege object is null.
     */
    val privilegeExpiry = MutableLiveData<Map<Int, Pair<Long, Boolean>>>()
    val selectedProduct = MutableLiveData<BillingProduct?>()
    val sVipDescription = MutableLiveData<List<SVipDescription>?>()
    /**
     * Stays null until setFrom is called, and is handed unchanged to BillingManager.purchase.
     */
    private var fromSource: String? = null

    fun createOrder(product: BillingProduct, activity: Activity) {
        val user = CurrentUserManager.getInstance().currentUser
        // The upgrade click is tracked only for a VIP who is not SVIP and only when the product's
        // id is in the SVIP group; before loadProducts has posted, nothing is tracked.
        if (user?.isVip == true && !user.isSVip) {
            val products = productGroups.value?.get(18)
            if (products != null) {
                for (p in products) {
                    if (p.productId == product.productId) {
                        EventTracker.of("BTN_UPGRADE_CLICK").trackAll()
                    }
                }
            }
        }
        // If getInstance returns null, no purchase starts and no callback runs; the callback only
        // logs either way.
        BillingManager.getInstance()?.purchase(activity, product, fromSource, object : ResultCallback2<BillingProduct> {
            override fun onResult(t: BillingProduct?) {
                logger.debug("createOrder succ")
            }

            override fun onError(e: Throwable?) {
                logger.error("createOrder error ${e?.message}")
            }
        })
    }

    fun loadProducts() {
        BillingManager.getInstance()?.fetchVcpDetails(object : ResultCallback2<SubscriptionDetails> {
            override fun onResult(t: SubscriptionDetails) {
                val details = t
                    .takeIf {
                        it.vipDetails?.isNotEmpty() == true || it.sVipDetails?.isNotEmpty() == true
                    } ?: return
                // Only tag 0 products are kept; a null list stays null, which makes that plan's
                // map entry null.
                val vipProducts = details.vipDetails?.filter { it.tag == 0 }
                val sVipProducts = details.sVipDetails?.filter { it.tag == 0 }
                // postValue can be called from any thread. For example, three tag-0 VIP products
                // give a VIP entry of the first two.
                productGroups.postValue(
                    mapOf(
                        Pair(17, vipProducts?.take(2)),
                        Pair(18, sVipProducts?.take(2))
                    )
                )
                sVipDescription.postValue(t.sVipDescription)
            }

            override fun onError(e: Throwable?) {
                logger.error("getProduct e: ${e?.message}")
            }

        })
    }

    /**
     * Nothing is posted synchronously; the answer arrives later in selectedProduct, and nothing is
     * fetched when the manager, the user or the chosen privilege is null.
     */
    fun findPrivilegeProduct(svip: Boolean, products: List<BillingProduct>) {
        val subsHelper = BillingManager.getInstance()
        val user = CurrentUserManager.getInstance().currentUser
        subsHelper?.run {
            user?.run {
                val privilege = if (svip) {
                    monkeySVipPrivilege
                } else {
                    monkeyVipPrivilege
                } ?: return@run
                fetchPurchasedProductId(
                    privilege,
                    ProductIdCallback(products, this@NewSubscribeViewModel)
                )
            }
        }
    }

    fun loadPrivileges() {
        // A fresh map is built on each call. A user who is both VIP and SVIP gets keys 17 and 18,
        // and a user with neither gets an empty map.
        val map = mutableMapOf<Int, Pair<Long, Boolean>>()
        val user = CurrentUserManager.getInstance().currentUser ?: return
        user.run {
            if (isVip) {
                val privilege = monkeyVipPrivilege
                map[17] = Pair(privilege?.expireAt ?: 0L, privilege?.isAndroidSub ?: false)
            }
            if (isSVip) {
                val privilege = monkeySVipPrivilege
                map[18] = Pair(privilege?.expireAt ?: 0L, privilege?.isAndroidSub ?: false)
            }
        }
        privilegeExpiry.postValue(map)
    }

    fun register() {
        // EventBus throws if an object is registered twice, so both register and unregister check
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun unregister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    fun setFrom(from: String) {
        fromSource = from
    }

    /**
     * The event is delivered on the main thread, and only events with isSubscribed true reload
     * privileges.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveSubscribedEvent(event: SubscribedEvent?) {
        if (event?.isSubscribed == true) {
            loadPrivileges()
        }
    }

    class ProductIdCallback(
        private val products: List<BillingProduct>,
        private val model: NewSubscribeViewModel
    ) : BaseGetObjectCallback<String> {

        /**
         * A null id is ignored; every product with a matching id is posted, and the last post
         * wins.
         */
        override fun onFetched(t: String?) {
            t?.let { productId ->
                products.forEach {
                    if (productId == it.productId) {
                        model.selectedProduct.postValue(it)
                    }
                }
            }
        }

        /**
         * Errors are dropped, so selectedProduct keeps its previous value.
         */
        override fun onError(errMsg: String?) {}
    }
}
