/*
 * Shows a guidelines dialog that cannot be dismissed until a countdown ends. onViewCreated makes
 * it non-cancelable and starts a Timer whose CountdownTask posts a TickRunnable for each tick;
 * those ticks read and change countDown, agreeCountDown and llAgree on this object. At zero the
 * agree row becomes clickable. A click on it dismisses the dialog and, for a logged-in user,
 * writes an updated guideline count to SharedPrefs.
 */
package cool.monkey.android.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.util.SharedPrefs;

import java.util.Timer;

import cool.monkey.android.helper.CurrentUserManager;

public class RVCGuidelinesDialog extends BaseFragmentDialog {

    @BindView(R.id.ll_agree)
    LinearLayout llAgree;
    @BindView(R.id.agree_count_down)
    TextView agreeCountDown;
    Unbinder unbinder;
    /**
     * Shared with TickRunnable, which decrements it once per tick; starting at 5, the ticks show
     * (4) down to (0).
     */
    int countDown = 5;
    private int guidelineTime;
    private boolean banUser;

    /**
     * The first tick comes after 1200 ms and later ones every 1000 ms, so with countDown at 5 the
     * row unlocks about 5.2 s after this call.
     */
    public void startCountDown() {
        llAgree.setClickable(false);
        Timer timer = new Timer();
        timer.schedule(new CountdownTask(this, timer), 1200, 1000);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Resets the count so that a re-created view counts down from 5 again.
        countDown = 5;
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_rvc_guidelines;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCancelable(false);
        startCountDown();
    }


    /**
     * The binding class attaches this handler to the ll_agree row.
     */
    @OnClick
    public void onViewClicked() {
        dismissInternal();
        if (CurrentUserManager.getInstance().getCurrentUser() == null) {
            return;
        }
        // Banned users count upward under one key and others count downward under another; for
        // example, a guidelineTime of 3 stores 4 or 2.
        if (banUser) {
            SharedPrefs.getInstance().putInt("BAN_USER_RVC_GUIDELINE_TIME", guidelineTime + 1);
        } else {
            SharedPrefs.getInstance().putInt("RVC_GUIDELINE_TIME", guidelineTime - 1);
        }
    }
}
