/*
 * Holds the current match-ban state as LiveData, filled from the account config either by
 * AccountInfoHelper's full refresh or by fetchMatchBan's single-field request. Each update wraps
 * the raw response in MatchBanInfo. A null response or a failed fetch posts null, which the
 * getters report as no ban.
 */
package cool.monkey.android.helper

import org.slf4j.LoggerFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanrario.datawarehouse.callback.BaseGetObjectCallback
import cool.monkey.android.data.response.AppConfigResponse
import cool.monkey.android.data.response.MatchBanResp
import org.slf4j.Logger

object MatchBanHelper {
    private val logger: Logger = LoggerFactory.getLogger("MatchBanHelper")
    private val liveData: MutableLiveData<MatchBanInfo?> = MutableLiveData()

    val matchBanData: LiveData<MatchBanInfo?>
        get() = liveData

    var isMatchBanEnabled: Boolean = false
    var isPayUnbanEnabled: Boolean = false

    val appealStatus: Int?
        get() {
            // With no ban info this yields 0 rather than null.
            return if (matchBanData.value == null) 0 else matchBanData.value?.appealStatus
        }

    val notice: String
        get() {
            return if (matchBanData.value == null) {
                ""
            } else matchBanData.value?.punishReason ?: ""
        }

    val matchBanInfo: MatchBanInfo?
        get() {
            return matchBanData.value
        }

    val punishStatusText: String
        get() {
            if (matchBanData.value != null && !matchBanData.value?.punishStatus.isNullOrEmpty()) {
                return matchBanData.value?.punishStatusText ?: ""
            }
            return ""
        }

    /**
     * True for any posted MatchBanInfo, whatever its contents. Because postValue applies the value
     * on the main thread later, this can lag just after an update.
     */
    fun hasMatchBan(): Boolean {
        return matchBanData.value != null
    }

    fun onDataReceived(resp: MatchBanResp?, init: Boolean) {
        logger.debug("onDataReay:resp =  $resp")
        resp?.let {
            // Set before constructing MatchBanInfo, because MatchBanInfo copies isInit when it is
            // constructed.
            resp.isInit = init
        }
        liveData.postValue(if (resp != null) MatchBanInfo(resp) else null)
    }

    fun clearMatchBan() {
        clearLiveData()
    }

    fun fetchMatchBan() {
        AccountInfoHelper.fetchAccountInfoField(object : BaseGetObjectCallback<AppConfigResponse> {
            override fun onFetched(data: AppConfigResponse?) {
                onDataReceived(data?.matchBanResp, false)
            }

            override fun onError(reason: String?) {
                logger.debug("loadNodes onError: reason = $reason")
                // A failed fetch posts null, which clears any ban state held so far.
                onDataReceived(null, false)
            }
        }, "match_porn_punish")

    }

    private fun clearLiveData() {
        liveData.postValue(null)
    }
}
