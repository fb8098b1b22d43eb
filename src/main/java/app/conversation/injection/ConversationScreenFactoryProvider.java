/*
 * Builds the conversation screen's view model factory by passing every dependency unchanged to the
 * module instance's provideViewModelFactory method. The static provide method is the only code
 * path. It adds nothing but a not-null check on the returned factory, so its argument order must
 * match the module method exactly.
 */
package app.conversation.injection;

import app.config.ConversationConfig;
import app.form.AgeVerificationManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.screen.ContextHolder;
import app.screen.ConversationScreenListMapper;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.savedstate.SavedStateRegistryOwner;

import kotlinx.coroutines.CoroutineScope;

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModelFactory;
import zendesk.messaging.android.internal.conversationscreen.f_2;

public final class ConversationScreenFactoryProvider implements Factory<ConversationScreenViewModelFactory> {
  public static ConversationScreenViewModelFactory provide(ZendeskModule instance,
      ConversationConfig conversationConfig,
      f_2 conversationScreenRepository,
      ConversationScreenListMapper conversationScreenListMapper, AppCompatActivity activity,
      SavedStateRegistryOwner savedStateRegistryOwner, Bundle defaultArgs,
      CoroutineScope applicationScope, ContextHolder context, AgeVerificationManager ageVerificationManager) {
    // Arguments go in the order they are declared. A null factory from the module throws here
    // instead of failing later, where its use would be harder to trace.
    return Preconditions.checkNotNull(instance.provideViewModelFactory(conversationConfig, conversationScreenRepository, conversationScreenListMapper, activity, savedStateRegistryOwner, defaultArgs, applicationScope, context, ageVerificationManager));
  }
}
