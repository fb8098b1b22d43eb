/*
 * Dagger factory that builds a new CacheSyncer on each get from a LocalCache and an ApiService2
 * taken from its providers; create wraps the constructor, and newInstance builds one directly from
 * resolved instances.
 */
package app.repository;

import remote.ApiService2;

import dagger.internal.Factory;

import app.factory.LocalCache;

import javax.inject.Provider;

public final class CacheSyncerFactory implements Factory<CacheSyncer> {
  private final Provider<LocalCache> cacheProvider;

  private final Provider<ApiService2> apiProvider;

  public CacheSyncerFactory(Provider<LocalCache> cacheProvider, Provider<ApiService2> apiProvider) {
    this.cacheProvider = cacheProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public CacheSyncer get() {
    // Both providers are queried on every call, cache first, matching the CacheSyncer
    // constructor's argument order.
    return newInstance(cacheProvider.get(), apiProvider.get());
  }

  public static CacheSyncerFactory create(Provider<LocalCache> cacheProvider,
      Provider<ApiService2> apiProvider) {
    return new CacheSyncerFactory(cacheProvider, apiProvider);
  }

  public static CacheSyncer newInstance(LocalCache cache, ApiService2 api) {
    return new CacheSyncer(cache, api);
  }
}
