package app.provider;

import L5.a_2;
import X3.e_2;

import android.content.Context;

/**
 * Builds the component through the module. The context and settings are taken from their providers
 * on every get(), and this factory keeps no built component.
 */
public final class ZendeskComponentFactory implements X3.c<k7.c> {
    private final a_2 module;

    private final e4.a_2<Context> contextProvider;

    private final e4.a_2<R5.c> settingsProvider;

    public ZendeskComponentFactory(a_2 module, e4.a_2<Context> contextProvider,
            e4.a_2<R5.c> settingsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public k7.c get() {
        return provideZendeskComponent(module, contextProvider.get(), settingsProvider.get());
    }

    public static ZendeskComponentFactory create(a_2 module,
            e4.a_2<Context> contextProvider, e4.a_2<R5.c> settingsProvider) {
        return new ZendeskComponentFactory(module, contextProvider, settingsProvider);
    }

    public static k7.c provideZendeskComponent(a_2 instance, Context context,
            R5.c settings) {
        return e_2.d(instance.c(context, settings));
    }
}
