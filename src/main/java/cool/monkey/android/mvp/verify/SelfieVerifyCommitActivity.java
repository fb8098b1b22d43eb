/*
 * Runs the last step of selfie verification: it shows the photo passed in by path, and on confirm
 * uploads it and registers it with the server. uploadSelfie asks the API for an upload URL,
 * FileUploader sends the image file there, and submitSelfie posts that same URL as the selfie's
 * photo_url. While this chain runs, three views are dimmed to alpha 0.5, and subtitleText's alpha
 * doubles as a busy flag that the click handlers and onBackPressed check before acting;
 * hideLoading restores alpha 1 and clears it. On success it posts SelfieSubmitEvent and
 * TaskCompletedEvent and finishes.
 */
package cool.monkey.android.mvp.verify;

import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.data.response.ApiResponse2;
import cool.monkey.android.data.response.UpdateVerificationResponse;
import cool.monkey.android.databinding.ActivitySelfieVerifyCommitBinding;
import cool.monkey.android.event.SelfieSubmitEvent;
import cool.monkey.android.event.TaskCompletedEvent;
import cool.monkey.android.stats.StatsTracker2;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.FileUploader;
import cool.monkey.android.util.ToastUtils2;

import java.io.File;

import retrofit2.Call;

@NBSInstrumented
public class SelfieVerifyCommitActivity extends BaseInviteCallActivity {
    /**
     * Local path read from the "source" extra; Glide loads it for display and uploadSelfie wraps
     * it in a File for the upload.
     */
    private String imagePath;
    private ActivitySelfieVerifyCommitBinding binding;

    /**
     * submitSelfie (Submits the selfie for verification.)
     */
    private void submitSelfie(String taskId) {
        // Body is {"verification_type": 1, "selfie_param": {"photo_url": taskId}}, where taskId is
        // the upload URL that uploadSelfie just sent the file to.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("verification_type", 1);
        JsonObject selfieParamJsonObject = new JsonObject();
        selfieParamJsonObject.addProperty("photo_url", taskId);
        jsonObject.add("selfie_param", selfieParamJsonObject);
        ApiEndpointClient.getApiService().updateVerification(jsonObject).enqueue(new ApiEndpointClient.MonkeyCallback<UpdateVerificationResponse>() {
            @Override
            public void onResponseSuccess(Call<UpdateVerificationResponse> call, UpdateVerificationResponse response) {
                if (binding.previewImage == null) {
                    return;
                }
                // Any reply clears the busy state, so a result other than 1 or missing data
                // re-enables the buttons and leaves the screen open for another try.
                hideLoading();
                if (response == null || response.getResult() != 1) {
                    return;
                }
                UpdateVerificationResponse.VerificationData data = response.getData();
                if (data == null) {
                    return;
                }
                // Carries the server's verification status; UserVerifyActivity refetches its
                // status list when this event reaches it.
                SelfieSubmitEvent.post(data.getVerificationStatus());
                TaskCompletedEvent.post();
                hideLoading();
                finish();
            }

            @Override
            public void onResponseFail(Call<UpdateVerificationResponse> call, Throwable error) {
                // A failed verification request gets the same network-failure toast as a failed
                // upload.
                showUploadError();
            }
        });
    }

    /**
     * uploadSelfie (uploads the selfie to an API endpoint and then submits the verification.)
     */
    private void uploadSelfie() {
        // Sets the busy state before any request starts; the 0.5 alpha on subtitleText is what the
        // click handlers and onBackPressed test, and only hideLoading sets it back.
        binding.progressView.setVisibility(View.VISIBLE);
        binding.progressView.setIndeterminate(true);
        binding.subtitleText.setAlpha(0.5f);
        binding.confirmText.setAlpha(0.5f);
        binding.previewImage.setAlpha(0.5f);
        ApiEndpointClient.getApiService().getVerificationUploadurl().enqueue(new ApiEndpointClient.MonkeyCallback<ApiResponse2<String>>() {
            @Override
            public void onResponseSuccess(Call<ApiResponse2<String>> call, final ApiResponse2<String> response) {
                // With no upload URL there is nowhere to send the file, so the busy state is
                // cleared without a toast.
                if (response == null || TextUtils.isEmpty(response.getData())) {
                    hideLoading();
                    return;
                }
                FileUploader.upload(response.getData(), new File(imagePath), new FileUploader.UploadListener() {
                    @Override
                    public void onUploadSuccess() {
                        submitSelfie(response.getData());
                    }

                    @Override
                    public void onUploadFailed() {
                        // Switches to the UI thread because showUploadError changes views and
                        // shows a toast.
                        runOnUiThread(() -> showUploadError());
                    }

                });
            }

            @Override
            public void onResponseFail(Call<ApiResponse2<String>> call, Throwable error) {
                // A failed upload URL request only clears the busy state; unlike an upload
                // failure, no toast is shown.
                hideLoading();
            }
        });
    }

    /**
     * showUploadError (shows an upload error message.)
     */
    private void showUploadError() {
        if (binding.progressView == null) {
            return;
        }
        // Toast first, then clear the busy state so a new tap on confirmText restarts the chain
        // from the upload URL request.
        ToastUtils2.showCenterToast(R.string.network_connect_fail);
        hideLoading();
    }

    /**
     * onCloseClicked (handles the click event for the close button.)
     */
    private void onCloseClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // Taps are ignored while subtitleText is at exactly 0.5f; the exact float compare holds
        // because uploadSelfie sets that literal and hideLoading only sets 1f. The exit hook is
        // still called before returning to keep enter and exit paired.
        if (binding.subtitleText != null && binding.subtitleText.getAlpha() == 0.5f) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        onBackPressed();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * onBackButtonClicked (handles the click event for the back button.)
     */
    private void onBackButtonClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (binding.subtitleText != null && binding.subtitleText.getAlpha() == 0.5f) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        onBackPressed();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * onSubmitClicked (handles the click event for the submit button.)
     */
    private void onSubmitClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // The busy check stops a second tap from starting a second upload chain alongside the
        // first.
        if (binding.subtitleText != null && binding.subtitleText.getAlpha() == 0.5f) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        uploadSelfie();
        StatsTracker2.trackSelfieSubmit();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * hideLoading (hides the loading progress.)
     */
    private void hideLoading() {
        // Setting alpha back to 1f ends the busy state that blocks taps and back navigation.
        if (binding.progressView != null) {
            binding.progressView.setVisibility(View.GONE);
            binding.subtitleText.setAlpha(1f);
            binding.confirmText.setAlpha(1f);
            binding.previewImage.setAlpha(1f);
        }
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    /**
     * Touch and key events and the lifecycle callbacks below go to the instrumentation agent, then
     * to the superclass unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }


    @Override
    public void onBackPressed() {
        // Back is swallowed while busy, so the screen can't close with a request still pending;
        // otherwise it leaves with a slide-down animation.
        if (binding.subtitleText != null && binding.subtitleText.getAlpha() == 0.5f) {
            return;
        }
        super.onBackPressed();
        overridePendingTransition(R.anim.silent, R.anim.slide_down_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActivitySelfieVerifyCommitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The intent must carry the image path under "source" and a PointF under "data"; the
        // point's x and y set faceImage's focus before the image is loaded into it.
        imagePath = getIntent().getStringExtra("source");
        PointF pointF = ActivityNavigator.getParcelableExtra(getIntent(), "data", PointF.class);
        binding.faceImage.setFocus(pointF.x, pointF.y);
        Glide.with(this).load(imagePath).into(binding.faceImage);
        // previewImage and subtitleText both go back, and confirmText starts the upload; all three
        // do nothing while busy.
        binding.previewImage.setOnClickListener(view -> onCloseClicked(view));
        binding.subtitleText.setOnClickListener(view -> onBackButtonClicked(view));
        binding.confirmText.setOnClickListener(view -> onSubmitClicked(view));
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
