/*
 * Receives a fetched product id and posts each entry of the given products list whose productId
 * equals it to the view model's selectedProduct LiveData. A null id or an error posts nothing.
 */
package cool.monkey.android.fragment.subscribe

import com.lanrario.datawarehouse.callback.BaseGetObjectCallback
import cool.monkey.android.data.billing.BillingProduct

class ProductIdCallback(
    private val products: List<BillingProduct>,
    private val viewModel: SubscribeViewModel
) : BaseGetObjectCallback<String> {
    override fun onFetched(productId: String?) {
        if (productId != null) {
            for (product in products) {
                if (productId == product.productId) {
                    viewModel.getSelectedProduct().postValue(product)
                }
            }
        }
    }

    override fun onError(errMsg: String?) {
    }
}
