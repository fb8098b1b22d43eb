package conversation.extension;

import L6.b_2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistryOwner;

import zendesk.messaging.android.internal.conversationscreen.conversationextension.ConversationExtensionViewModelFactory;

public final class ConversationExtensionFactoryProvider implements Factory<ConversationExtensionViewModelFactory> {
  /**
   * Builds the view-model factory through the module for the given saved-state owner and bundle,
   * then passes it through e_2.d.
   */
  public static ConversationExtensionViewModelFactory create(b_2 module, SavedStateRegistryOwner savedStateRegistryOwner, Bundle bundle) {
    return Preconditions.checkNotNull(
        module.a(savedStateRegistryOwner, bundle));
  }
}
