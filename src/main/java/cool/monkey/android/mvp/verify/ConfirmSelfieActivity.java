/*
 * Shows the selfie-verification intro screen. It inflates the view binding, builds two tip texts
 * with chosen words recolored, and wires a back button and a help button. The help button opens
 * GestureVerifyActivity. Back, the back button and a SelfieSubmitEvent all end in onBackPressed,
 * which finishes the screen with a slide-out-right exit. The other lifecycle, touch and key
 * overrides only wrap the superclass calls in instrumentation begin/end hooks.
 */
package cool.monkey.android.mvp.verify;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.databinding.ActivityConfirmSelfieBinding;
import cool.monkey.android.event.SelfieSubmitEvent;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ResourceUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class ConfirmSelfieActivity extends BaseInviteCallActivity {
    /**
     * Assigned in onCreate before anything else touches the views; the tip texts and both click
     * listeners are set through it.
     */
    private ActivityConfirmSelfieBinding binding;


    @Override
    public LifecycleListener getLifecycleListener() {
        // No lifecycle listener is handed to the base class.
        return null;
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(2131100309).init();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Reports the touch to instrumentation first; the superclass still decides whether the
        // event is consumed.
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // An explicit finish() follows the superclass handling, and overridePendingTransition
        // comes right after it, so the exit uses slide_out_right with activity_keep for the screen
        // underneath.
        finish();
        overridePendingTransition(cool.monkey.android.R.anim.activity_keep, cool.monkey.android.R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActivityConfirmSelfieBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The highlight starts at the first "selfie" and ends one character before the end of the
        // string, because the span end is exclusive. For "Take a selfie." that is indices 7 to 13,
        // which colors "selfie" but not the period.
        String target = ResourceUtils.getStringById(cool.monkey.android.R.string.confirm_selfie_tips_1);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(target);
        int selfieIndex = target.indexOf("selfie");
        // indexOf is case-sensitive and returns -1 when the word is absent, for example in another
        // language. In that case no span is added and the plain text is shown.
        if (selfieIndex > -1) {
            //selfie
            spannableStringBuilder.setSpan(new ForegroundColorSpan(ResourceUtils.getColorById(2131099803)),
                    selfieIndex, target.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        binding.tvTitle.setText(spannableStringBuilder);


        String target2 = ResourceUtils.getStringById(cool.monkey.android.R.string.confirm_selfie_tips_2);
        SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(target2);
        int betterIndex = target2.indexOf("better");
        // andIndex is one less than the start of "and". If "and" is missing, it becomes -2 and the
        // check below fails.
        int andIndex = target2.indexOf("and") - 1;
        // "better" is colored only when it appears before "and". The span ends at andIndex - 1,
        // exclusive.
        if (betterIndex > -1 && andIndex > betterIndex) {
            //better
            spannableStringBuilder2.setSpan(new ForegroundColorSpan(ResourceUtils.getColorById(2131099803)),
                    betterIndex, andIndex - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Exactly four characters are colored, starting at the first match only.
        int safeIndex = target2.indexOf("safe");
        if (safeIndex > -1) {
            //safe
            spannableStringBuilder2.setSpan(new ForegroundColorSpan(ResourceUtils.getColorById(2131099803)),
                    safeIndex, safeIndex + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Only the upper-case "NOT" matches; a lower-case "not" stays uncolored.
        int notIndex = target2.indexOf("NOT");
        if (notIndex > -1) {
            //NOT
            spannableStringBuilder2.setSpan(new ForegroundColorSpan(ResourceUtils.getColorById(2131099803)),
                    notIndex, notIndex + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        binding.tvDesc.setText(spannableStringBuilder2);


        // Both listeners call private handlers that put the action between click enter and exit
        // instrumentation calls.
        binding.ivBack.setOnClickListener(v -> {
            onBackButtonClick(v);
        });

        binding.btnHelp.setOnClickListener(v -> {
            onHelpClick(v);
        });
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


    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so this screen closes through the same
     * animated back path as a back press.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelfieSubmitEvent(SelfieSubmitEvent selfieSubmitEvent) {
        onBackPressed();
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

    private void onBackButtonClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onBackPressed();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onHelpClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // This screen is not finished, so it stays in the back stack under the gesture screen.
        startActivity(new Intent(this, GestureVerifyActivity.class));
        NBSActionInstrumentation.onClickEventExit();
    }
}
