/*
 * Shows an upload entry screen with a close control and three options: take a picture, pick from
 * the gallery, or continue. The "data" and "index" intent extras read in onCreate are passed on to
 * the screens opened through ActivityNavigator. A camera tap goes through the PermissionGate under
 * one key, then a system CAMERA request whose rationale always asks again and whose result
 * PermissionCallback handles. A gallery tap goes through the gate under another key and then
 * straight to the gallery. Lifecycle and input overrides wrap the normal calls in NBS
 * instrumentation begin and end calls.
 */
package cool.monkey.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.gyf.immersionbar.ImmersionBar;
import cool.monkey.android.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.databinding.ActivityUploadEntryBinding;
import cool.monkey.android.event.EditProfileSelectResultEvent;
import cool.monkey.android.helper.PermissionGate;
import cool.monkey.android.util.ActivityNavigator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class UploadEntryActivity extends BaseInviteCallActivity {
   private ActivityUploadEntryBinding binding;
   private int data;
   /**
    * Package-visible because PermissionCallback reads it when opening the take-picture screen.
    */
   int index;

   /**
    * Must run after binding is inflated in onCreate; the text closes the screen, the first layout
    * opens the camera, the second the gallery and the third continues the upload.
    */
   private void bindClickListeners() {
      binding.entryText.setOnClickListener(this::onCloseClick);
      binding.secondEntryLayout.setOnClickListener(this::onGalleryClick);
      binding.thirdEntryLayout.setOnClickListener(this::onContinueClick);
      binding.firstEntryLayout.setOnClickListener(this::onCameraClick);
   }

   // Always asks for the permission again after the rationale
   private static void allowRationale(
      UtilsTransActivity activity,
      PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest
   ) {
      shouldRequest.again(true);
   }

   @Override
   public LifecycleListener getLifecycleListener(){
      return null;
   }

   private void onGalleryClick(View view) {
      NBSActionInstrumentation.onClickEventEnter(view);
      openGallery();
      NBSActionInstrumentation.onClickEventExit();
   }

   private void onContinueClick(View view) {
      NBSActionInstrumentation.onClickEventEnter(view);
      continueUpload();
      NBSActionInstrumentation.onClickEventExit();
   }

   /**
    * White status bar with dark icons and text so they stay readable on it.
    */
   @Override
   public void initStatusBar() {
      ImmersionBar.with(this)
         .statusBarDarkFont(true)
         .statusBarColor(R.color.white)
         .init();
   }

   /**
    * Reports each touch to instrumentation, then dispatches it normally and returns that result
    * unchanged.
    */
   @Override
   public boolean dispatchTouchEvent(MotionEvent event) {
      NBSGestureInstrument.dispatchTouchEvent(event);
      return super.dispatchTouchEvent(event);
   }

   /**
    * Close taps, the back key and the event handler all end here, so each exit plays the
    * slide-down animation while activity_keep applies to the screen shown underneath.
    */
   @Override
   public void onBackPressed() {
      super.onBackPressed();
      finish();
      overridePendingTransition(R.anim.activity_keep, R.anim.slide_down_out);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      NBSAppInstrumentation.activityCreateBeginIns(this);
      super.onCreate(savedInstanceState);
      binding = ActivityUploadEntryBinding.inflate(getLayoutInflater());
      setContentView(binding.getRoot());
      Intent intent = getIntent();
      // Both extras default to 0 when the intent lacks them.
      data = intent.getIntExtra("data", 0);
      index = intent.getIntExtra("index", 0);
      bindClickListeners();
      NBSAppInstrumentation.activityCreateEndIns();
   }

   private void onCameraClick(View view) {
      NBSActionInstrumentation.onClickEventEnter(view);
      openCamera();
      NBSActionInstrumentation.onClickEventExit();
   }

   /**
    * The rationale hook calls allowRationale, and the grant or denial result goes to a new
    * PermissionCallback bound to this activity.
    */
   private void requestCameraPermission() {
      PermissionUtils.permission(new String[]{"CAMERA"}).rationale((activity, shouldRequest) -> {
         allowRationale(activity, shouldRequest);
      }).callback(new PermissionCallback(this)).request();
   }

   private void onCloseClick(View view) {
      NBSActionInstrumentation.onClickEventEnter(view);
      closeEntry();
      NBSActionInstrumentation.onClickEventExit();
   }

   private void onGalleryGranted() {
      ActivityNavigator.openGallery(this, this.data, this.index);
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

   /**
    * Closes the screen whenever an EditProfileSelectResultEvent is delivered to this subscriber,
    * always on the main thread.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   public void receiveDeleteUserEvent(EditProfileSelectResultEvent event) {
      onBackPressed();
   }

   /**
    * The system permission request starts only from the gate's callback under the
    * "upload_selfies_camera" key, so whether and when it runs is up to the gate.
    */
   public void openCamera() {
      PermissionGate.PermissionGateInstance.getInstance().runWithPermission(this, "upload_selfies_camera", () -> {
         requestCameraPermission();
      });
   }

   public void closeEntry() {
      onBackPressed();
   }

   public void openGallery() {
      PermissionGate.PermissionGateInstance.getInstance().runWithPermission(this, "upload_selfies_gallery", () -> {
         onGalleryGranted();
      });
   }

   /**
    * Opens the next step directly, with neither the gate nor a permission request.
    */
   public void continueUpload() {
      ActivityNavigator.continueUpload(this, this.data, this.index);
   }
}
