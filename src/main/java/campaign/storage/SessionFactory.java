/*
 * Wires a Session for Dagger from eight dependencies: a process lifecycle observer, a coroutine
 * scope, Zendesk metadata, the AppsFlyerHelper, a LorlaVex, the ProactiveMessagingController, a
 * clock returning a Long, and analytics. get resolves every provider on each call and passes the
 * values by position to newInstance. newInstance runs the Session constructor, so a new Session
 * comes back each time.
 */
package campaign.storage;

import analytics.Analytics;
import lorlavex.LorlaVex;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import metadata.ZendeskMetadata;
import zendesk.core.ui.android.internal.app.ProcessLifecycleEventObserver;

public final class SessionFactory implements Factory<Session> {
    private final Provider<Analytics> analyticsProvider;
    /**
     * Supplies the Function0<Long> passed as Session's clock argument; Session receives the
     * function itself, not one value read from it.
     */
    private final Provider<Function0<Long>> clockProvider;
    private final Provider<LorlaVex> configProvider;
    private final Provider<ProcessLifecycleEventObserver> observerProvider;
    private final Provider<ZendeskMetadata> sessionProvider;
    private final Provider<CoroutineScope> settingsProvider;
    private final Provider<AppsFlyerHelper> storageProvider;
    private final Provider<ProactiveMessagingController> storeProvider;

    /**
     * The parameter order follows the Session constructor, not the field order: observer, scope,
     * metadata, helper, LorlaVex, controller, clock, analytics. Several field names differ from
     * what they hold; for example, settingsProvider holds the scope and storeProvider holds the
     * controller.
     */
    public SessionFactory(Provider<ProcessLifecycleEventObserver> provider, Provider<CoroutineScope> provider2, Provider<ZendeskMetadata> provider3, Provider<AppsFlyerHelper> provider4, Provider<LorlaVex> provider5, Provider<ProactiveMessagingController> provider6, Provider<Function0<Long>> provider7, Provider<Analytics> provider8) {
        this.observerProvider = provider;
        this.settingsProvider = provider2;
        this.sessionProvider = provider3;
        this.storageProvider = provider4;
        this.configProvider = provider5;
        this.storeProvider = provider6;
        this.clockProvider = provider7;
        this.analyticsProvider = provider8;
    }

    public static SessionFactory create(Provider<ProcessLifecycleEventObserver> provider, Provider<CoroutineScope> provider2, Provider<ZendeskMetadata> provider3, Provider<AppsFlyerHelper> provider4, Provider<LorlaVex> provider5, Provider<ProactiveMessagingController> provider6, Provider<Function0<Long>> provider7, Provider<Analytics> provider8) {
        return new SessionFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    public static Session newInstance(ProcessLifecycleEventObserver processLifecycleEventObserver, CoroutineScope coroutineScope, ZendeskMetadata zendeskMetadata, AppsFlyerHelper appsFlyerHelper, LorlaVex lorlaVex, ProactiveMessagingController proactiveMessagingController, Function0<Long> clock, Analytics analytics) {
        return new Session(processLifecycleEventObserver, coroutineScope, zendeskMetadata, appsFlyerHelper, lorlaVex, proactiveMessagingController, clock, analytics);
    }

    @Override
    public Session get() {
        // The arguments are evaluated left to right, so the providers are queried in Session
        // constructor order.
        return newInstance(this.observerProvider.get(), this.settingsProvider.get(), this.sessionProvider.get(), this.storageProvider.get(), this.configProvider.get(), this.storeProvider.get(), this.clockProvider.get(), this.analyticsProvider.get());
    }
}
