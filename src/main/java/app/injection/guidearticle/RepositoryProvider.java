/*
 * Dagger-style Factory that produces the repository by calling the module's createRepository with
 * a Context and a name. An instance keeps Providers and resolves both of them on every get call,
 * so each call can build a new repository. The static provideRepository does the same work for
 * callers that already hold the values.
 */
package app.injection.guidearticle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import android.content.Context;

public final class RepositoryProvider implements Factory<t6.a_2> {
  private final EffectsPanel module;

  private final Provider<Context> contextProvider;

  private final Provider<String> nameProvider;

  public RepositoryProvider(
          final EffectsPanel module,
          final Provider<Context> contextProvider,
          final Provider<String> nameProvider) {

    this.module = module;
    this.contextProvider = contextProvider;
    this.nameProvider = nameProvider;
  }

  public static RepositoryProvider create(
          final EffectsPanel module,
          final Provider<Context> contextProvider,
          final Provider<String> nameProvider) {
    return new RepositoryProvider(module, contextProvider, nameProvider);
  }

  /**
   * The result passes through Preconditions.checkNotNull before being returned.
   */
  public static t6.a_2 provideRepository(final EffectsPanel module, final Context context, final String name) {
    return Preconditions.checkNotNull(module.createRepository(context, name));
  }

  @Override
  public t6.a_2 get() {
    // Both providers are queried when get is called, not when the factory is constructed.
    return provideRepository(module, contextProvider.get(), nameProvider.get());
  }
}
