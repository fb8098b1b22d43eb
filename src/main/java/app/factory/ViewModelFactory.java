/*
 * Dagger factory that builds a LocalCache from three providers. Each get() asks every provider for
 * a value and hands them to newInstance, so every call constructs a new LocalCache; create() just
 * wraps the constructor.
 */
package app.factory;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import zendesk.guidekit.android.internal.rest.HelpCenterApi;

public final class ViewModelFactory implements Factory<LocalCache> {
    /**
     * scopeProvider supplies the HelpCenterApi, apiProvider the CoroutineDispatcher and
     * cacheProvider the ComposerDefaults.
     */
    private final Provider<HelpCenterApi> scopeProvider;
    private final Provider<CoroutineDispatcher> apiProvider;
    private final Provider<ComposerDefaults> cacheProvider;

    public ViewModelFactory(Provider<HelpCenterApi> provider, Provider<CoroutineDispatcher> provider2, Provider<ComposerDefaults> provider3) {
        this.scopeProvider = provider;
        this.apiProvider = provider2;
        this.cacheProvider = provider3;
    }

    @Override
    public LocalCache get() {
        // Providers are called in field order on each get(), not once at construction, so their
        // own scoping decides whether values repeat.
        return newInstance(this.scopeProvider.get(), this.apiProvider.get(), this.cacheProvider.get());
    }

    public static ViewModelFactory create(Provider<HelpCenterApi> provider, Provider<CoroutineDispatcher> provider2, Provider<ComposerDefaults> provider3) {
        return new ViewModelFactory(provider, provider2, provider3);
    }

    /**
     * Argument order must match the LocalCache constructor: api, then the CoroutineDispatcher value, then
     * defaults.
     */
    public static LocalCache newInstance(HelpCenterApi helpCenterApi, CoroutineDispatcher coroutineDispatcher, ComposerDefaults cache) {
        return new LocalCache(helpCenterApi, coroutineDispatcher, cache);
    }
}
