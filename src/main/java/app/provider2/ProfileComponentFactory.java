/*
 * Dagger factory that builds a ProfileComponent from five dependencies held as providers. get
 * pulls one instance from each provider, in constructor order, and hands them to newInstance,
 * which calls the ProfileComponent constructor. create is a static way to build the factory itself
 * from the same five providers, and newInstance can also be called directly with already resolved
 * dependencies, skipping the providers.
 */
package app.provider2;

import startup.ComponentInitializer;

import app.viewmodel.ChatStore;

import settings.SettingsStore;

import javax.inject.Provider;

import network.NetworkClient;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;

public final class ProfileComponentFactory implements Factory<ProfileComponent> {
  /**
   * Typed with the fully qualified ComponentInitializer, the same type the constructor parameter
   * uses through its import.
   */
  private final Provider<startup.ComponentInitializer> storeProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<ChatStore> chatStoreProvider;

  private final Provider<SettingsStore> settingsProvider;

  private final Provider<NetworkClient> networkProvider;

  public ProfileComponentFactory(Provider<ComponentInitializer> storeProvider,
      Provider<CoroutineScope> scopeProvider, Provider<ChatStore> chatStoreProvider,
      Provider<SettingsStore> settingsProvider, Provider<NetworkClient> networkProvider) {
    this.storeProvider = storeProvider;
    this.scopeProvider = scopeProvider;
    this.chatStoreProvider = chatStoreProvider;
    this.settingsProvider = settingsProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public ProfileComponent get() {
    // Every call asks each provider again and builds a new ProfileComponent, so whether
    // dependencies are shared between components depends only on how each provider is scoped.
    return newInstance(storeProvider.get(), scopeProvider.get(), chatStoreProvider.get(), settingsProvider.get(), networkProvider.get());
  }

  public static ProfileComponentFactory create(Provider<ComponentInitializer> storeProvider,
      Provider<CoroutineScope> scopeProvider, Provider<ChatStore> chatStoreProvider,
      Provider<SettingsStore> settingsProvider, Provider<NetworkClient> networkProvider) {
    return new ProfileComponentFactory(storeProvider, scopeProvider, chatStoreProvider, settingsProvider, networkProvider);
  }

  /**
   * Argument order must stay in step with the ProfileComponent constructor, since values are
   * passed through positionally.
   */
  public static ProfileComponent newInstance(ComponentInitializer store, CoroutineScope scope,
      ChatStore chatStore, SettingsStore settings, NetworkClient network) {
    return new ProfileComponent(store, scope, chatStore, settings, network);
  }
}
