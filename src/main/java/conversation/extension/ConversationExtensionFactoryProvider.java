/*
 * Dagger factory that produces a ConversationExtensionViewModelFactory from the module,
 * saved-state registry owner and bundle given at construction. get() goes through the static
 * create, so each call goes back to the module instead of reusing an earlier result. create throws
 * if the module returns null.
 */
package conversation.extension;

import L6.b_2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistryOwner;

import zendesk.messaging.android.internal.conversationscreen.conversationextension.ConversationExtensionViewModelFactory;

public final class ConversationExtensionFactoryProvider implements Factory<ConversationExtensionViewModelFactory> {
  private final b_2 module;
  private final SavedStateRegistryOwner savedStateRegistryOwner;
  private final Bundle bundle;

  public ConversationExtensionFactoryProvider(b_2 module, SavedStateRegistryOwner savedStateRegistryOwner, Bundle bundle) {
    this.module = module;
    this.savedStateRegistryOwner = savedStateRegistryOwner;
    this.bundle = bundle;
  }

  @Override
  public ConversationExtensionViewModelFactory get() {
    return create(module, savedStateRegistryOwner, bundle);
  }

  public static ConversationExtensionViewModelFactory create(b_2 module, SavedStateRegistryOwner savedStateRegistryOwner, Bundle bundle) {
    return Preconditions.checkNotNull(
        module.a(savedStateRegistryOwner, bundle));
  }
}
