package evravel;

import javax.inject.Provider;
import component.ZendeskComponent;
import lorlavex.LorlaVex;
import dagger.internal.Factory;
import metadata.ZendeskMetadata;
import session.ZendeskSessionInfo;
import settings.ZendeskSettings;
import zendesk.android.internal.frontendevents.FrontendEventsApi;

/**
 * Holds providers, not instances, so each get() resolves every dependency afresh and builds a new
 * EvraVelService.
 */
public final class EvraVelProviderFactory implements Factory<EvraVelService> {
  private final Provider<FrontendEventsApi> apiProvider;

  private final Provider<ZendeskSettings> settingsProvider;

  private final Provider<EvraVelConfig> eventsProvider;

  private final Provider<LorlaVex> storageProvider;

  private final Provider<ZendeskSessionInfo> metadataProvider;

  /**
   * Supplies the ZendeskMetadata value, passed as the service's last constructor argument.
   */
  private final Provider<ZendeskMetadata> sessionProvider;

  public EvraVelProviderFactory(Provider<FrontendEventsApi> apiProvider,
      Provider<ZendeskSettings> settingsProvider,
      Provider<EvraVelConfig> eventsProvider,
      Provider<LorlaVex> storageProvider,
      Provider<ZendeskSessionInfo> metadataProvider,
      Provider<ZendeskMetadata> sessionProvider) {
    this.apiProvider = apiProvider;
    this.settingsProvider = settingsProvider;
    this.eventsProvider = eventsProvider;
    this.storageProvider = storageProvider;
    this.metadataProvider = metadataProvider;
    this.sessionProvider = sessionProvider;
  }

  public static EvraVelProviderFactory create(Provider<FrontendEventsApi> apiProvider,
      Provider<ZendeskSettings> settingsProvider,
      Provider<EvraVelConfig> eventsProvider,
      Provider<LorlaVex> storageProvider,
      Provider<ZendeskSessionInfo> metadataProvider,
      Provider<ZendeskMetadata> sessionProvider) {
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
