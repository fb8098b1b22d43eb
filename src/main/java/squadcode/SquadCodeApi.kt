package squadcode

import cool.monkey.android.data.response.ApplySquadResult
import cool.monkey.android.data.response.HttpResponse
import api2.HSeriesApiEndpointClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Client of the squad-code endpoints. Each call takes its callbacks in a block:
 * `applySquadCode(code) { onSuccess { result -> }; onError { response, code, error -> } }`.
 */
class SquadCodeApi {

    fun applySquadCode(code: String, callbacks: SquadCodeCallbacks<ApplySquadResult>.() -> Unit) {
        val target = SquadCodeCallbacks<ApplySquadResult>().apply(callbacks)
        HSeriesApiEndpointClient.getApiService()
            .applySquadCode(SquadApplyCodeRequest(code))
            .enqueue(object : Callback<HttpResponse<ApplySquadResult>> {
                override fun onResponse(
                    call: Call<HttpResponse<ApplySquadResult>>,
                    response: Response<HttpResponse<ApplySquadResult>>,
                ) {
                    val body = response.body()
                    val data = body?.data
                    if (response.isSuccessful && body != null && body.isSuccess && data != null) {
                        target.success?.invoke(data)
                    } else {
                        // The server's code when it sent a body, else the HTTP status.
                        val errorCode = body?.resultCode ?: response.code()
                        target.error?.invoke(response, errorCode, Throwable(body?.message))
                    }
                }

                override fun onFailure(call: Call<HttpResponse<ApplySquadResult>>, t: Throwable) {
                    target.error?.invoke(null, -1, t)
                }
            })
    }
}

/**
 * The callbacks of one squad-code call: onError gets the response (null when none came), the
 * error code and the error.
 */
class SquadCodeCallbacks<T> {
    internal var success: ((T) -> Unit)? = null
    internal var error: ((Response<HttpResponse<T>>?, Int, Throwable) -> Unit)? = null

    fun onSuccess(block: (T) -> Unit) {
        success = block
    }

    fun onError(block: (Response<HttpResponse<T>>?, Int, Throwable) -> Unit) {
        error = block
    }
}
