/*
 * Fetches account configuration fields from the server through the account-aggregation API call.
 * It also keeps the last full configuration in memory. fetchAccountInfoFields requests a fixed set
 * of fields, caches the result, and passes it to the match-ban, classifier, reviewing-restriction
 * and emoji managers before calling back. The single-field fetch only relays the response and
 * leaves the cache alone. The feature flags read that cache, so they stay false until a full fetch
 * has stored a config that carries them.
 */
package cool.monkey.android.helper

import android.text.TextUtils
import api2.HSeriesApiEndpointClient
import classifier.ModelClassifier
import classifier.ModelConfigHelper
import com.lanrario.datawarehouse.callback.BaseGetObjectCallback
import cool.monkey.android.data.request.AccountAggregationRequest
import cool.monkey.android.data.response.AppConfigResponse
import cool.monkey.android.data.response.FreeUnlimitedMatchInfo
import cool.monkey.android.data.response.HttpResponse
import cool.monkey.android.mvp.emojisticker.EmojiDataManager
import cool.monkey.android.mvp.emojisticker.EmojiRoomDataManager
import cool.monkey.android.util.ResponseChecks
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object AccountInfoHelper {
    /**
     * Written only through setAccountInfo, which fetchAccountInfoFields calls on each response
     * that passes ResponseChecks.hasData; a failed or data-less full fetch leaves the previous
     * value in place.
     */
    private var accountInfo: AppConfigResponse? = null

    /**
     * False while no config is cached or the config lacks this sub-config; otherwise the answer
     * comes from the sub-config's own enablePHunter check.
     */
    val isPHunterEnabled: Boolean
        get() = accountInfo?.pHunterConfig != null && accountInfo!!.pHunterConfig.enablePHunter()

    /**
     * Same pattern as isPHunterEnabled, but reads the minor config, which also answers through
     * enablePHunter.
     */
    val isTHunterMinorEnabled: Boolean
        get() = accountInfo?.tHunterMinorConfig != null && accountInfo!!.tHunterMinorConfig.enablePHunter()

    /**
     * Asks the server for only the one field named by filed and relays the response as-is, without
     * touching the cached config. An empty filed fails at once through onError, with no network
     * call.
     */
    fun fetchAccountInfoField(callback: BaseGetObjectCallback<AppConfigResponse>, filed: String) {
        if (TextUtils.isEmpty(filed)) {
            callback.onError("filed is empty")
            return
        }
        val request = AccountAggregationRequest().apply {
            fields = arrayOf(filed)
        }
        HSeriesApiEndpointClient.getApiService().getAccountInfo(request)
            .enqueue(object : Callback<HttpResponse<AppConfigResponse>> {
                override fun onResponse(
                    call: Call<HttpResponse<AppConfigResponse>>,
                    response: Response<HttpResponse<AppConfigResponse>>
                ) {
                    if (ResponseChecks.hasData(response)) {
                        callback.onFetched(response.body()?.data)
                    } else {
                        callback.onError("getAccountInfo api no data")
                    }
                }

                override fun onFailure(
                    call: Call<HttpResponse<AppConfigResponse>>,
                    t: Throwable
                ) {
                    // Transport failures report the same reason string as a response without data,
                    // so callers cannot tell the two apart by reason.
                    callback.onError("getAccountInfo api no data")
                }

            })
    }

    fun setAccountInfo(accountInfo: AppConfigResponse?) {
        this.accountInfo = accountInfo
    }

    /**
     * Full refresh: requests the fixed list of fields in one call, and the Retrofit callback
     * distributes the result to the dependent managers before notifying the caller.
     */
    fun fetchAccountInfoFields(callback: BaseGetObjectCallback<AppConfigResponse>) {
        val request = AccountAggregationRequest().apply {
            fields = arrayOf("match_porn_punish", "tensorflow_config", "tensorflow_age_config", "free_unlimited_match", "underage_restriction"
                , "emoji_config_v2","emoji_version",
                "emoji_room_config",
                "emoji_room_version")
        }
        HSeriesApiEndpointClient.getApiService().getAccountInfo(request)
            .enqueue(object : Callback<HttpResponse<AppConfigResponse>> {
                override fun onResponse(
                    call: Call<HttpResponse<AppConfigResponse>>,
                    response: Response<HttpResponse<AppConfigResponse>>
                ) {
                    if (ResponseChecks.hasData(response)) {
                        val data = response.body()?.data
                        // Cached before the managers run, so flag reads made by them or by the
                        // callback already see the new config.
                        setAccountInfo(data)
                        if (data != null) {
                            // Passes init = true to mark this ban state as coming from the full
                            // refresh; MatchBanHelper.fetchMatchBan passes false instead.
                            MatchBanHelper.onDataReceived(data.matchBanResp, true)
                            ModelClassifier.updateModel(data)
                            ModelConfigHelper.updateConfig(data)
                            ReviewingRestrictionManager.onReviewingChange(data.underageRestriction)
                            EmojiDataManager.getInstance().loadConfig(data)
                            EmojiRoomDataManager.getInstance().loadConfig(data)
                        }
                        // Called even when data is null, so callers must handle a null config.
                        callback.onFetched(data)
                    } else {
                        callback.onError("getAccountInfo api no data")
                    }
                }

                override fun onFailure(
                    call: Call<HttpResponse<AppConfigResponse>>,
                    t: Throwable
                ) {
                    // Unlike the single-field fetch, this reason includes the throwable's message.
                    callback.onError("getAccountInfo api onFailure" + t.message)
                }

            })
    }

    /**
     * Reuses the single-field fetch for free_unlimited_match and narrows the response to that
     * object. A response without it becomes onError("no data"), and fetch errors are passed
     * through unchanged.
     */
    fun fetchFreeUnlimitedMatch(callback: BaseGetObjectCallback<FreeUnlimitedMatchInfo>) {
        fetchAccountInfoField(object: BaseGetObjectCallback<AppConfigResponse>{
            override fun onFetched(getAccountInfoResponse: AppConfigResponse) {
                val freeUnlimitedMatch = getAccountInfoResponse.freeUnlimitedMatch
                if (freeUnlimitedMatch == null) {
                    callback.onError("no data")
                } else {
                    callback.onFetched(freeUnlimitedMatch)
                }
            }
            override fun onError(reason: String?) {
                callback.onError(reason)
            }

        }, "free_unlimited_match")
    }
}
