package app.conversation.injection;

import app.form.RequestInterceptor;
import app.inject.BindingFactory;
import app.inject.Checks;

import androidx.appcompat.app.AppCompatActivity;

public final class ScopedActivityFactoryProvider implements BindingFactory<RequestInterceptor> {
  /**
   * Builds the interceptor from the activity and passes it through Checks.requireProvided.
   */
  public static RequestInterceptor provide(ApiClient2 instance,
      AppCompatActivity activity) {
    return Checks.requireProvided(instance.provideRequestInterceptor(activity));
  }
}
