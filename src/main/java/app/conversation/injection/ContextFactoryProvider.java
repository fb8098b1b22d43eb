/*
 * Asks a ZendeskModule instance for a ContextHolder built from the given Context, and rejects a
 * null result through Dagger's not-null check.
 */
package app.conversation.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.screen.ContextHolder;

import android.content.Context;

public final class ContextFactoryProvider implements Factory<ContextHolder> {
  public static ContextHolder provide(ZendeskModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideContextHolder(context));
  }
}
