/*
 * A two-button confirm dialog, built on NewCommitDialog, that shows the paired-invitation texts
 * and reports a press of its quit (primary) button to a registered QuitListener.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cool.monkey.android.R;

public class TwoPInvitedQuitDialog extends NewCommitDialog {
    private QuitListener quitListener;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(getString(R.string.pop_paired_title));
        setSubtitle(getString(R.string.pop_paired_des));
        setSecondaryText(getString(2131952064));
        setPrimaryText(getString(R.string.quit));
    }

    @Override
    protected void onPrimaryClick(View v) {
        // The base handling runs first and the listener is told after it; with no listener set,
        // the press does only what the base class does.
        super.onPrimaryClick(v);
        if(quitListener != null){
            quitListener.onQuit();
        }
    }

    public void setQuitListener(@NonNull  QuitListener quitListener){
        this.quitListener = quitListener;
    }

    public interface QuitListener{
        void onQuit();
    }
}
