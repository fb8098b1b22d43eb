/*
 * Binds a SettingsDialog to four clickable views found by id: mInviteFriends, mSafety, mLogOut and
 * mAllView. Each one is stored in its field and sends its clicks through a debouncing listener to
 * its own handler. The views are kept so unbind can clear the dialog's fields and detach every
 * listener. unbind may run only once, because it throws when the target is already cleared.
 */
package cool.monkey.android.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingsDialog_ViewBinding implements Unbinder {
    private SettingsDialog target;
    private View inviteFriendsView;
    private View safetyView;
    private View logOutView;
    private View allView;

    @UiThread
    public SettingsDialog_ViewBinding(final SettingsDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing and castView throws if the type is wrong;
        // both messages quote the described field and method.
        view = Utils.findRequiredView(source, 2131362903, "field 'mInviteFriends' and method 'onInviteFriendsClicked'");
        target.mInviteFriends = Utils.castView(view, 2131362903, "field 'mInviteFriends'", LinearLayout.class);
        inviteFriendsView = view;
        // The debouncing listener ignores a click that follows another handled click too closely,
        // so one burst of taps runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInviteFriendsClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131362980, "field 'mSafety' and method 'onSafetyClicked'");
        target.mSafety = Utils.castView(view, 2131362980, "field 'mSafety'", LinearLayout.class);
        safetyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSafetyClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131363554, "field 'mLogOut' and method 'onLogOutClicked'");
        target.mLogOut = Utils.castView(view, 2131363554, "field 'mLogOut'", LinearLayout.class);
        logOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLogOutClicked(p0);
            }
        });
        // The fourth view is wired the same way as the first three: find, cast, keep for unbind,
        // then attach a debouncing listener.
        view = Utils.findRequiredView(source, 2131363507, "field 'mAllView' and method 'onHideSettingsDialogClicked'");
        target.mAllView = Utils.castView(view, 2131363507, "field 'mAllView'", RelativeLayout.class);
        allView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHideSettingsDialogClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingsDialog target = this.target;
        // Clearing target before anything else makes a repeated call fail right away instead of
        // reaching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInviteFriends = null;
        target.mSafety = null;
        target.mLogOut = null;
        target.mAllView = null;

        // Listeners are detached so the kept views no longer reference the dialog after unbind.
        this.inviteFriendsView.setOnClickListener(null);
        this.inviteFriendsView = null;
        this.safetyView.setOnClickListener(null);
        this.safetyView = null;
        this.logOutView.setOnClickListener(null);
        this.logOutView = null;
        this.allView.setOnClickListener(null);
        this.allView = null;
    }
}
