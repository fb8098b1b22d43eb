/*
 * Shows the user's Yoti identity verification state and sends new verification tokens to the
 * server. At start, an int extra "data" sets verificationStatus; updateVerificationView then shows
 * one of three panels: verify, in review, or verified. A later intent with a non-empty string
 * extra "data" is sent as a token through updateVerification. A success response replaces the
 * status and redraws the panels, while a failure falls back to the verify panel. The Yoti SDK
 * button's listeners switch between the button and a progress bar, and the download link opens the
 * Play Store, falling back to a web page.
 */
package cool.monkey.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.yoti.mobile.android.sdk.YotiSDKButton;

import cool.monkey.android.util.DialogFactory;
import common.VerificationTracker;

import cool.monkey.android.R;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.data.response.UpdateVerificationResponse;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.mvp.widget.annotation.SingleClickCheck;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.AppInstallChecker;
import cool.monkey.android.util.ResourceUtils;

import retrofit2.Call;


import yoti.YotiResult;

public class YotiVerifyActivity extends cool.monkey.android.base.BaseInviteCallActivity {
    @BindView(R.id.img_back)
    ImageView mBackView;
    @BindView(R.id.img_get_yoti)
    TextView mDownloadYotiView;
    @BindView(R.id.img_yoti_download)
    ImageView mYotiDownloadedView;
    @BindView(R.id.img_verify_yoti)
    RelativeLayout mVerifyYotiView;
    @BindView(R.id.verified_view)
    LinearLayout mYotiVerifiedView;
    @BindView(R.id.tv_yoti_reviewed)
    TextView mYotiInReviewView;
    @BindView(R.id.tv_yoti_verify)
    YotiSDKButton mYotiSDKButton;
    @BindView(R.id.progress_yoti)
    ProgressBar mYotiProgressView;
    @BindView(R.id.tv_super_like_count)
    TextView mGetSuperLikeCountView;
    /**
     * 0 shows the verify panel, 1 the in-review text and 2 the verified panel. Any other value
     * leaves the panels as they are.
     */
    private int verificationStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yoti_verify);
        ButterKnife.bind(this);
        // Installed: the download link is hidden and the downloaded icon is shown. Not installed:
        // the reverse.
        boolean isInstalled = AppInstallChecker.isAppInstalled("com.yoti.mobile.android.live");
        if (isInstalled) {
            mDownloadYotiView.setVisibility(View.GONE);
            mYotiDownloadedView.setVisibility(View.VISIBLE);
        } else {
            mDownloadYotiView.setVisibility(View.VISIBLE);
            mYotiDownloadedView.setVisibility(View.GONE);
        }
        // When no int extra is present, the default 0 shows the verify panel.
        this.verificationStatus = getIntent().getIntExtra("data", 0);
        // Draws the panels for the starting status before any server answer arrives.
        updateVerificationView(null);
        mGetSuperLikeCountView.setText(ResourceUtils.getFormattedString(R.string.d_get_superlikes, CurrentUserManager.getInstance().getSuperLikeCount()));
        // When the SDK button is tapped, it is hidden and the progress bar is shown; the result
        // callback b is empty.
        mYotiSDKButton.setOnYotiButtonClickListener(new YotiSDKButton.OnYotiButtonClickListener() {
            @Override
            public void a() {
                if (mYotiSDKButton != null) {
                    mYotiSDKButton.setVisibility(View.GONE);
                    mYotiProgressView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void b(YotiResult yotiResult) {

            }
        });
        // When the SDK reports it has been called, the button comes back and the progress bar is
        // hidden. The null check skips this once the views have been unbound.
        mYotiSDKButton.setOnYotiCalledListener(new YotiSDKButton.OnYotiCalledListener() {
            @Override
            public void a() {
                if (mYotiSDKButton != null) {
                    mYotiSDKButton.setVisibility(View.VISIBLE);
                    mYotiProgressView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.yellow_backgrond)
                .init();
    }

    /**
     * Does nothing for a null intent or an empty or missing token. Otherwise it shows the loading
     * dialog and sends the token.
     */
    private void handleVerificationIntent(Intent intent) {
        if (intent != null) {
            String data = intent.getStringExtra("data");
            if (!TextUtils.isEmpty(data)) {
                // The loading dialog that DialogFactory.dismiss() closes once the update answers.
                DialogFactory.getInstance().createDialog(this).show();
                ApiEndpointClient.getApiService().updateVerification(buildRequest(data)).enqueue(new ApiEndpointClient.MonkeyCallback<UpdateVerificationResponse>() {
                    @Override
                    public void onResponseSuccess(Call<UpdateVerificationResponse> call, UpdateVerificationResponse apiResponse) {
                        // A null mYotiVerifiedView means the bindings were cleared, so the views
                        // are not touched. The dialog is still dismissed below.
                        if (apiResponse != null && mYotiVerifiedView != null) {
                            mYotiProgressView.setVisibility(View.GONE);
                            // Only result 1 with non-null data changes the status. Any other
                            // answer just hides the progress bar.
                            if (apiResponse.getResult() == 1) {
                                UpdateVerificationResponse.VerificationData verificationData = apiResponse.getData();
                                if (verificationData != null) {
                                    YotiVerifyActivity.this.verificationStatus = verificationData.getVerificationStatus();
                                    updateVerificationView(verificationData.getReason());
                                    VerificationTracker.track(verificationStatus);
                                }
                            }
                        }
                        DialogFactory.dismiss();
                    }

                    @Override
                    public void onResponseFail(Call<UpdateVerificationResponse> call, Throwable throwable) {
                        // On failure the status is left unchanged, but the verify panel is shown
                        // so the user can start again.
                        DialogFactory.dismiss();
                        if (mYotiVerifiedView != null) {
                            mYotiProgressView.setVisibility(View.GONE);
                            mYotiVerifiedView.setVisibility(View.GONE);
                            mYotiInReviewView.setVisibility(View.GONE);
                            mVerifyYotiView.setVisibility(View.VISIBLE);
                        }
                    }
                });

            }
        }
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    /**
     * Example: token "abc" becomes {"verification_type":3,"yoti_param":{"token":"abc"}}.
     */
    private JsonObject buildRequest(String token) {
        JsonObject body = new JsonObject();
        body.addProperty("verification_type", 3);
        JsonObject yotiContent = new JsonObject();
        yotiContent.addProperty("token", token);
        body.add("yoti_param", yotiContent);

        return body;
    }

    /**
     * Each known status makes exactly one of the three panels visible. It returns early when the
     * views are unbound.
     */
    public void updateVerificationView(String failedReason) {
        if (mYotiVerifiedView == null) {
            return;
        }
        switch (verificationStatus) {
            case 0: {
                mYotiVerifiedView.setVisibility(View.GONE);
                mYotiInReviewView.setVisibility(View.GONE);
                mVerifyYotiView.setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                mVerifyYotiView.setVisibility(View.GONE);
                mYotiVerifiedView.setVisibility(View.GONE);
                mYotiInReviewView.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                mYotiInReviewView.setVisibility(View.GONE);
                mVerifyYotiView.setVisibility(View.GONE);
                mYotiVerifiedView.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    @OnClick(R.id.img_back)
    public void onBackClicked() {
        onBackPressed();
    }

    /**
     * Finishes with the bottom-out exit animation instead of the default transition.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.keep_eye, R.anim.bottom_out);
    }

    // Repeated taps are filtered by the SingleClick aspect
    @OnClick({R.id.img_get_yoti})
    @SingleClickCheck
    public void onDownLoadYotiClicked(View view) {
        openMarket("com.yoti.mobile.android.live");
    }

    /**
     * setIntent makes later getIntent calls return this newer intent rather than the one that
     * started the screen.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleVerificationIntent(intent);
    }

    /**
     * An empty package name does nothing. The intent is limited to the Play Store package, and if
     * starting it throws, for example because no store is installed, a web view opens the app's
     * store page instead.
     */
    public void openMarket(String packageName) {
        try {
            if (TextUtils.isEmpty(packageName)) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.android.vending");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            ActivityNavigator.openWebView(this, "https://play.google.com/store/apps/details?id=com.yoti.mobile.android.live", false);
        }
    }
}
