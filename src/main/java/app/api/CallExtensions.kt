/*
 * Enqueues a Retrofit call of a wrapped response, setting success and error handlers through a
 * builder lambda.
 */
package app.api

import cool.monkey.android.data.response.HttpResponse
import retrofit2.Call

fun <T> Call<HttpResponse<T>>.enqueue(callBack: ResultBuilder<T>.() -> Unit) {
    val simpleCallback = SimpleCallback(callBack)
    this.enqueue(simpleCallback)
}
