package app.conversation.injection;

import app.form.BitUtils;
import app.form.AppHolder;
import app.form.RequestInterceptor;
import app.inject.BindingFactory;
import app.inject.Checks;

public final class ServiceFactoryProvider implements BindingFactory<BitUtils> {
  /**
   * The AppHolder and RequestInterceptor arguments are the types the two activity-based providers
   * here produce.
   */
  public static BitUtils provide(ApiClient2 instance, AppHolder rest,
      RequestInterceptor requestInterceptor) {
    return Checks.requireProvided(instance.provideBitUtils(rest, requestInterceptor));
  }
}
