/*
 * Builds ApiClient2 objects for Dagger from a ZendeskComponent and a CoroutineDispatcher. get asks
 * each provider for a value on every call and hands both to newInstance, which calls the
 * ApiClient2 constructor directly, so nothing is cached here.
 */
package campaign.storage;

import component.ZendeskComponent;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatcherFactory implements Factory<ApiClient2> {
    private final Provider<ZendeskComponent> contextProvider;
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    public DispatcherFactory(Provider<ZendeskComponent> provider, Provider<CoroutineDispatcher> provider2) {
        this.contextProvider = provider;
        this.dispatcherProvider = provider2;
    }

    public static DispatcherFactory create(Provider<ZendeskComponent> provider, Provider<CoroutineDispatcher> provider2) {
        return new DispatcherFactory(provider, provider2);
    }

    /**
     * Usable without providers; get itself delegates here, so construction logic lives in one
     * place.
     */
    public static ApiClient2 newInstance(ZendeskComponent zendeskComponent, CoroutineDispatcher coroutineDispatcher) {
        return new ApiClient2(zendeskComponent, coroutineDispatcher);
    }

    @Override
    public ApiClient2 get() {
        return newInstance(this.contextProvider.get(), this.dispatcherProvider.get());
    }
}
