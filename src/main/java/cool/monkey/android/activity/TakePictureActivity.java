/*
 * Takes a profile photo by recording camera video and grabbing one frame once the recording passes
 * 40 seconds. The shutter starts recording into a new mp4 behind the permission gate. The duration
 * callback stops recording and extracts a frame, which is saved as webp while the video is
 * deleted, and the image is shown in a crop view set to 9:16. Confirm crops the image, posts it
 * with the slot index from the intent and closes; retake and back swap the confirm bar back to the
 * capture bar. The preview starts in onResume and the streaming context stops in onPause.
 */
package cool.monkey.android.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsVideoFrameRetriever;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.AppManager;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.LocalImage;
import cool.monkey.android.databinding.ActivityTakePictureBinding;
import cool.monkey.android.event.EditProfileSelectResultEvent;
import cool.monkey.android.helper.PermissionGate;
import cool.monkey.android.util.FileCacheUtils;
import cool.monkey.android.util.DisplayUtil;
import cool.monkey.android.util.EditorManager;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.BitUtils;
import cool.monkey.android.util.DialogFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// 拍照activity
@NBSInstrumented
public class TakePictureActivity extends BaseInviteCallActivity {

    private ActivityTakePictureBinding binding;
    /**
     * Device index passed to startCapturePreview; it starts at 1 and toggleCamera flips it between
     * 0 and 1.
     */
    private int cameraFacing = 1;

    private NvsStreamingContext streamingContext;
    /**
     * Read from the "index" extra (default 0) and sent back unchanged with the result event.
     */
    private int selectedIndex; // 当前选中的 index
    /**
     * Reset to false when a recording starts and set to true once a frame bitmap is obtained, so
     * the duration callback extracts only until a frame is taken.
     */
    private boolean captured; // 表示是否已经拍摄过
    /**
     * Path of the current recording; startRecordingVideo sets it and extractFrame deletes the file
     * once a bitmap exists.
     */
    private String videoPath;
    private LocalImage capturedImage; // 表示拍摄的照片
    // 进度框
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Instrumentation begin and end calls bracket the body of each lifecycle and input
        // override in this class.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // The window flags are set before the content view is attached so the camera screen is
        // full screen and stays awake from the start.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        // Shared streaming context from the editor singleton; it may be null, and every use in
        // this class checks for that.
        streamingContext = EditorManager.getInstance().getStreamingContext();
        binding = ActivityTakePictureBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        selectedIndex = getIntent().getIntExtra("index", 0);
        setupCapturePreview();
        setupCropView();
        float height = DisplayUtil.getEffectiveHeight();
        float width = DisplayUtil.getScreenWidth();

        // Screens taller than 16:9 get equal top and bottom padding so the content is exactly
        // 16:9. For example, at 2400 by 1080: 1080*16/9 = 1920, and the padding is (2400-1920)/2 =
        // 240 px on each side.
        if ((height / width) > (16f / 9f)) {
            int padding = (int) ((height - width * (16f / 9f)) / 2);
            binding.takePictureRootView.setPadding(0, padding, 0, padding);
            binding.takePictureRootView.requestLayout();
        }
        setupClickListeners();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void setupClickListeners() {
        binding.takePictureClose.setOnClickListener(view -> {
            NBSActionInstrumentation.onClickEventEnter(view);
            closeActivity();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.takePictureRetake.setOnClickListener(view -> {
            NBSActionInstrumentation.onClickEventEnter(view);
            discardPhoto();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.takePictureSwitchCamera.setOnClickListener(view -> {
            NBSActionInstrumentation.onClickEventEnter(view);
            toggleCamera();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.takePictureShutter.setOnClickListener(view -> {
            NBSActionInstrumentation.onClickEventEnter(view);
            startRecordingVideo();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.takePictureUse.setOnClickListener(view -> {
            NBSActionInstrumentation.onClickEventEnter(view);
            confirmPhoto();
            NBSActionInstrumentation.onClickEventExit();
        });
    }

    private void setupCapturePreview() {
        // Without a context or any capture device, neither the live window nor the duration
        // callback is set up.
        if (streamingContext == null || streamingContext.getCaptureDeviceCount() == 0) {
            return;
        }
        binding.liveWindow.setFillMode(1);
        // The duration callback is registered only if the preview connects to the live window.
        if (streamingContext.connectCapturePreviewWithLiveWindow(binding.liveWindow)) {
            streamingContext.setCaptureRecordingDurationCallback(new NvsStreamingContext.CaptureRecordingDurationCallback() {
                @Override
                public void onCaptureRecordingDuration(int captureDeviceIndex, long recordingDurationMs) {
                    // 录制达到时长后停止录制并取帧作为照片
                    if (recordingDurationMs > 40 * 1000 && !captured) {
                        if (streamingContext != null) {
                            streamingContext.stopRecording();
                        }
                        // The frame is taken at the current recording duration; captured turns
                        // true only if extractFrame gets a bitmap.
                        extractFrame(recordingDurationMs);
                    }
                }
            });
        }
    }

    private void startPreview() {
        if (streamingContext == null) {
            return;
        }
        // Restarts the preview on the device chosen by cameraFacing; the remaining arguments are
        // fixed values.
        streamingContext.startCapturePreview(cameraFacing, 3, 44, null);
    }

    // 从录制的视频中取一帧，保存为 webp 并显示到裁剪视图
    private void extractFrame(long timeMs) {
        // Nothing happens until a recording has set videoPath.
        if (videoPath == null || streamingContext == null) {
            return;
        }
        NvsVideoFrameRetriever retriever = streamingContext.createVideoFrameRetriever(videoPath);
        if (retriever == null) {
            return;
        }
        if (binding.liveWindow != null) {
            // Frame height comes from half the live window height (integer division, so 1921 px
            // gives 960) passed through BitUtils.roundUpToEven.
            Bitmap bitmap = retriever.getFrameAtTimeWithCustomVideoFrameHeight(timeMs, BitUtils.roundUpToEven(binding.liveWindow.getHeight() / 2));
            if (bitmap != null) {
                // captured is set and the recording file deleted as soon as a bitmap exists,
                // before the webp save is attempted.
                captured = true;
                FileCacheUtils.deletePath(videoPath);
                // Named by the current epoch milliseconds, in the same cache directory as the
                // recording.
                File file = new File(FileCacheUtils.getVeditDir(AppManager.getContext()), System.currentTimeMillis()+".webp");
                if (FileCacheUtils.saveWebp(bitmap, file)) {
                    capturedImage = new LocalImage(file.getAbsolutePath());
                    try {
                        // The bars swap only after the crop view accepts the image; an exception
                        // there is swallowed and the capture bar stays shown.
                        binding.cropImageView.setImageUri(capturedImage);
                        binding.takePictureCaptureBar.setVisibility(View.GONE);
                        binding.takePictureConfirmBar.setVisibility(View.VISIBLE);
                    } catch (Exception ignore) {
                    }
                }
            }
        }
        // Released after the frame attempt, whether or not a bitmap was obtained.
        retriever.release();
    }

    public void dismissLoadingDialog() {
        // Dismiss is skipped while the activity is finishing.
        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }


    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }


    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    @Override
    public void initStatusBar() {
        // The status bar is hidden so the preview uses the whole screen.
        ImmersionBar.with(this).transparentStatusBar().hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog = null;
        }
    }

    public void setupCropView() {
        binding.cropImageView.setRotateEnabled(false);
        // The 9:16 portrait crop target matches the 16:9 content area set up in onCreate.
        binding.cropImageView.setTargetAspectRatio(9f / 16f);
        binding.overlayView.setDimmedColor(ResourceUtils.getColorById(R.color.colorTransparent));
        // A white 2 by 2 grid and white frame over a transparent dim colour.
        binding.overlayView.setCropGridColumnCount(2);
        binding.overlayView.setCropGridRowCount(2);
        binding.overlayView.setCropGridStrokeWidth(2);
        binding.overlayView.setShowCropGrid(true);
        binding.overlayView.setShowCropFrame(true);
        binding.overlayView.setCropFrameStrokeWidth(2);
        binding.overlayView.setCropFrameColor(Color.WHITE);
        binding.overlayView.setCropGridColor(Color.WHITE);
        // These two listeners keep the views in sync: crop-bound changes update the overlay's
        // aspect ratio, and overlay changes set the image view's crop rect.
        binding.cropImageView.setCropBoundsChangeListener(aspectRatio -> {
            if (binding.overlayView != null) {
                binding.overlayView.setTargetAspectRatio(aspectRatio);
            }
        });
        binding.overlayView.setOverlayViewChangeListener(cropView -> {
            if (binding.overlayView != null) {
                binding.cropImageView.setCropRect(cropView);
            }
        });
    }

    @Override
    public void fitsBar(View eventRootView) {
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with startPreview in onResume.
        if (streamingContext != null) {
            streamingContext.stop();
        }

    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        startPreview();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void finishSelf() {
        // Back from the confirm state returns to the capture bar instead of closing; only from the
        // capture state does the activity finish with its exit animation.
        if (binding.takePictureConfirmBar != null && binding.takePictureConfirmBar.getVisibility() == View.VISIBLE) {
            binding.takePictureConfirmBar.setVisibility(View.INVISIBLE);
            binding.takePictureCaptureBar.setVisibility(View.VISIBLE);
        } else {
            finish();
            overridePendingTransition(R.anim.keep_anim, R.anim.duck_out);
        }
    }

    public void discardPhoto() {
        // The null check gates the whole reset. If clearing the crop image throws, the error is
        // printed and the bars still swap.
        if (binding.takePictureConfirmBar != null) {
            try {
                binding.cropImageView.setImageUri(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            binding.takePictureConfirmBar.setVisibility(View.INVISIBLE);
            binding.takePictureCaptureBar.setVisibility(View.VISIBLE);
        }
    }

    public void closeActivity() {
        finish();
        overridePendingTransition(R.anim.keep_anim, R.anim.duck_out);
    }

    public void toggleCamera() {
        // Flips between index 0 and 1 and restarts the preview on the new device.
        if (cameraFacing == 0) {
            cameraFacing = 1;
        } else {
            cameraFacing = 0;
        }
        startPreview();
    }

    public void startRecordingVideo() {
        // Recording runs only after the permission gate allows the "upload_selfies_camera"
        // request. captured is reset first so the duration callback will take a frame from this
        // recording.
        PermissionGate.PermissionGateInstance.getInstance().runWithPermission(this, "upload_selfies_camera", () -> {
            if (streamingContext != null) {
                captured = false;
                // Each press records to a new timestamp-named mp4 in the editor cache directory.
                videoPath = new File(FileCacheUtils.getVeditDir(AppManager.getContext()), System.currentTimeMillis()+".mp4").getAbsolutePath();
                streamingContext.startRecording(videoPath);
            }
        });

    }

    public void confirmPhoto() {
        if (capturedImage == null) {
            return; // 如果没有拍摄照片，直接返回
        }
        showLoadingDialog(); // 显示加载对话框
        // cropAll reports through the callback. On success, a one-item list holding capturedImage
        // is posted with the fixed value 2 and selectedIndex, and the screen closes. On error,
        // only the dialog is dismissed and the confirm bar stays.
        binding.cropImageView.cropAll(new ResultCallback2<Integer>() {
            @Override
            public void onResult(Integer then) {
                dismissLoadingDialog();
                List<LocalImage> localImages = new ArrayList<>();
                localImages.add(capturedImage);
                EditProfileSelectResultEvent.post(localImages, null, 2, selectedIndex);
                finish();
                overridePendingTransition(R.anim.keep_anim, R.anim.duck_out);
            }

            @Override
            public void onError(Throwable t) {
                dismissLoadingDialog();
            }
        });
    }

    public void showLoadingDialog() {
        // The dialog is created once and reused; show is skipped while it is already showing.
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.getInstance().createSquareDialog(this);
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

}
