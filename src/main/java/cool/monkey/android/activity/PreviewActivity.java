/*
 * Shows another user's profile, passed as a User in the launching intent's "data" extra, with
 * their large avatar and a close button. onCreate finishes at once when that extra is missing, and
 * otherwise binds the user and hashtags to profileView as not the viewer's own. The profile view's
 * player is attached in onResume and detached in onPause, and it is released in both onStop and
 * onDestroy. Closing goes through finishSelf, which plays a top-to-bottom exit animation.
 */
package cool.monkey.android.activity;

import app.imageloading.ImageLoader;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.data.User;
import cool.monkey.android.databinding.ActivityPreviewBinding;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.ViewUtils;

/**
 * 查看用户信息
 */
@NBSInstrumented
public class PreviewActivity extends BaseInviteCallActivity {

    /**
     * view binding
     */
    private ActivityPreviewBinding binding;

    /**
     * init click listeners
     */
    private void setupClickListeners() {
        // secondImage acts as the close button and brackets onCloseClick with click
        // instrumentation calls.
        binding.secondImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                PreviewActivity.this.onCloseClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public void onCloseClick() {
        finishSelf();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);

        // The binding is set before the user check, so onDestroy can still reach profileView after
        // an early finish.
        binding = ActivityPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A missing extra ends the activity; the create-end instrumentation call is still made
        // before returning, so the begin and end calls stay paired.
        User user = ActivityNavigator.getParcelableExtra(getIntent(), "data", User.class);
        if (null == user) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        // Moves the close button down by the status bar height, so it is not drawn under the bar.
        int statusBarHeight = DimenUtils.getStatusBarHeight(this);
        ViewUtils.setTopMargin(binding.secondImage, statusBarHeight);

        // Marks the profile as someone else's before binding the user and tags.
        binding.profileView.setIsMine(false);

        binding.profileView.bindUser(user);
        binding.profileView.setTags(user.getHashtag());

        //body 's photo
        if (!TextUtils.isEmpty(user.getBigAvatar())) {
            // The big avatar is loaded only when its URL is non-empty; otherwise firstImage keeps
            // whatever the layout gives it.
            ImageLoader.getInstance().load(binding.firstImage,
                    user.getBigAvatar()
            );
        }


        setupClickListeners();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // releasePlayer also runs in onStop, so it runs a second time after a normal stop.
        binding.profileView.releasePlayer();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onAttach in onResume, so the profile view is detached whenever the screen is
        // not in the foreground.
        binding.profileView.onDetach();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        binding.profileView.onAttach();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
        // Releases after the superclass stop, so the player does not keep running while the screen
        // is hidden.
        binding.profileView.releasePlayer();
    }

    @Override
    public void finishSelf() {
        finish();
        // Called right after finish, so the top_to_bottom animations replace the default exit
        // transition.
        overridePendingTransition(R.anim.top_to_bottom_in, R.anim.top_to_bottom_out);
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        // Supplies no lifecycle listener to the base class.
        return null;
    }

}
