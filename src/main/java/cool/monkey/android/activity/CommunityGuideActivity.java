/*
 * Shows a community-guidelines screen. onCreate inflates the view binding and reads the int extra
 * "type" into pageType. It then colors or bolds chosen words of two guideline strings with spans,
 * and binds two click handlers last. The continue view opens video chat only when pageType is 1,
 * then closes the screen with a fade through finishSelf; the underlined view opens a web page in a
 * web view. The lifecycle, touch and key overrides wrap the superclass calls in NBS
 * instrumentation hooks, and getLifecycleListener returns null.
 */
package cool.monkey.android.activity;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.databinding.ActivityCommunityGuideBinding;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ResourceUtils;

@NBSInstrumented
public class CommunityGuideActivity extends BaseInviteCallActivity {
    private ActivityCommunityGuideBinding binding;
    /**
     * Set from the "type" intent extra in onCreate, with 0 when the extra is absent; only the
     * value 1 changes what onContinueClicked does.
     */
    private int pageType;

    private void bindClickListeners() {
        binding.textView1.setOnClickListener(view -> {
            NBSActionInstrumentation.onClickEventEnter(view);
            onContinueClicked();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.textView4.setOnClickListener(view -> {
            NBSActionInstrumentation.onClickEventEnter(view);
            openCommunityLink();
            NBSActionInstrumentation.onClickEventExit();
        });
    }

    /**
     * With pageType 1 the video chat screen is opened before this activity finishes, so the user
     * lands there; any other value just closes this screen.
     */
    public void onContinueClicked() {
        if (pageType == 1) {
            ActivityNavigator.openVideoChat(this);
        }
        finishSelf();
    }

    public void openCommunityLink() {
        ActivityNavigator.openWebView(this, "http://www.chat-app.example/community", false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(bundle);
        ActivityCommunityGuideBinding inflate = ActivityCommunityGuideBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        setContentView(inflate.getRoot());
        // Underlined, anti-aliased link text.
        binding.textView4.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Read before the click listeners are bound at the end of onCreate, so onContinueClicked
        // always sees the intent's value.
        pageType = getIntent().getIntExtra("type", 0);
        binding.textView4.setVisibility(View.VISIBLE);
        String string = ResourceUtils.getStringById(R.string.community_guide_des_2);
        SpannableStringBuilder spannable = new SpannableStringBuilder(string);
        // indexOf returns -1 when a word is absent from the localized text, and the guards below
        // use that to skip the span.
        int safeStart = string.indexOf("safe");
        int positiveStart = string.indexOf("positive");
        // The "positive" span ends one character before the first "on" that follows it. For
        // the text "positive on", "positive" is at 0 and "on" is at 9, so the span is 0..8.
        int positiveEnd = string.indexOf("on", positiveStart) - 1;
        if (safeStart > -1) {
            // safeStart + 4 is the length of "safe", so exactly that word is colored orange.
            spannable.setSpan(new ForegroundColorSpan(ResourceUtils.getColorById(R.color.orange_FFBD00)), safeStart, safeStart + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // If no "on" follows "positive", indexOf returns -1 and positiveEnd becomes -2; requiring
        // positiveEnd > positiveStart skips the span rather than passing an invalid range to
        // setSpan.
        if (positiveStart > -1 && positiveEnd > positiveStart) {
            spannable.setSpan(new ForegroundColorSpan(ResourceUtils.getColorById(R.color.orange_FFBD00)), positiveStart, positiveEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        binding.textView2.setText(spannable);
        String respectText = ResourceUtils.getStringById(R.string.community_guide_des_3);
        SpannableStringBuilder respectSpannable = new SpannableStringBuilder(respectText);
        int allStart = respectText.indexOf("All");
        // Requires allStart > 0 rather than >= 0: a match at 0 would give an empty bold range, and
        // -1 means "All" is absent. For "Be kind. All ..." with "All" at 9, characters 0 to 8
        // become bold.
        if (allStart > 0) {
            respectSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, allStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        binding.textView3.setText(respectSpannable);
        bindClickListeners();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, keyEvent);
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

    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    @Override
    public void initStatusBar() {
        // White status bar with dark icons so they stay readable on the light background.
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).init();
    }

    /**
     * overridePendingTransition is called right after finish() so the fade animations replace the
     * default exit transition.
     */
    @Override
    public void finishSelf() {
        finish();
        overridePendingTransition(R.anim.modal_fade_in, R.anim.modal_fade_out);
    }


}
