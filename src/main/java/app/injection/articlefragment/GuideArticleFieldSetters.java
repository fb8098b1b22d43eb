/*
 * Static helpers that each write one injected dependency directly into a field of a
 * GuideArticleViewerBottomSheetFragment. None of them checks for null, and none depends on the
 * others, so they can be called in any order. Each one overwrites whatever value the field held
 * before.
 */
package app.injection.articlefragment;

import R5.c;
import R5.e_2;

import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.GuideArticleViewerBottomSheetFragment;
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.GuideArticleViewerViewModelFactory;

public final class GuideArticleFieldSetters {
    public static void setTitle(GuideArticleViewerBottomSheetFragment instance, String title) {
        instance.z = title;
    }

    public static void setViewModelFactory(GuideArticleViewerBottomSheetFragment instance, GuideArticleViewerViewModelFactory viewModelFactory) {
        instance.v = viewModelFactory;
    }

    public static void setRepository(GuideArticleViewerBottomSheetFragment instance, t6.a_2 repository) {
        instance.u = repository;
    }

    public static void setNavigator(GuideArticleViewerBottomSheetFragment instance, c navigator) {
        instance.A = navigator;
    }

    public static void setDispatcher(GuideArticleViewerBottomSheetFragment instance, e_2 dispatcher) {
        instance.x = dispatcher;
    }

    /**
     * This takes the same parameter type as setDispatcher but writes field y instead of x, so the
     * compiler cannot catch the two being swapped.
     */
    public static void setImageLoader(GuideArticleViewerBottomSheetFragment instance, e_2 imageLoader) {
        instance.y = imageLoader;
    }
}
