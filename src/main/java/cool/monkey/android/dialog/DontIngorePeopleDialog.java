/*
 * Attention notice built on CommitDialog with a fixed title, message and single button, which
 * reports each dismissal to an optional DismissListener.
 */
package cool.monkey.android.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import cool.monkey.android.R;

public class DontIngorePeopleDialog extends CommitDialog {

    private DismissListener dismissListener;

    private boolean cancelableOnTouchOutside;

    @Override
    protected boolean isHostStateSaved() {
        // Answers the base class's host-state query with the flag from
        // setCancelableOnTouchOutside, false by default.
        return cancelableOnTouchOutside;
    }

    public interface DismissListener {
        void onDismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base dismissal runs first; the listener then fires for every dismissal that reaches
        // onDismiss, not only for the button.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Texts are set before super so CommitDialog's onViewCreated shows them.
        setTitle(getString(R.string.live_attention));
        setMessageRes(R.string.tip_do_not_ingore_people);
        setLeftButtonTextRes(R.string.live_know);
        setDismissOnTouch(true);
        super.onViewCreated(view, savedInstanceState);
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setCancelableOnTouchOutside(boolean cancelableOnTouchOutside) {
        this.cancelableOnTouchOutside = cancelableOnTouchOutside;
    }
}
