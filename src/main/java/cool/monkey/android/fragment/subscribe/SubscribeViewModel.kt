/*
 * Holds the subscription screen's state as LiveData and fills it from BillingManager,
 * AccountInfoRepository and CurrentUserManager. Every loader updates with postValue, so results
 * from callbacks reach observers on the main thread. loadBanners stores the source that
 * createOrder later passes to purchase, so it should run before an order is placed.
 * ProductIdCallback, created in loadProductDetails, writes selectedProduct back into this model.
 * While the model is registered on the default EventBus, a subscribed event refreshes the VIP
 * status.
 */
package cool.monkey.android.fragment.subscribe

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.constants.AppConstants
import com.lanrario.datawarehouse.callback.BaseGetObjectCallback
import cool.monkey.android.base.ResultCallback2
import cool.monkey.android.data.SubscribeData
import cool.monkey.android.data.billing.BillingProduct
import cool.monkey.android.data.billing.SubscriptionDetails
import cool.monkey.android.data.response.VipPrivilegesCard
import cool.monkey.android.event.SubscribedEvent
import cool.monkey.android.helper.CurrentUserManager
import cool.monkey.android.helper.AccountInfoRepository
import cool.monkey.android.service.BillingManager
import cool.monkey.android.util.TimeUtils
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SubscribeViewModel : ViewModel() {

    private val logger = LoggerFactory.getLogger("SubscribeViewModel")
    /**
     * This value is set only by loadBanners and is read by createOrder and by the banner lookup.
     */
    private var source: String? = null
    /**
     * The first value is a 1-based index of the card to show, and the second is the card list.
     */
    private val bannerPairs: MutableLiveData<Pair<Int, List<SubscribeData>>> = MutableLiveData()
    /**
     * This does nothing when no BillingManager instance exists. Its outcome is only logged and
     * changes no LiveData here.
     */
    fun createOrder(product: BillingProduct, activity: Activity) {
        val manager = BillingManager.getInstance() ?: return
        manager.purchase(activity, product, source, object : ResultCallback2<BillingProduct> {
            override fun onResult(d: BillingProduct?) {
                logger.info("createOrder succ")
            }

            override fun onError(e: Throwable?) {
                logger.error("createOrder error " + e?.message)
            }
        })
    }

    fun getBannerPairs(): MutableLiveData<Pair<Int, List<SubscribeData>>> {
        return bannerPairs
    }

    fun fetchProducts() {
        val manager = BillingManager.getInstance() ?: return
        manager.fetchVcpDetails(object : ResultCallback2<SubscriptionDetails> {
            override fun onResult(result: SubscriptionDetails) {
                val vipDetails = result.vipDetails
                if (vipDetails.isNullOrEmpty()) {
                    return
                }
                // Only products with tag 0 are kept. At most the first two are posted, and an
                // empty or missing result posts nothing.
                val filter = vipDetails
                    .filter { it.tag == 0 }
                if (filter.isEmpty()) {
                    return
                }
                getVipProducts().postValue(filter.take(2))
            }

            override fun onError(e: Throwable?) {
                logger.error("getProduct e: ${e?.message}")
            }
        })
    }

    /**
     * The purchased product id is looked up from the current user's privilege, which is null when
     * there is no user. ProductIdCallback then matches it against products.
     */
    fun loadProductDetails(products: List<BillingProduct>) {
        val billingManager = BillingManager.getInstance() ?: return
        val user = CurrentUserManager.getInstance().currentUser
        billingManager.fetchPurchasedProductId(
            user?.monkeyVipPrivilege,
            ProductIdCallback(products, this)
        )
    }

    fun loadBanners(source: String?) {
        this.source = source
        AccountInfoRepository.getInstance()
            .fetchVipPrivilegesCards(object : BaseGetObjectCallback<List<VipPrivilegesCard>> {
                override fun onFetched(fetchedCardList: List<VipPrivilegesCard>?) {
                    if (fetchedCardList.isNullOrEmpty()) {
                        return
                    }
                    val data = fetchedCardList.map { it.toSubscribeData() }
                    if (data.isEmpty()) {
                        return
                    }
                    // When source is empty, index 1 is posted here. The lookup below still runs,
                    // so a second post can follow.
                    if (this@SubscribeViewModel.source.isNullOrEmpty()) {
                        getBannerPairs().postValue(1 to data)
                    }
                    // 定位到与 source 对应的卡片（从 1 开始计数）
                    val retSource =
                        AppConstants.PrivilegeType.entries.find { it.value == this@SubscribeViewModel.source }
                    if (retSource != null) {
                        // Example: card ids [3, 7, 7] with a matching id of 7 give indexOfLast =
                        // 2, so index 3. When no card has that id, the index falls back to 1.
                        val retIndex = data.indexOfLast { it.id == retSource.id }
                        val index = if (retIndex == -1) 1 else retIndex + 1
                        getBannerPairs().postValue(index to data)
                        return
                    }
                    getBannerPairs().postValue(1 to data)
                }

                override fun onError(errMsg: String?) {
                    logger.error("getUseBanner e: $errMsg")
                }
            })
    }


    private val vipProducts = MutableLiveData<List<BillingProduct>>()

    fun getVipProducts(): MutableLiveData<List<BillingProduct>> {
        return vipProducts
    }

    private val selectedProduct = MutableLiveData<BillingProduct>()

    fun getSelectedProduct(): MutableLiveData<BillingProduct> {
        return selectedProduct
    }

    /**
     * The Triple holds the VIP flag, the formatted expiry of privilege 7, and whether the
     * privilege is an Android subscription.
     */
    private val vipStatus = MutableLiveData<Triple<Boolean, String?, Boolean>>()

    fun getVipStatus(): MutableLiveData<Triple<Boolean, String?, Boolean>> {
        return vipStatus
    }

    fun refreshVipStatus() {
        // Nothing is posted when no user is signed in.
        val currentUser = CurrentUserManager.getInstance().currentUser ?: return
        val vipStatus = currentUser.isMonkeyVip
        if (vipStatus) {
            val privilege = currentUser.getMonkeyVipPrivilege()
            val vipPrivilege = currentUser.getPrivilege(7)
            val voiceChangeExpire = TimeUtils.formatDate(vipPrivilege.expireAt)
            getVipStatus().postValue(Triple(vipStatus, voiceChangeExpire, privilege.isAndroidSub))
        } else {
            // Non-VIP users get no expiry date and the subscription flag set to false.
            getVipStatus().postValue(Triple(vipStatus, null, false))
        }
    }

    /**
     * The isRegistered check makes repeated calls harmless. Each registration should be paired
     * with unregisterBus so the default bus stops holding this model.
     */
    fun registerBus() {
        if (!EventBus.getDefault().isRegistered(this@SubscribeViewModel)) {
            EventBus.getDefault().register(this@SubscribeViewModel)
        }
    }

    fun unregisterBus() {
        if (EventBus.getDefault().isRegistered(this@SubscribeViewModel)) {
            EventBus.getDefault().unregister(this@SubscribeViewModel)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveSubscribedEvent(event: SubscribedEvent?) {
        // A null event or an event with isSubscribed false is ignored.
        if (event?.isSubscribed == true) {
            refreshVipStatus()
        }
    }
}
