/*
 * Loads coin products, narrows them to a pair suited to the coins the user needs, and starts
 * purchases for the quick-pay dialog. setup must run before loadProducts because pickProducts
 * compares each product with the stored coins. Results leave only through the products and loading
 * LiveData, posted from billing callbacks, with null in products for any failure or empty result.
 */
package cool.monkey.android.mvp.banana

import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cool.monkey.android.base.CCApplication
import cool.monkey.android.base.ResultCallback2
import cool.monkey.android.data.billing.BillingProduct
import cool.monkey.android.helper.PurchaseHelper
import cool.monkey.android.service.BillingManager
import cool.monkey.android.util.DialogFactory

class QuickPayViewModel : ViewModel() {
    private var source = ""
    private var coins = 0L
    private val purchasedSkus by lazy { createSkuSet() }
    val products = MutableLiveData<List<BillingProduct>?>()
    val loading = MutableLiveData<Boolean>()

    /**
     * Needs a non-empty list, which loadProducts ensures. After sorting by content it picks the
     * cheapest product reaching coins and pairs it with the next larger one, or with the one below
     * when it is the largest. If nothing reaches coins, the largest is paired with its neighbour.
     * With contents 100, 300 and 500, coins 250 gives [300, 500], and coins 500 or 800 give [500,
     * 300].
     */
    private fun pickProducts(list: List<BillingProduct>): List<BillingProduct> {
        if (list.size == 1) return list
        val sorted = list.sortedBy { it.content }
        var bestSuitableProduct: BillingProduct? = null
        var bestSuitablePosition = 0
        var lastSuitableProduct: BillingProduct = sorted.first()
        var lastSuitablePosition = 0
        var diff = Long.MAX_VALUE
        var position = 0

        sorted.forEach {
            val delta = it.content - coins
            // In ascending order the first non-negative delta is the smallest, and an equal later
            // one fails because the range excludes diff.
            if (delta in 0..<diff) {
                diff = delta
                bestSuitableProduct = it
                bestSuitablePosition = position
            }
            // The strict comparison keeps the first of several products that share the largest
            // content.
            if (it.content > lastSuitableProduct.content) {
                lastSuitableProduct = it
                lastSuitablePosition = position
            }
            position ++
        }

        return if (bestSuitableProduct != null) {
            val bigger = if (bestSuitablePosition ==  sorted.size - 1) {
                sorted[sorted.size - 2]
            } else {
                sorted[bestSuitablePosition + 1]
            }
            listOf(bestSuitableProduct!!, bigger)
        } else {
            if (lastSuitablePosition == sorted.size - 1) {
                listOf(lastSuitableProduct, sorted[sorted.size - 2])
            } else {
                listOf(lastSuitableProduct, sorted[lastSuitablePosition + 1])
            }
        }
    }

    private fun createSkuSet(): MutableSet<String> = mutableSetOf()

    fun loadProducts() {
        BillingManager.getInstance()?.loadProductsFiltered(
            false,
            false,
            true,
            object : ResultCallback2<SparseArray<ArrayList<BillingProduct>>> {
                override fun onResult(result: SparseArray<ArrayList<BillingProduct>>?) {
                    if (result == null) {
                        products.postValue(null)
                        return
                    }
                    // Only the list stored under key 16 is used, the same value passed as the last
                    // argument.
                    val normalList = result[16]
                    if (normalList.isNullOrEmpty()) {
                        products.postValue(null)
                    } else {
                        val finalList = pickProducts(normalList)
                        products.postValue(finalList)
                    }
                }

                override fun onError(error: Throwable?) {
                    products.postValue(null)
                }

            }, 16
        )
    }

    fun setup(source: String, coins: Long) {
        this@QuickPayViewModel.source = source
        this@QuickPayViewModel.coins = coins
    }

    /**
     * Buys from the current activity, tagged with the stored source and "simple_store". A non-null
     * result posts false to loading and records the product's order id when one exists. An error
     * posts false and calls DialogFactory.dismiss.
     */
    fun purchase(product: BillingProduct, isBannana: Boolean) {
        PurchaseHelper.getInstance().purchaseWithType(CCApplication.getInstance().currentActivity,
            isBannana, product, source, "simple_store",
            object : ResultCallback2<BillingProduct> {
                override fun onResult(result: BillingProduct?) {
                    if (result != null) {
                        loading.postValue(false)
                        val orderId = BillingManager.getInstance()?.getOrderIdForProduct(result.productId)
                        if (!orderId.isNullOrEmpty()) {
                            purchasedSkus.add(orderId)
                        }
                    }
                }

                override fun onError(error: Throwable?) {
                    loading.postValue(false)
                    DialogFactory.dismiss()
                }
            })
    }
}
