package app.repository;

import remote.ApiService2;

import X3.c;

import app.factory.LocalCache;

import e4.a_2;

/**
 * Every get() builds a new CacheSyncer from the current cache and API values.
 */
public final class CacheSyncerFactory implements c<CacheSyncer> {
  private final a_2<LocalCache> cacheProvider;

  private final a_2<ApiService2> apiProvider;

  public CacheSyncerFactory(a_2<LocalCache> cacheProvider, a_2<ApiService2> apiProvider) {
    this.cacheProvider = cacheProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public CacheSyncer get() {
    return newInstance(cacheProvider.get(), apiProvider.get());
  }

  public static CacheSyncerFactory create(a_2<LocalCache> cacheProvider,
      a_2<ApiService2> apiProvider) {
    return new CacheSyncerFactory(cacheProvider, apiProvider);
  }

  /**
   * Direct construction path that bypasses both providers.
   */
  public static CacheSyncer newInstance(LocalCache cache, ApiService2 api) {
    return new CacheSyncer(cache, api);
  }
}
