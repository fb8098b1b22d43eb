/*
 * Creates the Retrofit instance from a base URL string, an OkHttpClient and a Converter.Factory,
 * all fetched from providers and handed to NetworkModule.retrofit. The client and converter inputs
 * have the types made by OkHttpClientFactory and JsonConverterFactoryProvider. The Retrofit result
 * is the type HelpCenterApiFactory consumes.
 */
package app.network3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule networkModule;

  /**
   * The base URL arrives as a plain String, and nothing in this class checks its format before it
   * reaches NetworkModule.retrofit.
   */
  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  public RetrofitFactory(NetworkModule networkModule, Provider<String> baseUrlProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    this.networkModule = networkModule;
    this.baseUrlProvider = baseUrlProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // The providers run in argument order: base URL, then client, then converter factory.
    return provideRetrofit(networkModule, baseUrlProvider.get(), okHttpClientProvider.get(), converterFactoryProvider.get());
  }

  public static RetrofitFactory create(NetworkModule networkModule,
      Provider<String> baseUrlProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    return new RetrofitFactory(networkModule, baseUrlProvider, okHttpClientProvider, converterFactoryProvider);
  }

  public static Retrofit provideRetrofit(NetworkModule instance, String baseUrl,
      OkHttpClient okHttpClient, Converter.Factory converterFactory) {
    return Preconditions.checkNotNull(instance.retrofit(baseUrl, okHttpClient, converterFactory));
  }
}
