/*
 * Supplies ProactiveMessagingController instances to Dagger. The five providers are stored as
 * given, and get resolves each one per call and passes the values to newInstance. newInstance
 * calls the controller's constructor with the arguments in this order: config, ApiClient2,
 * CaldaVelJwtDecoder, ProactiveMessagingService, CoroutineScope.
 */
package campaign.storage;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import messagingconfig.MessagingConfig;
import app.caldavel.CaldaVelJwtDecoder;
import zendesk.android.internal.proactivemessaging.ProactiveMessagingService;

public final class ProactiveMessagingFactory implements Factory<ProactiveMessagingController> {
    private final Provider<MessagingConfig> configProvider;
    /**
     * Holds the ApiClient2 provider. The field names here do not match the types they supply, so
     * pair them by the constructor's parameter positions.
     */
    private final Provider<ApiClient2> scopeProvider;
    private final Provider<CaldaVelJwtDecoder> settingsProvider;
    private final Provider<ProactiveMessagingService> sessionProvider;
    /**
     * Provides the CoroutineScope, the last constructor argument.
     */
    private final Provider<CoroutineScope> storageProvider;

    public ProactiveMessagingFactory(Provider<MessagingConfig> provider, Provider<ApiClient2> provider2, Provider<CaldaVelJwtDecoder> provider3, Provider<ProactiveMessagingService> provider4, Provider<CoroutineScope> provider5) {
        this.configProvider = provider;
        this.scopeProvider = provider2;
        this.settingsProvider = provider3;
        this.sessionProvider = provider4;
        this.storageProvider = provider5;
    }

    public static ProactiveMessagingFactory create(Provider<MessagingConfig> provider, Provider<ApiClient2> provider2, Provider<CaldaVelJwtDecoder> provider3, Provider<ProactiveMessagingService> provider4, Provider<CoroutineScope> provider5) {
        return new ProactiveMessagingFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static ProactiveMessagingController newInstance(MessagingConfig messagingConfig, ApiClient2 apiClient2, CaldaVelJwtDecoder caldaVelJwtDecoder, ProactiveMessagingService proactiveMessagingService, CoroutineScope coroutineScope) {
        return new ProactiveMessagingController(messagingConfig, apiClient2, caldaVelJwtDecoder, proactiveMessagingService, coroutineScope);
    }

    @Override
    public ProactiveMessagingController get() {
        // Builds a new controller on every call; the arguments are evaluated left to right, so the
        // providers are queried in constructor order.
        return newInstance(this.configProvider.get(), this.scopeProvider.get(), this.settingsProvider.get(), this.sessionProvider.get(), this.storageProvider.get());
    }
}
