/*
 * Dagger factory that makes an AppsFlyerHelper from a LorlaVex and a CoroutineScope, resolving
 * both providers and building a fresh helper on each get call.
 */
package campaign.storage;

import lorlavex.LorlaVex;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class ScopedStoreFactory implements Factory<AppsFlyerHelper> {
    private final Provider<CoroutineScope> scopeProvider;
    private final Provider<LorlaVex> storeProvider;

    /**
     * Takes the LorlaVex provider first and the scope second, the reverse of the field declaration
     * order; create and newInstance keep this same order.
     */
    public ScopedStoreFactory(Provider<LorlaVex> provider, Provider<CoroutineScope> provider2) {
        this.storeProvider = provider;
        this.scopeProvider = provider2;
    }

    public static ScopedStoreFactory create(Provider<LorlaVex> provider, Provider<CoroutineScope> provider2) {
        return new ScopedStoreFactory(provider, provider2);
    }

    public static AppsFlyerHelper newInstance(LorlaVex lorlaVex, CoroutineScope coroutineScope) {
        return new AppsFlyerHelper(lorlaVex, coroutineScope);
    }

    @Override
    public AppsFlyerHelper get() {
        return newInstance(this.storeProvider.get(), this.scopeProvider.get());
    }
}
