/*
 * Produces the Retrofit Converter.Factory by handing a kotlinx Json instance to
 * NetworkModule.converterFactory. The Json is read from jsonProvider on each get call, and this
 * class keeps no converter of its own.
 */
package app.network3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import retrofit2.Converter;

public final class JsonConverterFactoryProvider implements Factory<Converter.Factory> {
  private final NetworkModule networkModule;

  private final Provider<Json> jsonProvider;

  public JsonConverterFactoryProvider(NetworkModule networkModule,
      Provider<Json> jsonProvider) {
    this.networkModule = networkModule;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public Converter.Factory get() {
    return provideConverterFactory(networkModule, jsonProvider.get());
  }

  public static JsonConverterFactoryProvider create(NetworkModule networkModule,
      Provider<Json> jsonProvider) {
    return new JsonConverterFactoryProvider(networkModule, jsonProvider);
  }

  public static Converter.Factory provideConverterFactory(NetworkModule instance, Json json) {
    // Any null converter factory from the module ends in NullPointerException here.
    return Preconditions.checkNotNull(instance.converterFactory(json));
  }
}
