/*
 * Combines an AppHolder and a RequestInterceptor into a BitUtils through the ApiClient2 instance,
 * with a not-null check on the value it produces.
 */
package app.conversation.injection;

import app.form.BitUtils;
import app.form.AppHolder;
import app.form.RequestInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceFactoryProvider implements Factory<BitUtils> {
  public static BitUtils provide(ApiClient2 instance, AppHolder rest,
      RequestInterceptor requestInterceptor) {
    return Preconditions.checkNotNull(instance.provideBitUtils(rest, requestInterceptor));
  }
}
