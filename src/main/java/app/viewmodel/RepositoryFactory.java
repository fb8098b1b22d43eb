package app.viewmodel;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.H_2;

/**
 * Builds a ChatStore from one provider; scopeProvider supplies the H_2 value.
 */
public final class RepositoryFactory implements Factory<ChatStore> {
    private final Provider<H_2> scopeProvider;

    public RepositoryFactory(Provider<H_2> provider) {
        this.scopeProvider = provider;
    }

    @Override
    public ChatStore get() {
        // Reads the provider on each call and returns a new ChatStore every time.
        return newInstance(this.scopeProvider.get());
    }

    public static RepositoryFactory create(Provider<H_2> provider) {
        return new RepositoryFactory(provider);
    }

    public static ChatStore newInstance(H_2 coroutineDispatcher) {
        return new ChatStore(coroutineDispatcher);
    }
}
