/*
 * Dagger factory for ProactiveMessagingService: each get() pulls a Retrofit from its provider and
 * passes it to a() on the held a_2 instance.
 */
package app.provider;

import javax.inject.Provider;
import dagger.internal.Factory;
import L5.a_2;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import zendesk.android.internal.proactivemessaging.ProactiveMessagingService;

public final class ProactiveMessagingServiceFactory implements Factory<ProactiveMessagingService> {
    private final a_2 module;

    private final Provider<Retrofit> retrofitProvider;

    public ProactiveMessagingServiceFactory(a_2 module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ProactiveMessagingService get() {
        // The Retrofit provider is resolved on every get(), so no result is cached here.
        return provideProactiveMessagingService(module, retrofitProvider.get());
    }

    public static ProactiveMessagingServiceFactory create(a_2 module,
            Provider<Retrofit> retrofitProvider) {
        return new ProactiveMessagingServiceFactory(module, retrofitProvider);
    }

    public static ProactiveMessagingService provideProactiveMessagingService(a_2 instance,
            Retrofit retrofit) {
        // A null result from a() is rejected with a NullPointerException rather than injected.
        return Preconditions.checkNotNull(instance.a(retrofit));
    }
}
