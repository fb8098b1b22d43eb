/*
 * Derives a String from an ApiService2 by running it through SettingsResolver.resolve, so this
 * factory depends on SettingsResolver in place of NetworkModule. The ApiService2 is requested
 * again each time get runs, and nothing is cached here.
 */
package app.network3;

import api.ApiService2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsStringFactory implements Factory<String> {
  private final SettingsResolver settingsResolver;

  private final Provider<ApiService2> settingsProvider;

  public SettingsStringFactory(SettingsResolver settingsResolver,
      Provider<ApiService2> settingsProvider) {
    this.settingsResolver = settingsResolver;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public String get() {
    return provideSettingsString(settingsResolver, settingsProvider.get());
  }

  public static SettingsStringFactory create(SettingsResolver settingsResolver,
      Provider<ApiService2> settingsProvider) {
    return new SettingsStringFactory(settingsResolver, settingsProvider);
  }

  public static String provideSettingsString(SettingsResolver settingsResolver,
      ApiService2 settings) {
    // resolve must not return null, because checkNotNull turns a null into a NullPointerException.
    return Preconditions.checkNotNull(settingsResolver.resolve(settings));
  }
}
