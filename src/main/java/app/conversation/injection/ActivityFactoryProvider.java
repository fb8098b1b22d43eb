package app.conversation.injection;

import app.form.AppHolder;
import app.inject.BindingFactory;
import app.inject.Checks;

import androidx.appcompat.app.AppCompatActivity;

public final class ActivityFactoryProvider implements BindingFactory<AppHolder> {
  /**
   * Builds the holder from the activity, then passes it through Checks.requireProvided.
   */
  public static AppHolder provide(ApiClient2 instance, AppCompatActivity activity) {
    return Checks.requireProvided(instance.provideAppHolder(activity));
  }
}
