/*
 * Shows the user's point balance and a two-column grid of redeemable products, and lets the user
 * trade points for a product through a confirm dialog. onCreate calls initViews, which wires the
 * views, registers balanceListener with AdConfigManager so the banner follows redeem availability,
 * and loads the products. onDestroy removes that listener. A confirmed redemption checks the
 * cached balance, calls exchangePoint, and then reloads both the balance and the product list.
 * Callbacks that touch views first check isActivityGone. The header and the double-gold row open
 * rewarded ads, and a FreeCoinsCompletedEvent re-evaluates the double-gold row.
 */
package cool.monkey.android.module.ads

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanrario.datawarehouse.callback.BaseGetObjectCallback
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import cool.monkey.android.R
import cool.monkey.android.base.BaseInviteCallActivity
import cool.monkey.android.base.LifecycleListener
import cool.monkey.android.base.ResultCallback2
import cool.monkey.android.data.CurrentUser
import cool.monkey.android.data.response.RedeemProduct
import cool.monkey.android.databinding.ActivityAdPointExchangeBinding
import cool.monkey.android.event.FreeCoinsCompletedEvent
import cool.monkey.android.helper.AdNoticeManager
import cool.monkey.android.helper.CurrentUserManager
import cool.monkey.android.helper.InterstitialAdHelper
import cool.monkey.android.module.ads.dialog.RedeemConfirmDialog
import cool.monkey.android.module.ads.dialog.RedeemNotEnoughDialog
import cool.monkey.android.module.ads.dialog.RedeemSuccessDialog
import cool.monkey.android.mvp.widget.CustomToast
import cool.monkey.android.util.ActivityNavigator
import cool.monkey.android.util.DimenUtils
import cool.monkey.android.util.ResourceUtils
import cool.monkey.android.util.StringUtils
import cool.monkey.android.util.setDebouncedClickListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@NBSInstrumented
@StabilityInferred(parameters = 0)
class AdPointExchangeActivity : BaseInviteCallActivity() {

    /**
     * Lazy, so the binding is inflated the first time it is read, which is setContentView in
     * onCreate. Every view access after that goes through binding.value.
     */
    private val binding: Lazy<ActivityAdPointExchangeBinding> = lazy { inflateBinding(this) }
    private var productAdapter: AdPointProductAdapter? = null


    /**
     * Time-text changes are ignored, and only the redeem-availability state is shown. It is added
     * in registerBalanceListener and removed in onDestroy, so the manager does not keep calling a
     * dead activity.
     */
    private val balanceListener = object : AdConfigManager.NoticeListener  {
        override fun onTimeTextChanged(s: String?) {
        }

        override fun onStateChanged(canRedeem: Boolean) {
            updateRedeemButton(canRedeem)
        }
    }

    /**
     * When true, the banner is selected and shows the "available" text in mainColor. Otherwise the
     * banner is unselected and shows the "no ads" text in red.
     */
    private fun updateRedeemButton(canRedeem: Boolean) {
        binding.value.imageBanner.isSelected = canRedeem
        binding.value.titleText.text = ResourceUtils.getStringById(if(canRedeem) R.string.available else R.string.no_ads)
        binding.value.titleText.setTextColor(if (canRedeem) ResourceUtils.getColorById(R.color.mainColor) else Color.parseColor("#ff3b30"))
    }


    private fun inflateBinding(activity: AdPointExchangeActivity) = ActivityAdPointExchangeBinding.inflate(activity.layoutInflater)

    override fun getLifecycleListener(): LifecycleListener? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.value.root)
        initViews()

        // Runs after initViews, so the views and listeners are set up before the ad query for the
        // "points" scene starts.
        InterstitialAdHelper.getInstance().queryCommonAdForSceneAlt("points")
        NBSAppInstrumentation.activityCreateEndIns()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onDestroy() {
        AdConfigManager.getInstance().removeNoticeListener(balanceListener)
        super.onDestroy()
    }

    fun initViews() {
        binding.value.ivBackLeft.setDebouncedClickListener { finishActivity(it) }
        val currentUser = CurrentUserManager.getInstance().currentUser
        // Uses 0 when no user or points are cached, so the label still renders.
        setPointsText(currentUser?.userPoints?: 0L)

        productAdapter = AdPointProductAdapter(this) {
            onProductClicked(it)
        }
        // Two columns, filled row by row and scrolled vertically.
        binding.value.recyclerView.layoutManager = GridLayoutManager(this, 2).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        binding.value.recyclerView.adapter = productAdapter
        updateDoubleGold()

        // The listener is registered before products are fetched. fetchProducts shows the loading
        // indicator until its callback dismisses it.
        registerBalanceListener()
        fetchProducts()

        // Unlike the back button and the double-gold row, the header uses a plain, non-debounced
        // click listener.
        binding.value.layoutHeader.setOnClickListener { onExchangeClicked(it) }
        binding.value.clDoubleGold.setDebouncedClickListener { onDoubleGoldClicked(it) }
    }

    private fun finishActivity(view: View) {
        finish()
    }

    /**
     * A tap only opens the confirm dialog with amount and points. The balance check and the
     * network exchange happen only after the user confirms.
     */
    private fun onProductClicked(product: RedeemProduct) {
        RedeemConfirmDialog().also {
            it.setConfirmInfo(product.amount, product.points, object : RedeemConfirmDialog.ConfirmListener {
                override fun onConfirm() {
                    val currentUser = CurrentUserManager.getInstance().currentUser
                    // Client-side check against the cached user, with missing points counted as 0.
                    // For example, 50 points against a 100-point product shows
                    // RedeemNotEnoughDialog without sending any request.
                    if ((currentUser?.userPoints ?: 0L) >= product.points) {
                        showLoading()
                        AdConfigManager.getInstance().exchangePoint(product.id, object : BaseGetObjectCallback<Boolean> {
                            // On success it shows the reward amount, then reloads the balance and
                            // the products, since both may have changed after the exchange.
                            override fun onFetched(t: Boolean?) {
                                if (isActivityGone()) return
                                dismissLoadingIfShowing()
                                RedeemSuccessDialog().also { d ->
                                    d.setRewardScore(product.amount)
                                }.showInternal(supportFragmentManager)
                                fetchUserPoints()
                                fetchProducts()
                            }

                            override fun onError(errorMessage: String?) {
                                if (isActivityGone()) return
                                dismissLoadingIfShowing()
                                CustomToast.showToast(errorMessage)
                            }
                        })
                    } else {
                        RedeemNotEnoughDialog()
                            .showInternal(supportFragmentManager)
                    }
                }
            })
        }.showInternal(supportFragmentManager)
    }

    private fun onExchangeClicked(view: View) {
        NBSActionInstrumentation.onClickEventEnter(view)
        // With no notice reward ad configured the click does nothing. onClickEventExit is still
        // called before returning so the enter and exit instrumentation calls stay paired.
        val noticeRewardAd = AdConfigManager.getInstance().notifyRvAd
        if (noticeRewardAd == null) {
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        // Opens the rewarded ad only when the notice feature is enabled and a video is ready for
        // the notice ad id. Otherwise it shows an error toast.
        if(AdConfigManager.getInstance().isNoticeRewardAdEnabled() && AdNoticeManager.getInstance().isRewardVideoReady(AdConfigManager.getInstance().getNoticeAdId())) {
            ActivityNavigator.openRewardedAds(this, AdConfigManager.getInstance().getNoticeAdId(), "notify_rv_ad")
        } else {
            CustomToast.showResourceToast(R.string.get_ads_error_msg)
        }
        NBSActionInstrumentation.onClickEventExit()
    }

    private fun onDoubleGoldClicked(view: View) {
        AdNoticeManager.getInstance().showRewardAdWithReason("redeem_page")
    }

    /**
     * Used by the async callbacks so results that arrive after finish or destroy do not touch the
     * views.
     */
    private fun isActivityGone(): Boolean {
        return isFinishing || isDestroyed
    }

    private fun fetchUserPoints() {
        CurrentUserManager.getInstance().refreshCurrentUser(object : ResultCallback2<CurrentUser> {
            override fun onResult(result: CurrentUser?) {
                if (isActivityGone()) return
                // A null result leaves the shown balance unchanged, and errors are ignored.
                if (result != null) {
                    setPointsText(result.userPoints)
                }
            }

            override fun onError(t: Throwable?) {

            }
        })
    }

    /**
     * The loading indicator shown here is dismissed in both callbacks, except when the activity is
     * already gone.
     */
    private fun fetchProducts() {
        showLoading()
        AdConfigManager.getInstance().fetchRedeemProducts(object : BaseGetObjectCallback<List<RedeemProduct>> {
            override fun onFetched(t: List<RedeemProduct>?) {
                if (isActivityGone()) return
                // Only products with type 1 are listed. A null response passes null to replaceAll.
                val filtered = t?.filter { it.type == 1 }
                productAdapter?.replaceAll(filtered)
                dismissLoadingIfShowing()
            }

            override fun onError(errorMessage: String?) {
                if (isActivityGone()) return
                // On failure the grid is cleared rather than left showing the previous products.
                productAdapter?.replaceAll(emptyList())
                dismissLoadingIfShowing()
            }
        })
    }

    private fun registerBalanceListener() {
        AdConfigManager.getInstance().addNoticeListener(balanceListener, true)
    }

    private fun setPointsText(count: Long) {

        val coinIcon = ResourceUtils.getDrawableById(R.mipmap.ic_gold)
        // Passes the coin drawable, the "[points]" marker and the formatted balance text to
        // spanDrawable. The size argument is 48sp in pixels times 1.2, truncated to Int.
        binding.value.actionText.text = StringUtils.spanDrawable(coinIcon, "[points]", ResourceUtils.getFormattedString(R.string.watch_get_points, StringUtils.formatCountLong(count)), (DimenUtils.spToPixel(48) * 1.2).toInt())

    }

    private fun updateDoubleGold() {
        val freeCoinsRewardAd = AdConfigManager.getInstance().freeCoinsRewardAd
        freeCoinsRewardAd?.let {
            // The row is visible while the completed count differs from the total. For example, 1
            // of 3 shows it with 2 left, and 3 of 3 hides it. If freeCoinsRewardAd is null, the
            // row is left as it is.
            binding.value.clDoubleGold.visibility = if (it.completeCurrentCount != it.completeTotalCount) View.VISIBLE else View.GONE
            binding.value.labelText.text = ResourceUtils.getFormattedString(R.string.watch_ad_left, (it.completeTotalCount - it.completeCurrentCount))
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Runs on the main thread, so updateDoubleGold can change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedFreeCoinsComplete(freeCoinsCompletedEvent: FreeCoinsCompletedEvent) {
        updateDoubleGold()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }
}
