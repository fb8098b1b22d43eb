package app.injection.guidearticle;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistryOwner;

import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.GuideArticleViewerViewModelFactory;

public final class GuideArticleViewModelFactoryProvider implements X3.c<GuideArticleViewerViewModelFactory> {

    /**
     * The factory comes from module.create, and the result passes through X3.e_2.d before being
     * returned.
     */
    public static GuideArticleViewerViewModelFactory provide(final TextFieldDefaults module, final t6.a_2 repository, final SavedStateRegistryOwner owner, final Bundle bundle) {
        return X3.e_2.d(module.create(repository, owner, bundle));
    }
}
