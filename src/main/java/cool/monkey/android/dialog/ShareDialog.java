/*
 * Dialog with two clickable views: tapping mShareDialog dismisses it, and tapping mStartShare
 * forwards the click to shareClickListener or, when none is set, dismisses the dialog. Views are
 * bound in onCreateView and released in onDestroyView. onCreateDialog sets the window's animation
 * style before the dialog is returned.
 */
package cool.monkey.android.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cool.monkey.android.base.BaseFragmentDialog;

public class ShareDialog extends BaseFragmentDialog {

    @Override
    protected int getLayoutId() {
        return 2131558616;
    }

    @BindView(2131363007)
    LinearLayout mStartShare;

    @BindView(2131363593)
    RelativeLayout mShareDialog;
    Unbinder unbinder;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after super has inflated the layout fills mStartShare and mShareDialog; the
        // unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setDismissOnTouch(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // windowAnimations picks the style used when the dialog window appears and goes away.
        lp.windowAnimations = cool.monkey.android.R.style.BottomDialogAnimation;
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound fields and throws if it is called a second time.
        unbinder.unbind();
    }

    @OnClick
    public void onHideDialogClicked(View view) {
        dismissInternal();
    }


    @OnClick
    public void onShareClicked(View v) {
        // With no listener, a share tap just closes the dialog through dismiss(), unlike
        // onHideDialogClicked, which uses dismissInternal().
        if (shareClickListener != null) {
            shareClickListener.onClick(v);
        } else {
            dismiss();
        }
    }

    /**
     * Read only in onShareClicked; when it is null, share taps only dismiss.
     */
    private View.OnClickListener shareClickListener;


}
