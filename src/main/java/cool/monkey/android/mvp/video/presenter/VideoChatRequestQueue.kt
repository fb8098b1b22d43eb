/*
 * Sends cancel-duo requests through DuoRepository and keeps a bounded list of recently sent team
 * and request id pairs. A volume override set beforehand replaces the caller's volume for the next
 * send only.
 */
package cool.monkey.android.mvp.video.presenter

import cool.monkey.android.data.response.HttpResponse
import cool.monkey.android.data.response.ResponseConstants

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

public class VideoChatRequestQueue {
    private val pendingRequests: MutableList<Pair<String, String>?>

    private var overrideVolume: Int = 0

    fun setOverrideVolume(volume: Int) {
        this.overrideVolume = volume
    }

    fun sendRequest(teamId: String, requestId: String, volume: Int, videoChatApiHelper: DuoRepository) {
        val request: Pair<String, String> = teamId to requestId
        // drop the oldest entries once the list grows too long
        if (pendingRequests.size >= 10) {
            // At 10 or more entries the six oldest are removed, so the list drops to 4 before the
            // new pair is added.
            pendingRequests.subList(0, 6).clear()
        }

        pendingRequests.add(request)
        // a positive override is used once instead of the given volume
        val currentOverride: Int = overrideVolume
        val override: Int? = if (currentOverride > 0) currentOverride else null
        // Reset before the call, so the override is used up even if the request fails. After
        // setOverrideVolume(80), the next send uses 80 and the one after uses its own volume; a
        // zero or negative override is ignored.
        overrideVolume = 0
        val finalVolume: Int = if (override != null) override else volume
        videoChatApiHelper.cancelDuo(
            teamId,
            requestId,
            finalVolume,
            object :
                Callback<HttpResponse<ResponseConstants?>?> {
                public override fun onFailure(
                    call: Call<HttpResponse<ResponseConstants?>?>,
                    t: Throwable
                ) {
                    // Removes the first pair equal by value, which may be an earlier entry with
                    // the same ids; nothing is removed if trimming already dropped it.
                    pendingRequests.remove(request)
                }

                public override fun onResponse(
                    call: Call<HttpResponse<ResponseConstants?>?>,
                    response: Response<HttpResponse<ResponseConstants?>?>
                ) {
                }
            }
        )
    }

    init {
        pendingRequests = ArrayList<Pair<String, String>?>()
    }
}
