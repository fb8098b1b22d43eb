/*
 * Shows a transparent dialog that holds a story guide. The caller sets an anchor view first. Once
 * the view exists, a StoryGuidePresenter is built from the anchor and the dialog's view, then
 * prepared and started. The dialog dismisses itself when the presenter reports either a result or
 * an error.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.mvp.moment.playback.StoryGuidePresenter;

import cool.monkey.android.base.ResultCallback;

public class StoryGuideDialog extends BaseFragmentDialog {
    private View anchorView;

    /**
     * Returns the dialog for chaining; call it before the view is created, since onViewCreated
     * passes whatever anchor is set at that moment.
     */
    public BaseFragmentDialog setAnchorView(View anchorView) {
        this.anchorView = anchorView;
        return this;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        updateWindowFlags(true);
        setDismissOnBack(true);
        super.onViewCreated(view, savedInstanceState);
        // Both callbacks dismiss, so the dialog closes whether the guide finishes or fails.
        new StoryGuidePresenter(anchorView, view, new ResultCallback<String>() {
            @Override
            public void onResult(String data) {
                dismissInternal();
            }

            @Override
            public void onError(Throwable error) {
                dismissInternal();
            }
        }).prepare().start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_story_guide_view;
    }

    @Override
    protected int getThemeResId() {
        return R.style.TransparentDialogStyle;
    }
}
