/*
 * Runs the last step of account deletion, where the user must type a confirm word before the
 * request can be sent. onCreate reads two intent extras: `reason` goes into the request body and
 * `reasonDetail` goes only into the analytics event. `deleteConfirmed` is written only by
 * onInputChanged, which runs on every text edit, and is read by updateConfirmButton and
 * submitDeletion. On a successful response the current user's login history is cleared, an event
 * is logged and the app signs out to login. On failure only a toast is shown.
 */
package cool.monkey.android.activity;

import analytics.AnalyticsTracker;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.dao.LoginHistoryStore;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.response.ResponseConstants;
import cool.monkey.android.databinding.ActivityDeleteAccountEndBinding;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.ToastUtils2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

@NBSInstrumented
public class DeleteAccountEndActivity extends BaseInviteCallActivity {

    private ActivityDeleteAccountEndBinding binding;

    /**
     * When started from the middle step, this holds either the free text the user typed or the
     * chosen reason index as a decimal string, such as "3".
     */
    private String reason;
    /**
     * Localized label of the chosen reason, sent only as the analytics parameter.
     */
    private String reasonDetail;
    /**
     * Starts false, so submitting does nothing until the typed text matches.
     */
    private boolean deleteConfirmed = false;

    @Override
    public LifecycleListener getLifecycleListener() {
        // No lifecycle listener is registered with the base class for this screen.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActivityDeleteAccountEndBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        reason = getIntent().getStringExtra("IINTENT_DELETE_ACCOUNT_END_ACTIVITY");
        reasonDetail = getIntent().getStringExtra("IINTENT_DELETE_ACCOUNT_END_ACTIVITY_RESAON");

        // The prompt is built from HTML so that only the keyword is shown in a different color.
        binding.textView3.setText(Html.fromHtml("Please type <font color='#fffc01'>DELETE </font>in the box to delete your Monkey account.", Html.FROM_HTML_MODE_LEGACY));

        bindClickListeners();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * The image view and textView1 both just finish the screen, textView2 submits, and the edit
     * text re-checks confirmation after each edit.
     */
    private void bindClickListeners() {
        binding.imageView.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            onCancelClicked();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.textView2.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            submitDeletion();
            NBSActionInstrumentation.onClickEventExit();
        });

        binding.textView1.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            onCloseClicked();
            NBSActionInstrumentation.onClickEventExit();
        });

        // Only afterTextChanged does work; the other two callbacks exist because the interface
        // requires them.
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                onInputChanged(s);
            }
        });
    }

    /**
     * Alpha only signals the state, and the view stays clickable, so the actual gate is the check
     * in submitDeletion.
     */
    public void updateConfirmButton() {
        if (deleteConfirmed) {
            binding.textView2.setAlpha(1.0f);
        } else {
            binding.textView2.setAlpha(0.5f);
        }
    }

    public void onCancelClicked() {
        finish();
    }

    public void onCloseClicked() {
        finish();
    }

    /**
     * Builds {"data":{"type":"deleteAccount","attributes":{"reason":reason}}}; for reason "3" the
     * body carries "reason":"3". The request is queued and the callbacks run when it completes.
     */
    public void submitDeletion() {
        if (deleteConfirmed) {
            JSONObject attributes = new JSONObject();
            JSONObject data = new JSONObject();
            JSONObject json = new JSONObject();
            try {
                attributes.put("reason", reason);
                data.put("type", "deleteAccount");
                data.put("attributes", attributes);
                json.put("data", data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json.toString());
            ApiEndpointClient.getApiService().deleteAccount(requestBody, ApiEndpointClient.getAuthorizationHeader()).enqueue(new ApiEndpointClient.MonkeyCallback<ResponseConstants>() {
                @Override
                public void onResponseSuccess(Call<ResponseConstants> call, ResponseConstants data) {
                    // If no current user is loaded, history cleanup is skipped but logging and
                    // sign-out still run.
                    CurrentUser user = CurrentUserManager.getInstance().getCurrentUser();
                    if (user != null) {
                        LoginHistoryStore.getInstance().deleteByUnionUid(user.getUnionUid());
                    }
                    AnalyticsTracker.getInstance().logEventWithParam(
                            "REMOVE_ACCOUNT_REQUEST",
                            "reason",
                            reasonDetail
                    );
                    // Sign-out runs last, after cleanup and logging, and passes "account_deleted"
                    // as its tag.
                    ActivityNavigator.signOutToLogin(DeleteAccountEndActivity.this, "account_deleted", null);
                }

                @Override
                public void onResponseFail(Call<ResponseConstants> call, Throwable t) {
                    // The confirmation flag is left set, so the user can tap submit again without
                    // retyping.
                    ToastUtils2.showCenterToast(R.string.tips_request_fail);
                }
            });
        }
    }

    /**
     * The check trims and then compares exactly and case-sensitively: "  DELETE " passes, while
     * "delete" or "DELETE!" does not. The button alpha is refreshed on every edit.
     */
    void onInputChanged(CharSequence s) {
        // Deletion is only allowed once the user has typed DELETE
        if (TextUtils.isEmpty(s.toString().trim()) || !s.toString().trim().equals("DELETE")) {
            deleteConfirmed = false;
        } else {
            deleteConfirmed = true;
        }
        updateConfirmButton();
    }

    /**
     * This overrides Activity.dispatchTouchEvent and reports each touch to gesture instrumentation
     * before normal dispatch.
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Each lifecycle override brackets its super call with begin and end instrumentation calls;
     * onStop makes a single call before super.
     */
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
