package app.conversation.injection;

import app.inject.BindingFactory;
import app.inject.Checks;
import app.screen.ContextHolder;

import android.content.Context;

public final class ContextFactoryProvider implements BindingFactory<ContextHolder> {
  /**
   * Builds the holder through the module and passes it through Checks.requireProvided.
   */
  public static ContextHolder provide(ZendeskModule instance, Context context) {
    return Checks.requireProvided(instance.provideContextHolder(context));
  }
}
