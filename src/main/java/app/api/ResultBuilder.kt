/*
 * Holds the two handlers a callback invokes: success does nothing by default, and error by default
 * logs the code and the throwable's message.
 */
package app.api

import android.util.Log
import cool.monkey.android.data.response.HttpResponse
import retrofit2.Response

class ResultBuilder<T> {
    var successCallback: (T) -> Unit = { }
    var errorCallback: (Response<HttpResponse<T>>?, Int, Throwable) -> Unit = { response, code, error ->
        logError(response, code, error)
    }

    private fun logError(response: Response<*>?, i: Int, e: Throwable) {
        Log.e("SimpleResultBuilder", "code:$i  code:${e.message}")
    }
}
