/*
 * Obtains a Serializer from NetworkModule.serializer, configured by an SdkMetadata value that is
 * read from configProvider on every get call. OkHttpClientFactory passes this Serializer type to
 * the module when it builds its client.
 */
package app.network3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import metadata.SdkMetadata;
import serialization.Serializer;

public final class SerializerFactory implements Factory<Serializer> {
  private final NetworkModule networkModule;

  private final Provider<SdkMetadata> configProvider;

  public SerializerFactory(NetworkModule networkModule,
      Provider<SdkMetadata> configProvider) {
    this.networkModule = networkModule;
    this.configProvider = configProvider;
  }

  @Override
  public Serializer get() {
    return provideSerializer(networkModule, configProvider.get());
  }

  public static SerializerFactory create(NetworkModule networkModule,
      Provider<SdkMetadata> configProvider) {
    return new SerializerFactory(networkModule, configProvider);
  }

  public static Serializer provideSerializer(NetworkModule instance, SdkMetadata config) {
    // A null serializer is rejected with NullPointerException.
    return Preconditions.checkNotNull(instance.serializer(config));
  }
}
