/*
 * Assembles the OkHttpClient from three inputs, each drawn from its own provider and passed to
 * NetworkModule.okHttpClient: a logging interceptor, a Serializer and a cache directory File.
 * These are the types that LoggingInterceptorFactory, SerializerFactory and CacheDirectoryFactory
 * supply. get resolves all three providers again on each call and keeps no client. Whether one
 * client is reused therefore depends on how this factory is held.
 */
package app.network3;

import java.io.File;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import serialization.Serializer;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule networkModule;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<Serializer> serializerProvider;

  private final Provider<File> cacheDirectoryProvider;

  public OkHttpClientFactory(NetworkModule networkModule,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Serializer> serializerProvider, Provider<File> cacheDirectoryProvider) {
    this.networkModule = networkModule;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.serializerProvider = serializerProvider;
    this.cacheDirectoryProvider = cacheDirectoryProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates arguments left to right, so the interceptor is obtained first, then the
    // serializer, then the cache directory. If one provider throws, the providers after it are not
    // called.
    return provideOkHttpClient(networkModule, loggingInterceptorProvider.get(), serializerProvider.get(), cacheDirectoryProvider.get());
  }

  public static OkHttpClientFactory create(NetworkModule networkModule,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Serializer> serializerProvider, Provider<File> cacheDirectoryProvider) {
    return new OkHttpClientFactory(networkModule, loggingInterceptorProvider, serializerProvider, cacheDirectoryProvider);
  }

  public static OkHttpClient provideOkHttpClient(NetworkModule instance,
      HttpLoggingInterceptor loggingInterceptor, Serializer serializer, File cacheDirectory) {
    return Preconditions.checkNotNull(instance.okHttpClient(loggingInterceptor, serializer, cacheDirectory));
  }
}
