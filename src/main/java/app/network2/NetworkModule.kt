/*
 * Builds the Retrofit stack: a JSON converter factory, an OkHttpClient that carries the SDK's
 * headers, and a Retrofit instance that joins the two with a base URL. createConverterFactory and
 * createOkHttpClient produce the inputs that createRetrofit takes, so they are called first.
 */
package app.network2

import app.http.HeaderConfigurer
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * A module responsible for creation of Retrofit based dependencies.
 */
@NBSInstrumented
class NetworkModule {
    @OptIn(ExperimentalSerializationApi::class)
    fun createConverterFactory(
        json: Json,
    ): Converter.Factory {
        // Request and response bodies go through the given Json instance, and request bodies are
        // labelled application/json.
        return json.asConverterFactory("application/json".toMediaType())
    }

    fun createRetrofit(
        baseUrl: String,
        okHttpClient: OkHttpClient,
        converterFactory: Converter.Factory,
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(converterFactory)
            .build()
    }

    fun createOkHttpClient(
        headerFactory: ComposerDefaults
    ): OkHttpClient {
        val builder = OkHttpClient.Builder()

        // The user agent and SDK version headers are applied before the builder is handed to
        // instrumentation.
        val clientBuilder = HeaderConfigurer.applyHeaders(
            builder = builder,
            userAgent = headerFactory.userAgent,
            version = headerFactory.sdkVersion,
        )

        // builderInit receives the configured builder, and its result is returned as the client.
        return NBSOkHttp3Instrumentation.builderInit(clientBuilder)
    }

    companion object
}
