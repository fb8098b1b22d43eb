/*
 * Gets a RequestInterceptor for an activity from an ApiClient2 instance, and throws through the
 * not-null check when the instance yields null.
 */
package app.conversation.injection;

import app.form.RequestInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import androidx.appcompat.app.AppCompatActivity;

public final class ScopedActivityFactoryProvider implements Factory<RequestInterceptor> {
  public static RequestInterceptor provide(ApiClient2 instance,
      AppCompatActivity activity) {
    return Preconditions.checkNotNull(instance.provideRequestInterceptor(activity));
  }
}
