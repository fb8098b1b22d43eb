package campaign.storage;

import component.ZendeskComponent;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.H_2;

public final class DispatcherFactory implements Factory<ApiClient2> {
    private final Provider<ZendeskComponent> contextProvider;
    private final Provider<H_2> dispatcherProvider;

    public DispatcherFactory(Provider<ZendeskComponent> provider, Provider<H_2> provider2) {
        this.contextProvider = provider;
        this.dispatcherProvider = provider2;
    }

    public static DispatcherFactory create(Provider<ZendeskComponent> provider, Provider<H_2> provider2) {
        return new DispatcherFactory(provider, provider2);
    }

    public static ApiClient2 newInstance(ZendeskComponent zendeskComponent, H_2 coroutineDispatcher) {
        return new ApiClient2(zendeskComponent, coroutineDispatcher);
    }

    @Override
    public ApiClient2 get() {
        return newInstance(this.contextProvider.get(), this.dispatcherProvider.get());
    }
}
