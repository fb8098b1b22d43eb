/*
 * Builds a HelpCenterApi by giving a Retrofit instance to HelpCenterApiCreator.create. get takes
 * the Retrofit from its provider on every call and forwards it to the static provideHelpCenterApi.
 * Code that already holds a Retrofit can call provideHelpCenterApi directly.
 */
package app.network3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import retrofit2.Retrofit;

import zendesk.guidekit.android.internal.rest.HelpCenterApi;

public final class HelpCenterApiFactory implements Factory<HelpCenterApi> {
  private final HelpCenterApiCreator helpCenterApiCreator;

  private final Provider<Retrofit> retrofitProvider;

  public HelpCenterApiFactory(HelpCenterApiCreator helpCenterApiCreator,
      Provider<Retrofit> retrofitProvider) {
    this.helpCenterApiCreator = helpCenterApiCreator;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HelpCenterApi get() {
    return provideHelpCenterApi(helpCenterApiCreator, retrofitProvider.get());
  }

  public static HelpCenterApiFactory create(HelpCenterApiCreator helpCenterApiCreator,
      Provider<Retrofit> retrofitProvider) {
    return new HelpCenterApiFactory(helpCenterApiCreator, retrofitProvider);
  }

  public static HelpCenterApi provideHelpCenterApi(HelpCenterApiCreator helpCenterApiCreator,
      Retrofit retrofit) {
    // A null from the creator becomes a NullPointerException at this point, not later at a call
    // site.
    return Preconditions.checkNotNull(helpCenterApiCreator.create(retrofit));
  }
}
