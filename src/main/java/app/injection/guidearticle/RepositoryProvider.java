package app.injection.guidearticle;

import android.content.Context;

public final class RepositoryProvider implements X3.c<t6.a_2> {
  private final EffectsPanel module;

  private final e4.a_2<Context> contextProvider;

  private final e4.a_2<String> nameProvider;

  public RepositoryProvider(
          final EffectsPanel module,
          final e4.a_2<Context> contextProvider,
          final e4.a_2<String> nameProvider) {

    this.module = module;
    this.contextProvider = contextProvider;
    this.nameProvider = nameProvider;
  }

  public static RepositoryProvider create(
          final EffectsPanel module,
          final e4.a_2<Context> contextProvider,
          final e4.a_2<String> nameProvider) {
    return new RepositoryProvider(module, contextProvider, nameProvider);
  }

  /**
   * The result passes through X3.e_2.d before being returned.
   */
  public static t6.a_2 provideRepository(final EffectsPanel module, final Context context, final String name) {
    return X3.e_2.d(module.createRepository(context, name));
  }

  /**
   * Reads both providers again on every call and calls createRepository again; nothing is cached
   * here.
   */
  @Override
  public t6.a_2 get() {
    return provideRepository(module, contextProvider.get(), nameProvider.get());
  }
}
