package cool.monkey.android.helper

import com.lanrario.datawarehouse.callback.BaseGetObjectCallback

/**
 * Gem prices of paid actions, read from the general configs the app loads at start.
 */
class CoinConfigManager private constructor() {

    /**
     * The super like price (general configs' super_like_price). Before the configs are loaded,
     * or while they carry no price, the callback hears an error and the caller keeps its default.
     */
    fun getSuperLikePrice(callback: BaseGetObjectCallback<Int>) {
        val price = CurrentUserManager.getInstance().generalConfigs?.superLikePrice ?: 0
        if (price > 0) {
            callback.onFetched(price)
        } else {
            callback.onError("no super like price")
        }
    }

    companion object {
        private val manager by lazy { CoinConfigManager() }

        fun getInstance(): CoinConfigManager = manager
    }
}
