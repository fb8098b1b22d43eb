package classifier

import cool.monkey.android.data.response.AppConfigResponse

/**
 * Applies the screenshot-model part of a freshly loaded account config: the T-hunter minor model
 * (the P-hunter model is updated by ModelClassifier itself).
 */
object ModelConfigHelper {
    @JvmStatic
    fun updateConfig(accountInfo: AppConfigResponse) {
        MinorScoreClassifier.updateModel(accountInfo)
    }
}
