/*
 * Opens a card detail screen for one user by placing a WhoLikeYouCardDetailFragment in the
 * container. It reads a parcelable IUser under "IUSER" and an int under "index" from the launching
 * intent. If the user is missing it finishes at once. Otherwise it passes both values into the
 * fragment's arguments under the same keys. The other overrides only wrap the base lifecycle, key
 * and touch calls with instrumentation hooks.
 */
package cool.monkey.android.mvp.wholikeyou;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.data.IUser;
import cool.monkey.android.util.ActivityNavigator;

@NBSInstrumented
public class WhoLikeYouCardDetailActivity extends BaseInviteCallActivity {


    private IUser user;

    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    /**
     * The position passed in under "index"; it is -1 when the intent has none, and is passed on
     * unchanged.
     */
    private int cardIndex;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wholikeyou_carddetail);
        user = ActivityNavigator.getParcelableExtra(getIntent(),"IUSER",IUser.class);
        cardIndex = getIntent().getIntExtra("index",-1);
        // With no user the activity finishes without adding a fragment; the end hook runs before
        // returning so the begin/end pair still matches.
        if(user==null){
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        Fragment fragment = new WhoLikeYouCardDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("IUSER",user);
        bundle.putInt("index",cardIndex);
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container,fragment);
        // Allowing state loss lets the commit go through even if the activity state has already
        // been saved, at the cost of the transaction being lost on restore.
        transaction.commitAllowingStateLoss();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
