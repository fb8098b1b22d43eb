/*
 * Dagger factory for a k7.c value: get() resolves a Context and an R5.c from their providers and
 * hands both to c() on the held a_2 instance.
 */
package app.provider;

import javax.inject.Provider;
import dagger.internal.Factory;
import L5.a_2;
import dagger.internal.Preconditions;

import android.content.Context;

public final class ZendeskComponentFactory implements Factory<k7.c> {
    private final a_2 module;

    private final Provider<Context> contextProvider;

    private final Provider<R5.c> settingsProvider;

    public ZendeskComponentFactory(a_2 module, Provider<Context> contextProvider,
            Provider<R5.c> settingsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public k7.c get() {
        // Both providers are queried on every call, so nothing is cached here.
        return provideZendeskComponent(module, contextProvider.get(), settingsProvider.get());
    }

    public static ZendeskComponentFactory create(a_2 module,
            Provider<Context> contextProvider, Provider<R5.c> settingsProvider) {
        return new ZendeskComponentFactory(module, contextProvider, settingsProvider);
    }

    public static k7.c provideZendeskComponent(a_2 instance, Context context,
            R5.c settings) {
        // checkNotNull turns a null result from c() into a NullPointerException instead of
        // injecting null.
        return Preconditions.checkNotNull(instance.c(context, settings));
    }
}
