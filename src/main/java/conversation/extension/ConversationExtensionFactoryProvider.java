package conversation.extension;

import L6.b_2;
import X3.c;
import X3.e_2;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistryOwner;

import zendesk.messaging.android.internal.conversationscreen.conversationextension.ConversationExtensionViewModelFactory;

public final class ConversationExtensionFactoryProvider implements c<ConversationExtensionViewModelFactory> {
  /**
   * Builds the view-model factory through the module for the given saved-state owner and bundle,
   * then passes it through e_2.d.
   */
  public static ConversationExtensionViewModelFactory create(b_2 module, SavedStateRegistryOwner savedStateRegistryOwner, Bundle bundle) {
    return e_2.d(
        module.a(savedStateRegistryOwner, bundle));
  }
}
