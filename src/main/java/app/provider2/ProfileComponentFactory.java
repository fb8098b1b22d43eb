package app.provider2;

import startup.ComponentInitializer;

import app.viewmodel.ChatStore;

import settings.SettingsStore;

import e4.a_2;

import network.NetworkClient;

import kotlinx.coroutines.L_2;

import X3.c;

/**
 * Each get() reads every provider afresh and builds a new ProfileComponent, so no instance is
 * cached or shared here.
 */
public final class ProfileComponentFactory implements c<ProfileComponent> {
  private final a_2<startup.ComponentInitializer> storeProvider;

  private final a_2<L_2> scopeProvider;

  private final a_2<ChatStore> chatStoreProvider;

  private final a_2<SettingsStore> settingsProvider;

  private final a_2<NetworkClient> networkProvider;

  public ProfileComponentFactory(a_2<ComponentInitializer> storeProvider,
      a_2<L_2> scopeProvider, a_2<ChatStore> chatStoreProvider,
      a_2<SettingsStore> settingsProvider, a_2<NetworkClient> networkProvider) {
    this.storeProvider = storeProvider;
    this.scopeProvider = scopeProvider;
    this.chatStoreProvider = chatStoreProvider;
    this.settingsProvider = settingsProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public ProfileComponent get() {
    // Providers are read in constructor-argument order, so any side effects of their get() calls
    // happen in that order.
    return newInstance(storeProvider.get(), scopeProvider.get(), chatStoreProvider.get(), settingsProvider.get(), networkProvider.get());
  }

  public static ProfileComponentFactory create(a_2<ComponentInitializer> storeProvider,
      a_2<L_2> scopeProvider, a_2<ChatStore> chatStoreProvider,
      a_2<SettingsStore> settingsProvider, a_2<NetworkClient> networkProvider) {
    return new ProfileComponentFactory(storeProvider, scopeProvider, chatStoreProvider, settingsProvider, networkProvider);
  }

  /**
   * Builds directly from already-resolved dependencies, without going through any provider.
   */
  public static ProfileComponent newInstance(ComponentInitializer store, L_2 scope,
      ChatStore chatStore, SettingsStore settings, NetworkClient network) {
    return new ProfileComponent(store, scope, chatStore, settings, network);
  }
}
