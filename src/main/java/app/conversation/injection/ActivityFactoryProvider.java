/*
 * Gets an AppHolder for an activity from an ApiClient2 instance and throws through Dagger's
 * not-null check if the instance returns null.
 */
package app.conversation.injection;

import app.form.AppHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import androidx.appcompat.app.AppCompatActivity;

public final class ActivityFactoryProvider implements Factory<AppHolder> {
  public static AppHolder provide(ApiClient2 instance, AppCompatActivity activity) {
    return Preconditions.checkNotNull(instance.provideAppHolder(activity));
  }
}
