/*
 * Shows an app update prompt whose text comes from the "data" extra and whose "bool" extra marks
 * it as forced. A forced prompt hides the later button and ignores finishSelf. An unforced one
 * records its show time in shared preferences when it is created. Tapping the message text opens
 * the app's store listing in an external viewer if one resolves, and otherwise in the in-app web
 * view.
 */
package cool.monkey.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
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
import cool.monkey.android.databinding.ActivityUnforcedUpdateAppBinding;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.SharedPrefs;

// 软更新APP页面
@NBSInstrumented
public class UpdateAPPActivity extends BaseInviteCallActivity {

    private ActivityUnforcedUpdateAppBinding binding;
    /**
     * Taken from the "bool" extra and false by default. When true, the later button is hidden and
     * both onLaterClicked and finishSelf return without finishing.
     */
    private boolean forced;
    /**
     * Text from the "data" extra, shown in titleText; it is null if the extra is absent.
     */
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActivityUnforcedUpdateAppBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 检查是否有传递的意图
        Intent responseIntent = getIntent();
        // Without an intent, forced stays false, so finishSelf finishes the activity; the setup
        // below still runs.
        if (responseIntent != null) {
            // 获取传递的布尔值
            forced  = responseIntent.getBooleanExtra("bool", false);
            // 获取传递的文本内容
            content = responseIntent.getStringExtra("data");
        } else {
            finishSelf();
        }
        binding.titleText.setText(content);
        // The movement method lets long update text scroll inside the title view.
        binding.titleText.setMovementMethod(ScrollingMovementMethod.getInstance());
        if (forced) {
            binding.iconImage.setVisibility(View.GONE);
        } else {
            binding.iconImage.setVisibility(View.VISIBLE);
            // Only unforced prompts record the time they were shown, under
            // "MANUAL_UPDATE_APP_SHOW_TIME".
            SharedPrefs.getInstance().putLong("MANUAL_UPDATE_APP_SHOW_TIME", System.currentTimeMillis());
        }
        setupClickListeners();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    // 初始化点击事件监听器
    private void setupClickListeners() {
        binding.messageText.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            openAppStore();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.iconImage.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            onLaterClicked();
            NBSActionInstrumentation.onClickEventExit();
        });
    }

    // 点击"稍后更新"
    public void onLaterClicked() {
        // The later button is already hidden when the prompt is forced, and this check also
        // ignores a tap in that case.
        if (!forced) {
            finishSelf();
        }
    }

    // 打开应用商店
    public void openAppStore() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The new-task flag starts the store viewer in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=cool.monkey.android"));
            // If no activity handles the store URL, the same URL opens in the in-app web view. Any
            // exception is swallowed, leaving the prompt on screen.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                ActivityNavigator.openWebView(this, "https://play.google.com/store/apps/details?id=cool.monkey.android",false);
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode,event);
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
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
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();

    }

    @Override
    public void onResume(){
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();

        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void finishSelf() {
        // A forced prompt ignores every finish request that goes through this method.
        if(forced){
            return;
        }
        finish();
        overridePendingTransition(R.anim.keep_anim, R.anim.duck_exit_top);
    }
}
