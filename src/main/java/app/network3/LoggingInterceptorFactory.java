/*
 * Supplies the OkHttp HttpLoggingInterceptor from NetworkModule.loggingInterceptor. It needs no
 * other input, so only the module is stored.
 */
package app.network3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final NetworkModule networkModule;

  public LoggingInterceptorFactory(NetworkModule networkModule) {
    this.networkModule = networkModule;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideLoggingInterceptor(networkModule);
  }

  public static LoggingInterceptorFactory create(NetworkModule networkModule) {
    return new LoggingInterceptorFactory(networkModule);
  }

  public static HttpLoggingInterceptor provideLoggingInterceptor(NetworkModule instance) {
    // The module is asked again on every call, and a null result throws NullPointerException.
    return Preconditions.checkNotNull(instance.loggingInterceptor());
  }
}
