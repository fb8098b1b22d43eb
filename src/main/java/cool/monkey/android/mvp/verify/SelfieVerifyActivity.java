/*
 * Records a selfie video with the NvsStreamingContext from EditorManager, takes one frame from it,
 * and checks that frame with ML Kit face detection before opening the selfie preview. onCreate
 * connects the live window and installs a recording-duration callback; onResume starts capture
 * preview and onPause stops the context. A record tap goes through PermissionGate to
 * startRecording. Once the reported duration passes 40000 ms, the callback stops recording and
 * calls extractFrameAndVerify, which saves the frame and starts checkFaceInPhoto. captureFinished,
 * videoPath and the progress bar's visibility carry state between these steps, and a visible
 * progress bar also blocks back navigation.
 */
package cool.monkey.android.mvp.verify;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.gyf.immersionbar.ImmersionBar;
import cool.monkey.android.R;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsVideoFrameRetriever;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.base.AppManager;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.base.CCApplication;
import cool.monkey.android.databinding.ActivitySelfieVerifyBinding;
import cool.monkey.android.event.SelfieSubmitEvent;
import cool.monkey.android.helper.PermissionGate;
import cool.monkey.android.stats.StatsTracker2;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.FileUtils;
import cool.monkey.android.util.DisplayUtil;
import cool.monkey.android.util.EditorManager;
import cool.monkey.android.util.ToastUtils2;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class SelfieVerifyActivity extends BaseInviteCallActivity {
    private ActivitySelfieVerifyBinding binding;
    /**
     * startRecording resets this to false, and it becomes true only after a frame bitmap was
     * obtained. It stops the duration callback from extracting again and tells onPause whether the
     * progress UI still needs resetting.
     */
    private boolean captureFinished;
    private NvsStreamingContext streamingContext;
    /**
     * This is the device index passed to startCapturePreview. The duration callback's parameter of
     * the same name shadows it inside that callback.
     */
    private int captureDeviceIndex = 1;
    /**
     * The current recording's path. extractFrameAndVerify reads it and deletes that file once a
     * bitmap has been taken.
     */
    private String videoPath;


    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.black).statusBarDarkFont(true).init();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    public void initCapture() {
        // Only connects the live window and the duration callback; the preview itself starts in
        // onResume.
        connectCapturePreview();
    }

    @Override
    public void onBackPressed() {
        // While the progress bar is visible (recording, frame extraction or face check), back
        // presses and the close button do nothing. super.onBackPressed() is never called here; the
        // screen ends only through finish().
        if (binding.progressBar != null) {
            if (binding.progressBar.getVisibility() == View.VISIBLE) {
                //处理录制中
                return;
            }
        }
        finish();
        overridePendingTransition(R.anim.activity_keep, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // Must be fetched before initCapture, because connectCapturePreview returns at once when
        // the context is null.
        streamingContext = EditorManager.getInstance().getStreamingContext();
        binding = ActivitySelfieVerifyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initCapture();

        // Guides move by fractions of the screen width using integer division. At 1080 px wide,
        // the left guide shifts 270 px left, the right guide 270 px right, and the bottom guide
        // 540 px down.
        int screenWidth = DisplayUtil.getScreenWidth();
        binding.leftGuide.setTranslationX(-screenWidth / 4);
        binding.rightGuide.setTranslationX(screenWidth / 4);
        binding.bottomGuide.setTranslationY(screenWidth / 2);

        StatsTracker2.trackSelfieVerifyShow();

        binding.btnRecord.setOnClickListener(v -> {
            onRecordClick(v);
        });

        binding.ivClose.setOnClickListener(v -> {
            onCloseClick(v);
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the shared context whenever the screen leaves the foreground. If no frame was
        // captured yet, the progress UI is restored so recording can be started again after
        // resuming.
        if (streamingContext != null) {
            streamingContext.stop();
        }
        if (!captureFinished) {
            hideRecordProgress();
        }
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
        // Capture preview restarts on every resume, pairing with the stop in onPause.
        startPreview();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelfieSubmitEvent(SelfieSubmitEvent selfieSubmitEvent) {
        // Calls finish directly instead of onBackPressed, which would return early while the
        // progress bar is visible.
        finish();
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
    protected void onDestroy() {
        // Clears the duration callback so the context from EditorManager no longer calls this
        // activity's anonymous callback after destruction.
        if (streamingContext != null) {
            streamingContext.setCaptureRecordingDurationCallback(null);
        }
        super.onDestroy();
    }

    private void connectCapturePreview() {
        // When there is no context or no capture device, neither the live preview nor the duration
        // callback is set up.
        if (streamingContext == null || streamingContext.getCaptureDeviceCount() == 0) {
            return;
        }

        binding.liveWindow.setFillMode(1);
        // A failed connection also skips installing the callback.
        boolean ret = streamingContext.connectCapturePreviewWithLiveWindow(binding.liveWindow);
        if (!ret) {
            return;
        }

        streamingContext.setCaptureRecordingDurationCallback(new NvsStreamingContext.CaptureRecordingDurationCallback() {
            @Override
            public void onCaptureRecordingDuration(int captureDeviceIndex, long durationMs) {
                // Called repeatedly while recording. Once durationMs exceeds 40000 and no frame
                // has been taken, recording stops and that same durationMs is used as the frame
                // time.
                if (durationMs > 40000 && !captureFinished) {
                    // 录制时长达到后停止录制并取帧
                    if (streamingContext != null) {
                        streamingContext.stopRecording();
                    }
                    extractFrameAndVerify(durationMs);
                }
            }
        });
    }


    private void onRecordClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // The record button does not call startRecording directly; it goes through the permission
        // gate.
        requestRecordPermission();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onCloseClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onBackPressed();
        NBSActionInstrumentation.onClickEventExit();
    }

    public void requestRecordPermission() {
        // Uses the same "verify_account" key as GestureVerifyActivity. startRecording runs only if
        // PermissionGate invokes the lambda.
        PermissionGate.PermissionGateInstance.getInstance().runWithPermission(
                this,
                "verify_account",
                () -> startRecording()
        );
    }

    private void startRecording() {
        if (streamingContext == null)
            return;

        if (binding.progressBar == null)
            return;
        // The visible bar is what onBackPressed checks, so back navigation is blocked from this
        // point until hideRecordProgress runs.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.progressBar.setIndeterminate(true);
        binding.btnRecord.setAlpha(0.5f);

        // Cleared for each new attempt so the duration callback may extract a frame again.
        captureFinished = false;
        // Each attempt writes to a new cache-dir file named with the current time in milliseconds,
        // and videoPath is updated to match.
        String outputVideoPath = new File(FileUtils.getCacheDir(AppManager.getContext()),
                System.currentTimeMillis() + ".mp4").getAbsolutePath();
        videoPath = outputVideoPath;

        // If the SDK refuses to start, the UI is restored at once, while videoPath keeps the
        // unused path.
        if (!streamingContext.startRecording(outputVideoPath)) {
            hideRecordProgress();
        }
    }


    private void hideRecordProgress() {

        if (binding.progressBar == null)
            return;
        binding.progressBar.setVisibility(View.GONE);
        binding.btnRecord.setAlpha(1f);
    }

    /**
     * Preview needs only the context. It does not depend on connectCapturePreview having
     * succeeded.
     */
    private void startPreview() {
        if (streamingContext == null) {
            return;
        }
        streamingContext.startCapturePreview(captureDeviceIndex, 3, 44, null);
    }

    private void extractFrameAndVerify(long frameTime) {
        if (videoPath == null)
            return;
        if (streamingContext == null)
            return;
        // Every early exit from here on releases the retriever and restores the progress UI.
        NvsVideoFrameRetriever frameRetriever = streamingContext.createVideoFrameRetriever(videoPath);
        if (frameRetriever == null) {
            hideRecordProgress();
            return;
        }
        if (binding.liveWindow == null) {
            frameRetriever.release();
            hideRecordProgress();
            return;
        }
        // The frame is requested at half the live window's height, for example 1080 px for a 2160
        // px window.
        int targetHeight = binding.liveWindow.getHeight() / 2; // 限制图片的 尺寸
        Bitmap bitmap = frameRetriever.getFrameAtTime(frameTime, targetHeight);
        if (bitmap == null) {
            frameRetriever.release();
            hideRecordProgress();
            return;
        }
        //取帧完成 防止重复出发
        captureFinished = true;
        // The video is deleted as soon as the bitmap is in memory. The frame goes to a separate
        // .webp cache file, also named with the current time.
        FileUtils.deleteFile(videoPath);
        File frameFile = new File(FileUtils.getCacheDir(AppManager.getContext()),
                System.currentTimeMillis() + ".webp");

        // checkFaceInPhoto only starts an asynchronous detection, and its listeners restore the
        // UI. A synchronous exception, such as fromFilePath failing to read the file, is caught
        // here and only hides the progress.
        if (FileUtils.saveBitmap(bitmap, frameFile)) {
            try {
                checkFaceInPhoto(frameFile, bitmap);
            } catch (Exception e) {
                hideRecordProgress();
            }
        } else {
            hideRecordProgress();
        }

        // Released only after detection has been started; the bitmap was already taken from it.
        frameRetriever.release();
    }

    /**
     * 在 图片里检测人脸
     * 1. 检查是否只有一张人脸
     * 2. 检查是否 位置准确
     */
    private void checkFaceInPhoto(File file,Bitmap bitmap) throws Exception {
        // Sizes are held as floats so the ratios below are not truncated. The liveWindow
        // dimensions are those at the time of the call.
        float bitmapHeight = bitmap.getHeight();
        float bitmapWidth = bitmap.getWidth();
        float textureWidth = binding.liveWindow.getWidth();
        float liveWindowHeight = binding.liveWindow.getHeight();

        // 按预览窗口与图片的比例换算人脸应落入的目标区域
        Rect faceRect = new Rect();

        // Branches on whether the live window is taller, relative to its width, than the bitmap.
        // The constants are scaled by textureWidth/1080. Example: window 1080x2160 and bitmap
        // 608x1080 (2.0 > 1.78) gives scale 1, extHeight (2560-2160)/2 = 200 and yTopMargin 600,
        // so faceRect is top 300, left 304, bottom 712, right 574.
        if (liveWindowHeight / textureWidth > bitmapHeight / bitmapWidth) {
            float liveWidthRatio = textureWidth / 1080;
            float extHeight = (liveWidthRatio * 2560 - liveWindowHeight) / 2f;

            float yTopMargin = liveWidthRatio * 800 - extHeight;
            float xLeftMargin = liveWidthRatio * 0;

            float faceRectHeight = liveWidthRatio * 825;
            float faceRectWidth = liveWidthRatio * 540;

            float yTopMarginRatio = yTopMargin / liveWindowHeight;

            faceRect.top = (int) (bitmapHeight * yTopMarginRatio);
            // xLeftMargin is always 0, so left is half the bitmap width in both branches.
            faceRect.left = (int) (bitmapWidth * (xLeftMargin + textureWidth / 2) / textureWidth);
            faceRect.bottom = (int) (bitmapHeight * (yTopMarginRatio + faceRectHeight / liveWindowHeight));
            faceRect.right = (int) (faceRect.left + faceRectWidth / liveWindowHeight * bitmapHeight);
        } else {

            // newWidth is the window width scaled by the bitmap's height-to-width ratio, and the
            // right edge is the full bitmap width. Example: window 1080x1920 and bitmap 480x960
            // gives newWidth 2160, extHeight 120 and yTop 600/2160, so faceRect is top 266, left
            // 240, bottom 533, right 480.
            float liveRatio = textureWidth / 1080;
            float extWidth = (liveRatio * 2560 - liveWindowHeight) / 2f;

            float newWidth = textureWidth * bitmapHeight / bitmapWidth;
            float extHeight = (newWidth - liveWindowHeight) / 2f;

            float yTopMargin = liveRatio * 800 - extWidth;
            float xLeftMargin = liveRatio * 0;

            float faceRectHeight = liveRatio * 825;

            float yTop = (yTopMargin + extHeight) / newWidth;

            faceRect.top = (int) (bitmapHeight * yTop);
            faceRect.left = (int) (bitmapWidth * (xLeftMargin + textureWidth / 2) / textureWidth);
            faceRect.bottom = (int) (bitmapHeight * yTop + faceRectHeight * bitmapHeight / newWidth);
            faceRect.right = (int) bitmapWidth;
        }

        // A fixed region in bitmap proportions that the whole face box must fit in. For 608x1080
        // it is left 121, top 154, right 608, bottom 900. The bottom casts before multiplying, so
        // it uses integer arithmetic.
        Rect whiteRect = new Rect();
        whiteRect.top = (int) (bitmapHeight / 7f);
        whiteRect.bottom = (int) bitmapHeight * 5 / 6;
        whiteRect.left = (int) (bitmapWidth / 5f);
        whiteRect.right = (int) bitmapWidth;

        // A new detector client is built for each check.
        FaceDetectorOptions detectorOptions = new FaceDetectorOptions
                .Builder()
                .setLandmarkMode(1)
                .build();

        // Detection reads the saved .webp back from disk rather than using the in-memory bitmap.
        InputImage mediaInput = InputImage.fromFilePath(CCApplication.getInstance(), Uri.fromFile(file));

        FaceDetection.getClient(detectorOptions)
                .process(mediaInput)
                .addOnSuccessListener(new OnSuccessListener<List<Face>>() {
                    @Override
                    public void onSuccess(List<Face> faces) {
                        // A null or empty face list is reported with the out-of-area message
                        // rather than a separate error.
                        if (faces != null && faces.size() > 0) {
                            // Two or more faces end the check here. This path hides the progress
                            // itself because it skips the shared call at the end.
                            if (faces.size() >= 2) {
                                //存在多张人脸
                                ToastUtils2.showCenterToast(R.string.selfie_multiple_faces);
                                hideRecordProgress();
                                return;
                            }
                            Rect rect = faces.get(0).getBoundingBox();

                            // Before the checks, the bitmap is written to the same file again.
                            if (rect != null) {
                                // 人脸检测成功
                                FileUtils.saveBitmap(bitmap, file);

                                // Clamping to width-1 lets a box that extends past the right edge
                                // still pass the containment test against whiteRect, whose right
                                // edge is the full width.
                                if (rect.right > bitmapWidth) {
                                    // 右侧到了屏幕外，进行调整
                                    rect.right = (int) bitmapWidth - 1;

                                }
                                // The whole box must lie in whiteRect and its center in faceRect.
                                // With the 608x1080 regions above, a box from 320 to 520 across
                                // and 350 to 650 down has center (420, 500), which is inside both.
                                if (whiteRect.contains(rect)
                                        && faceRect.contains(rect.centerX(), rect.centerY())) {


                                    // 大小不合理
                                    if (rect.width() / bitmapWidth < 0.1f ||
                                            rect.height() / bitmapHeight < 0.1f) {
                                        // A face narrower than 10% of the bitmap width or shorter
                                        // than 10% of its height is rejected. In a 608x1080 frame
                                        // that means under 60.8 px wide or 108 px high.
                                        ToastUtils2.showCenterToast(R.string.selfie_face_too_small);
                                    } else {
                                        try {
                                            PointF pointF = new PointF();
                                            // Passes the face center as fractions of the bitmap
                                            // size. For center (420, 500) in 608x1080 that is
                                            // (0.69, 0.46), passed along with the .webp path.
                                            pointF.x = rect.centerX() / bitmapWidth;
                                            pointF.y = rect.centerY() / bitmapHeight;
                                            ActivityNavigator.openSelfiePreview(SelfieVerifyActivity.this, file.getPath(), pointF);
                                        } catch (Exception e) {

                                        }
                                    }

                                } else {
                                    //校验失败 不在指定的 区域
                                    ToastUtils2.showCenterToast(R.string.selfie_face_out_of_area);
                                }
                            }

                        } else {
                            // checked fail
                            ToastUtils2.showCenterToast(R.string.selfie_face_out_of_area);
                        }

                        // Runs after every outcome except the multiple-faces return, including a
                        // null bounding box and a successful preview launch. captureFinished stays
                        // true afterwards.
                        hideRecordProgress();

                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // A detection failure only restores the UI; no message is shown.
                        hideRecordProgress();
                    }
                });

    }

}
