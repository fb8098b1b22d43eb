/*
 * Loads the user's match preference options from the server and converts them into an OnlineOption
 * for the caller. When cachedOptions holds a value, it is delivered immediately, before the
 * request is sent. In that case the callback may run twice: once from memory and once with the
 * network result.
 */
package cool.monkey.android.helper

import api2.HSeriesApiEndpointClient
import com.lanrario.datawarehouse.callback.BaseGetObjectCallback
import cool.monkey.android.data.response.HttpResponse
import cool.monkey.android.data.response.OnlineOption
import cool.monkey.android.data.response.OnlineOptionsResponse
import cool.monkey.android.data.response.PreferOptionResponse
import cool.monkey.android.util.ResponseChecks
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object MatchOptionsCache {
    private var cachedOptions: OnlineOption? = null
    fun fetchOptions(callback: BaseGetObjectCallback<OnlineOption>?) {

        cachedOptions?.let {
            callback?.onFetched(it)
        }

        HSeriesApiEndpointClient.getApiService().getNewMatchOptions()
            .enqueue(object : Callback<HttpResponse<PreferOptionResponse>>{
                override fun onResponse(
                    call: Call<HttpResponse<PreferOptionResponse>>,
                    response: Response<HttpResponse<PreferOptionResponse>>
                ) {
                    // The callback runs only when the response has data and conversion yields a
                    // non-null option; any other outcome, including a transport failure, leaves it
                    // uncalled.
                    if (ResponseChecks.hasData(response)) {
                        val optionsResponse: OnlineOption? =
                            response.body()?.data?.let { OnlineOptionsResponse.convert(it.onlineOptionsResponse, it.isEnablePreferOption) }
                        if (callback != null && optionsResponse != null) {
                            callback.onFetched(optionsResponse)
                        }
                    }
                }

                override fun onFailure(call: Call<HttpResponse<PreferOptionResponse>>, t: Throwable) {
                }

            })
    }
}
