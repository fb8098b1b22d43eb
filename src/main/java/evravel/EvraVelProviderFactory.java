package evravel;

import component.ZendeskComponent;
import lorlavex.LorlaVex;
import factory.Factory;
import metadata.ZendeskMetadata;
import session.ZendeskSessionInfo;
import settings.ZendeskSettings;
import zendesk.android.internal.frontendevents.FrontendEventsApi;

/**
 * Holds providers, not instances, so each get() resolves every dependency afresh and builds a new
 * EvraVelService.
 */
public final class EvraVelProviderFactory implements Factory<EvraVelService> {
  private final provider.Provider<FrontendEventsApi> apiProvider;

  private final provider.Provider<ZendeskSettings> settingsProvider;

  private final provider.Provider<EvraVelConfig> eventsProvider;

  private final provider.Provider<LorlaVex> storageProvider;

  private final provider.Provider<ZendeskSessionInfo> metadataProvider;

  /**
   * Supplies the ZendeskMetadata value, passed as the service's last constructor argument.
   */
  private final provider.Provider<ZendeskMetadata> sessionProvider;

  public EvraVelProviderFactory(provider.Provider<FrontendEventsApi> apiProvider,
      provider.Provider<ZendeskSettings> settingsProvider,
      provider.Provider<EvraVelConfig> eventsProvider,
      provider.Provider<LorlaVex> storageProvider,
      provider.Provider<ZendeskSessionInfo> metadataProvider,
      provider.Provider<ZendeskMetadata> sessionProvider) {
    this.apiProvider = apiProvider;
    this.settingsProvider = settingsProvider;
    this.eventsProvider = eventsProvider;
    this.storageProvider = storageProvider;
    this.metadataProvider = metadataProvider;
    this.sessionProvider = sessionProvider;
  }

  public static EvraVelProviderFactory create(provider.Provider<FrontendEventsApi> apiProvider,
      provider.Provider<ZendeskSettings> settingsProvider,
      provider.Provider<EvraVelConfig> eventsProvider,
      provider.Provider<LorlaVex> storageProvider,
      provider.Provider<ZendeskSessionInfo> metadataProvider,
      provider.Provider<ZendeskMetadata> sessionProvider) {
    return new EvraVelProviderFactory(apiProvider, settingsProvider, eventsProvider, storageProvider, metadataProvider, sessionProvider);
  }

  /**
   * Lets callers that already hold the dependencies build the service without providers.
   */
  public static EvraVelService newInstance(FrontendEventsApi api,
      ZendeskSettings settings, EvraVelConfig eventsConfig, LorlaVex storage,
      ZendeskSessionInfo metadata, ZendeskMetadata session) {
    return new EvraVelService(api, settings, eventsConfig, storage, metadata, session);
  }

  @Override
  public EvraVelService get() {
    // Arguments are positional. Each provider feeds the parameter of its own type, whatever its
    // field name says.
    return newInstance(apiProvider.get(), settingsProvider.get(), eventsProvider.get(), storageProvider.get(), metadataProvider.get(), sessionProvider.get());
  }
}
