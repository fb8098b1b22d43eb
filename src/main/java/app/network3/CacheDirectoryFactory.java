/*
 * Supplies the cache directory File by passing a Context from contextProvider to
 * NetworkModule.cacheDirectory. Each get call fetches the Context again and keeps nothing between
 * calls.
 */
package app.network3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.content.Context;

import java.io.File;

public final class CacheDirectoryFactory implements Factory<File> {
  private final NetworkModule networkModule;

  private final Provider<Context> contextProvider;

  public CacheDirectoryFactory(NetworkModule networkModule, Provider<Context> contextProvider) {
    this.networkModule = networkModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    return provideCacheDirectory(networkModule, contextProvider.get());
  }

  public static File provideCacheDirectory(NetworkModule instance, Context context) {
    // Preconditions.checkNotNull throws NullPointerException when the module returns null, so a
    // missing directory fails here instead of being handed on.
    return Preconditions.checkNotNull(instance.cacheDirectory(context));
  }

  public static CacheDirectoryFactory create(NetworkModule networkModule,
      Provider<Context> contextProvider) {
    return new CacheDirectoryFactory(networkModule, contextProvider);
  }
}
