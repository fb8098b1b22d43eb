/*
 * Connects a LoginActivity to its layout. The constructor finds fourteen field views and one extra
 * view, casting each to the type its field expects. It attaches debounced click listeners that
 * forward taps to the activity's login and account handlers. unbind nulls those fields, removes
 * all seven click listeners and forgets the activity. Construction must come before unbind, and
 * unbind works only once; a second call throws IllegalStateException.
 */
package cool.monkey.android.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cool.monkey.android.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;
    /**
     * Seven listener-bearing views, kept apart from the activity's fields so unbind can detach
     * their listeners after nulling those fields. hasAccountView has no activity field at all.
     */
    private View avatarView;
    private View phoneLoginView;
    private View hasAccountView;
    private View facebookLoginView;
    private View googleLoginView;
    private View loginView;
    private View moreLoginView;

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;
        target.mDes1 = Utils.findRequiredViewAsType(source, 2131363996, "field 'mDes1'", TextView.class);
        // Unlike the other lookups, this one takes its id from the R class rather than a literal
        // number. A missing view, or one that is not a FrameLayout, throws IllegalStateException
        // here.
        target.container = Utils.findRequiredViewAsType(source, R.id.layout, "field 'container'", FrameLayout.class);
        target.mNotUsUserAllView = Utils.findRequiredViewAsType(source, 2131363577, "field 'mNotUsUserAllView'", LinearLayout.class);
        // Binding fails fast. If this id is absent, findRequiredView throws, with a message built
        // from the quoted description, before any listener is attached.
        View view = Utils.findRequiredView(source, 2131363583, "field 'mRlPhoneLogin' and method 'onAccountkitBtnClicked'");
        target.mRlPhoneLogin = Utils.castView(view, 2131363583, "field 'mRlPhoneLogin'", RelativeLayout.class);
        this.phoneLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                target.onAccountkitBtnClicked(view2);
            }
        });
        View view2 = Utils.findRequiredView(source, 2131364129, "field 'mTvMoreLogin' and method 'onMoreLoginClick'");
        target.mTvMoreLogin = Utils.castView(view2, 2131364129, "field 'mTvMoreLogin'", TextView.class);
        this.moreLoginView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view3) {
                target.onMoreLoginClick(view3);
            }
        });
        target.tvFirstName = Utils.findRequiredViewAsType(source, 2131364029, "field 'tvFirstName'", TextView.class);
        target.mLlHasAccount = Utils.findRequiredViewAsType(source, 2131362894, "field 'mLlHasAccount'", LinearLayout.class);
        target.mTvNotHasAccount = Utils.findRequiredViewAsType(source, 2131364163, "field 'mTvNotHasAccount'", TextView.class);
        target.mLLNotUsUserNameLine = Utils.findRequiredViewAsType(source, 2131362952, "field 'mLLNotUsUserNameLine'", LinearLayout.class);
        View view3 = Utils.findRequiredView(source, 2131364102, "field 'mTvLogin' and method 'onLoginClicked'");
        // The field named like a text view is cast to LinearLayout. The layout must therefore use
        // a LinearLayout for this id, or castView throws.
        target.mTvLogin = Utils.castView(view3, 2131364102, "field 'mTvLogin'", LinearLayout.class);
        this.loginView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view4) {
                target.onLoginClicked(view4);
            }
        });
        // The avatar's click goes to onHasAccountClicked, the same handler as the field-less view
        // bound at the end. Two different views therefore trigger one handler.
        View view4 = Utils.findRequiredView(source, 2131361973, "field 'mIvAvatar' and method 'onHasAccountClicked'");
        target.mIvAvatar = Utils.castView(view4, 2131361973, "field 'mIvAvatar'", ImageView.class);
        this.avatarView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view5) {
                target.onHasAccountClicked(view5);
            }
        });
        target.mCheckBoxView2 = Utils.findRequiredViewAsType(source, 2131362064, "field 'mCheckBoxView2'", CheckBox.class);
        View view5 = Utils.findRequiredView(source, 2131363709, "field 'mGoogleLoginNoUs' and method 'onGoogleLoginClicked'");
        target.mGoogleLoginNoUs = Utils.castView(view5, 2131363709, "field 'mGoogleLoginNoUs'", RelativeLayout.class);
        this.googleLoginView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view6) {
                // onGoogleLoginClicked takes no argument, so the clicked view is dropped here,
                // while the other handlers receive it.
                target.onGoogleLoginClicked();
            }
        });
        View view6 = Utils.findRequiredView(source, 2131363595, "field 'mFacebookLoginNoUs' and method 'onSignUpFaceBookClicked'");
        target.mFacebookLoginNoUs = Utils.castView(view6, 2131363595, "field 'mFacebookLoginNoUs'", RelativeLayout.class);
        this.facebookLoginView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view7) {
                target.onSignUpFaceBookClicked(view7);
            }
        });
        // This view is needed only for its click. It is looked up but never stored on the
        // activity, so unbind clears only this object's reference and its listener.
        View view7 = Utils.findRequiredView(source, 2131362842, "method 'onHasAccountClicked'");
        this.hasAccountView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view8) {
                target.onHasAccountClicked(view8);
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling this.target first means a second unbind fails at the null check above, instead
        // of dereferencing listener views that were already set to null.
        this.target = null;
        target.mDes1 = null;
        target.container = null;
        target.mNotUsUserAllView = null;
        target.mRlPhoneLogin = null;
        target.mTvMoreLogin = null;
        target.tvFirstName = null;
        target.mLlHasAccount = null;
        target.mTvNotHasAccount = null;
        target.mLLNotUsUserNameLine = null;
        target.mTvLogin = null;
        target.mIvAvatar = null;
        target.mCheckBoxView2 = null;
        target.mGoogleLoginNoUs = null;
        target.mFacebookLoginNoUs = null;
        // Removing each listener drops the target reference that the view holds through it. Once
        // unbind returns, the activity is no longer reachable from its views.
        this.phoneLoginView.setOnClickListener(null);
        this.phoneLoginView = null;
        this.moreLoginView.setOnClickListener(null);
        this.moreLoginView = null;
        this.loginView.setOnClickListener(null);
        this.loginView = null;
        this.avatarView.setOnClickListener(null);
        this.avatarView = null;
        this.googleLoginView.setOnClickListener(null);
        this.googleLoginView = null;
        this.facebookLoginView.setOnClickListener(null);
        this.facebookLoginView = null;
        this.hasAccountView.setOnClickListener(null);
        this.hasAccountView = null;
    }
}
