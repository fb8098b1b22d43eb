/*
 * Dagger factory for ChatStore: each get() pulls a dispatcher from the provider and passes it to
 * newInstance, which constructs a fresh ChatStore.
 */
package app.viewmodel;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds a ChatStore from one provider; scopeProvider supplies the CoroutineDispatcher value.
 */
public final class RepositoryFactory implements Factory<ChatStore> {
    private final Provider<CoroutineDispatcher> scopeProvider;

    public RepositoryFactory(Provider<CoroutineDispatcher> provider) {
        this.scopeProvider = provider;
    }

    @Override
    public ChatStore get() {
        // The provider is queried on every call, not once at construction, so that provider's own
        // scoping decides which dispatcher each store gets.
        return newInstance(this.scopeProvider.get());
    }

    public static RepositoryFactory create(Provider<CoroutineDispatcher> provider) {
        return new RepositoryFactory(provider);
    }

    public static ChatStore newInstance(CoroutineDispatcher coroutineDispatcher) {
        return new ChatStore(coroutineDispatcher);
    }
}
