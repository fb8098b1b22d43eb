package dialogs;

import cool.monkey.android.module.carddiscover.dialog.SwipeAutoPassDialog;
import cool.monkey.android.module.carddiscover.dialog.SwipeFirstGuideDialog;
import cool.monkey.android.module.carddiscover.fragment.DiscoverSwipeFragment;
import mvp.SwipePresenter;

/**
 * Holds the swipe tab's guide dialogs, one instance each, made when first asked for.
 */
public class SwipeDialogManager {
    private SwipeFirstGuideDialog introDialog;
    private SwipeAutoPassDialog autoPassNotice;

    /**
     * The dialogs are shown by the fragment itself; the presenter and fragment are the tab they
     * belong to.
     */
    public SwipeDialogManager(SwipePresenter presenter, DiscoverSwipeFragment fragment) {
    }

    /** The two-step guide to swiping. */
    public SwipeFirstGuideDialog getIntroDialog() {
        if (introDialog == null) {
            introDialog = new SwipeFirstGuideDialog();
        }
        return introDialog;
    }

    /** The notice that cards pass on their own when their time runs out. */
    public SwipeAutoPassDialog getAutoPassNotice() {
        if (autoPassNotice == null) {
            autoPassNotice = new SwipeAutoPassDialog();
        }
        return autoPassNotice;
    }
}
