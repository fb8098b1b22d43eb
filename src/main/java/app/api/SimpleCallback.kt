/*
 * Adapts a Retrofit callback to the builder handlers. The builder lambda runs once at
 * construction, and each outcome then goes to exactly one handler. A body judged successful passes
 * its data to the success handler. An OK response whose body fails passes the body's result code
 * and a ResponseException to the error handler. Any other response passes the HTTP status code.
 */
package app.api

import cool.monkey.android.data.response.HttpResponse
import cool.monkey.android.data.response.ResponseException
import cool.monkey.android.util.ResponseChecks
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class SimpleCallback<T>(listenerBuilder: ResultBuilder<T>.() -> Unit) : Callback<HttpResponse<T>> {
    private val logger = LoggerFactory.getLogger("SimpleKtCallBack")
    /**
     * Running the lambda here fixes the handlers before any response can arrive.
     */
    private val resultBuilder = ResultBuilder<T>().also { it.listenerBuilder() }

    // Transport failures carry no response and a fixed error code.
    override fun onFailure(call: Call<HttpResponse<T>>, t: Throwable) {
        resultBuilder.errorCallback(null, 999999, t)
    }

    override fun onResponse(call: Call<HttpResponse<T>>, response: Response<HttpResponse<T>>) {
        when {
            ResponseChecks.isBodySuccess(response) -> {
                resultBuilder.successCallback(response.body()!!.data)
            }

            // Because this is checked after body success, it only sees responses that pass
            // isResponseOk but fail the body check. The body is dereferenced with !!, so it must
            // be present here.
            ResponseChecks.isResponseOk(response) -> {
                resultBuilder.errorCallback(
                    response,
                    response.body()!!.result,
                    ResponseException(response.body()!!.message, response.body()!!.result)
                )
                logger.error("code:${response.body()!!.result} msg:${response.body()!!.message}")
            }

            else -> {
                logger.error("code:${response.code()}")
                resultBuilder.errorCallback(response, response.code(), IllegalStateException())
            }
        }
    }
}
