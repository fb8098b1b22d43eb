/*
 * Dagger-style factory that builds the guide article view model factory by passing a repository, a
 * saved-state owner and a bundle to the module's create method.
 */
package app.injection.guidearticle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import android.os.Bundle;

import androidx.savedstate.SavedStateRegistryOwner;

import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.GuideArticleViewerViewModelFactory;

public final class GuideArticleViewModelFactoryProvider implements Factory<GuideArticleViewerViewModelFactory> {

    /**
     * The factory comes from module.create, and the result passes through
     * Preconditions.checkNotNull before being returned.
     */
    public static GuideArticleViewerViewModelFactory provide(final TextFieldDefaults module, final t6.a_2 repository, final SavedStateRegistryOwner owner, final Bundle bundle) {
        // If module.create returns null, checkNotNull throws a NullPointerException here instead
        // of handing the null on to Dagger.
        return Preconditions.checkNotNull(module.create(repository, owner, bundle));
    }
}
