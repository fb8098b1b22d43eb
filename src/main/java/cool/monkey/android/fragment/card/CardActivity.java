/*
 * Hosts one CardFragment in the flt_card container of activity_card, adding it only on a fresh
 * start so that a restored instance keeps the fragment the framework re-creates. Most lifecycle
 * callbacks are bracketed by NBS instrumentation calls, with a begin call before super and an end
 * call after, so each measured span covers the base class work.
 */
package cool.monkey.android.fragment.card;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;

@NBSInstrumented
public class CardActivity extends BaseInviteCallActivity {

    @Override
    public LifecycleListener getLifecycleListener() {
        // Supplies no LifecycleListener for the base class to use.
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Reports the gesture to the instrumentation first, then returns the normal dispatch
        // result, so touch handling itself is unchanged.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so timing starts ahead of base-class setup; the matching end
        // call closes the span only after the fragment transaction is committed.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);
        // A non-null bundle means the system is restoring state and re-attaches the earlier
        // fragment itself; adding another one here would stack a duplicate in flt_card.
        if (savedInstanceState == null) {
            CardFragment cardFragment = new CardFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.flt_card,cardFragment);
            transaction.commit();
        }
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
        // Unlike the other callbacks, this one makes a single instrumentation call before super
        // and has no end marker.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
