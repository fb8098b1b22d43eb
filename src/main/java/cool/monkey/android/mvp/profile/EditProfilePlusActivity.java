/*
 * Lets the current user edit profile name, avatar and constellation, shows birthday and city, and
 * submits the edits. State lives in the activity fields: avatarPath holds a newly picked cropped
 * image, constellation a newly picked sign, and user the cached current user, reloaded on resume
 * and on profile-update events. Done runs submitProfile, which uploads a pending avatar through
 * AvatarUploader before saveProfile sends only the changed fields; success refreshes guide tasks
 * and then finishes. Back goes through finishSelf, which asks for confirmation while edits are
 * pending. Avatar picks arrive as EventBus events, so the activity registers in onResume and
 * unregisters in onDestroy.
 */
package cool.monkey.android.mvp.profile;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.imageloading.ImageLoader;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.base.ResultCallback;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.LocalImage;
import cool.monkey.android.data.User;
import cool.monkey.android.data.request.UpdateProfileRequest;
import cool.monkey.android.data.response.GuideTasks;
import cool.monkey.android.data.response.ResponseException;
import cool.monkey.android.databinding.ActivityEditProfilePlusBinding;
import cool.monkey.android.dialog.ChildrenProtectionDialog;
import cool.monkey.android.dialog.CommitDialog;
import cool.monkey.android.dialog.MediaPhotoUploadDialog;
import cool.monkey.android.dialog.SelectConstellationDialog;
import cool.monkey.android.event.EditProfileSelectResultEvent;
import cool.monkey.android.event.TaskCompletedEvent;
import cool.monkey.android.event.UserProfileUpdateEvent;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.KeyboardVisibilityDetector;
import cool.monkey.android.manager.AvatarUploader;
import cool.monkey.android.mvp.widget.CustomToast;
import cool.monkey.android.stats.HomeStats;
import cool.monkey.android.stats.ProfileStats;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.ByteLengthFilter;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.DialogFactory;
import cool.monkey.android.util.ImageUtils;
import cool.monkey.android.util.LocationHelper;
import cool.monkey.android.util.PhotoReviewGate;
import cool.monkey.android.util.ResourceUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

@NBSInstrumented
public class EditProfilePlusActivity extends BaseInviteCallActivity {
   /**
    * Cached current user and the baseline that edits are compared against; reloaded in onResume
    * and receiveProfileUpdated, and replaced after an avatar upload.
    */
   private CurrentUser user;
   private ActivityEditProfilePlusBinding binding;
   /**
    * Local crop path of a newly picked avatar; null or empty means no avatar change is pending,
    * and it is cleared once the upload succeeds.
    */
   private String avatarPath;
   /**
    * Newly picked constellation; null means the user has not picked one on this screen, so the
    * stored value is kept.
    */
   Integer constellation;
   /**
    * Birthday string loaded from the user in onCreate; shown read-only, but required by
    * isFormValid and submitProfile.
    */
   private String birthday;
   /**
    * Watches every touch passed through dispatchTouchEvent so that vertical flings can hide the
    * soft keyboard.
    */
   private GestureDetector gestureDetector;
   private KeyboardVisibilityDetector keyboardHelper;
   private KeyboardVisibilityDetector.KeyboardVisibilityListener keyboardListener;
   /**
    * Created lazily on first use and reused, so repeated submits do not stack dialogs.
    */
   private Dialog loadingDialog;
   private static final Logger logger = LoggerFactory.getLogger(EditProfilePlusActivity.class);

   /**
    * 弹出上传头像对话框
    */
   private void requestPhotoUpload() {
      if (ClickGuard.isDoubleClick()) return;
      if (user != null && user.isPhotoUnderReview()) return; // 图片正在审核中不可编辑

      // Source 1 and request code 0 travel through PhotoUploadActions to the gallery and camera
      // screens.
      showPhotoUploadDialog(1, 0);
   }

   /**
    * Puts the message in counterText and reveals contentLayout; the TextWatcher in onCreate hides
    * it again on the next edit of the name.
    */
   private void showNameError(String msg) {
      if (binding.contentLayout != null) {
         binding.counterText.setText(msg); // 文字提示
         binding.contentLayout.setVisibility(View.VISIBLE); // 展示文字提示
      }
   }

   private void showChildrenProtectionDialog() {
      BaseFragmentDialog dialog = new ChildrenProtectionDialog();
      if (ActivityNavigator.isActive(this)) dialog.showInternal(getSupportFragmentManager());
   }

   /**
    * The dialog is built in every case, but it is shown only while the activity is active, which
    * avoids a fragment transaction on a dead activity.
    */
   private void showPhotoUploadDialog(int source, int requestCode) {
      MediaPhotoUploadDialog photoUploadDialog = new MediaPhotoUploadDialog();
      photoUploadDialog.setDismissOnTouch(true);
      photoUploadDialog.setListener(new PhotoUploadActions(this, source, requestCode));
      if (ActivityNavigator.isActive(this)) {
         photoUploadDialog.showInternal(getSupportFragmentManager());
      }
   }

   private void stopKeyboardListener() {
      if (keyboardHelper != null) {
         keyboardHelper.setListener(null);
      }
   }

   private void updatePhotoVisibility() { // 根据头像审核状态切换显示
      boolean isBeingReviewed = false;
      if (user != null && user.isPhotoUnderReview()) {
         isBeingReviewed = true;
      }
      binding.coverImage.setVisibility(isBeingReviewed ? View.VISIBLE : View.GONE);
      binding.titleText.setVisibility(isBeingReviewed ? View.VISIBLE : View.GONE);
      binding.shareImage.setVisibility(isBeingReviewed ? View.GONE : View.VISIBLE);
   }

   private void saveProfile() { // 保存名字和星座的修改
      // Unset fields are not sent, so the request carries only a picked constellation and/or a
      // changed name; birthday is never sent here.
      UpdateProfileRequest updateProfileRequest = new UpdateProfileRequest();
      if (constellation != null) {
         updateProfileRequest.setConstellation(constellation);
      }
      String currentInput = binding.editText.getText().toString();// 真正提交审核的用户名
      // 没有修改不必传
      if (user != null && !currentInput.equals(user.getFirstName())) {
         updateProfileRequest.setFirstName(currentInput);
      }
      ApiEndpointClient.getApiService().updateProfile(updateProfileRequest)
            .enqueue(new ApiEndpointClient.MonkeyCallback<User>() {
               public void onResponseSuccess(Call<User> call, User user) {
                  CurrentUserManager.getInstance().updateCurrentProfile(user);
                  // The callback's user parameter shadows the field, so the stats call uses the
                  // qualified reference to read the activity's cached user.
                  ProfileStats.reportEditProfileAction(
                        EditProfilePlusActivity.this.user);
                  hideLoading();
                  syncProfileAndFinish(true);
               }

               public void onResponseFail(Call<User> call, Throwable th) {
                  // The loading dialog is dismissed for every failure before the error is
                  // inspected.
                  hideLoading();
                  if (th instanceof ResponseException) {
                     ResponseException responseException = (ResponseException) th;
                     // Each listed code leads either to the children-protection dialog or to an
                     // inline name error, and 105117 also reports a failed name submit. Other
                     // codes, and failures that are not ResponseException, only dismiss the
                     // loading dialog.
                     switch (responseException.getErrorCode()) {
                        case 101109:
                           showChildrenProtectionDialog();
                           return;
                        case 105103:
                           showNameError(ResourceUtils.getStringById(R.string.profile_network_error));
                           return;
                        case 105104:
                           showNameError(ResourceUtils.getStringById(R.string.profile_name_full_emoji_error));
                           return;
                        case 105105:
                           showNameError(ResourceUtils.getStringById(R.string.profile_emoji_unsupported));
                           return;
                        case 105106:
                           showNameError(ResourceUtils.getStringById(R.string.profile_invisible_character_error));
                           return;
                        case 105117:
                           showNameError(ResourceUtils.getStringById(R.string.profile_name_cannot_be_url));
                           ProfileStats.reportEditProfileSubmitFailed("name");
                           return;
                        default:
                           return;
                     }
                  }
               }
            });
   }

   /**
    * Uploads the pending avatar, then saves the remaining edits through saveProfile, or finishes
    * directly when nothing else changed; the loading dialog must already be showing.
    */
   private void fetchUserAndSave() {
      // The path is captured before the async upload because onResult clears the field.
      final String path = avatarPath;
      AvatarUploader.INSTANCE.uploadAvatar(path, new ResultCallback<CurrentUser>() {

         @Override
         public void onResult(CurrentUser currentUser) {
            avatarPath = null; // 用完 avatarPath 就清掉。
            // A null result falls back to the manager's current user so that later checks never
            // compare against a stale or null user.
            user = currentUser == null ? CurrentUserManager.getInstance().getCurrentUser() : currentUser;
            // The callback may arrive after the activity is gone, so no view work is done then.
            if (!ActivityNavigator.isActivityGone(EditProfilePlusActivity.this)) {
               updatePhotoVisibility();
               if (hasChanges()) { // 先判断名字、生日或星座是否有修改。
                  saveProfile();
               } else {
                  hideLoading();
                  ProfileStats.reportEditProfileAction(user); // 统计
                  syncProfileAndFinish(true);
               }
            }
         }

         @Override
         public void onError(Throwable th) {
            if (!ActivityNavigator.isActivityGone(EditProfilePlusActivity.this)) {
               hideLoading();
               // For a duplicate error the server message is shown, or the generic error text when
               // the message is empty, and the current user is refreshed from the server.
               if (AvatarUploader.INSTANCE.isDuplicateError(th)) {
                  CustomToast.showToast(TextUtils.isEmpty(th != null ? th.getMessage()
                        : null) ? ResourceUtils.getStringById(R.string.unknow_error) : th.getMessage());
                  CurrentUserManager.getInstance().refreshCurrentUser(null);
                  return;
               }
               CustomToast.showResourceToast(R.string.unknow_error);
            }
         }
      });
   }

   /**
    * The name must hold a non-blank character and the birthday must be set; for example "  " trims
    * to "" and makes the form invalid.
    */
   private boolean isFormValid() {
      String currentInput = binding.editText.getText().toString();// 真正提交审核的用户名
      if (TextUtils.isEmpty(currentInput.trim())) { // 用户名必填
         return false;
      }
      return !TextUtils.isEmpty(birthday); // 生日必填
   }

   /**
    * An invalid form shows Done at 40% alpha and blocks clicks; a valid one restores full alpha
    * and clicks.
    */
   private void updateDoneButton() {
      if (isFormValid()) {
         binding.valueText.setAlpha(1.0F);
         binding.valueText.setClickable(true);
         binding.valueText.setEnabled(true);
      } else {
         binding.valueText.setAlpha(0.4F);
         binding.valueText.setClickable(false);
         binding.valueText.setEnabled(false);
      }
   }

   private boolean showCommitDialogIfChanged() { // 点击返回时判断数据是否修改，如果存在修改则展示确认弹窗
      try {
         if (hasPendingChanges()) {
            CommitDialog commitDialog = new CommitDialog();
            commitDialog.setDarkMode(true);
            commitDialog.setTitleRes(R.string.are_you_sure_leave);
            commitDialog.setMessageRes(R.string.dialog_stay_msg);
            commitDialog.setLeftButtonTextRes(R.string.confirm);
            commitDialog.setMiddleButtonTextRes(R.string.ok_exit);
            commitDialog.setButtonListener(new CommitDialog.SimpleButtonClickListener() {
               // The left button, labelled confirm, leaves the screen and drops the pending edits.
               public boolean onLeftButtonClick(CommitDialog commitDialog, View view) {
                  EditProfilePlusActivity.this.finish();
                  return super.onLeftButtonClick(commitDialog, view);
               }
            });
            if (ActivityNavigator.isActive(this)) {
               commitDialog.showInternal(getSupportFragmentManager());
            }
            // True is returned whenever changes are pending, which stops finishSelf from
            // finishing.
            return true;
         }
         return false;
      } catch (Exception unused) {
         // Any exception while building the dialog returns false, so back finishes normally.
         return false;
      }
   }

   /**
    * Shows the cached city, or fetches a location, when a location permission check passes;
    * otherwise hides the city and leaves the footer clickable so a tap can ask for permission.
    */
   private void refreshLocation() {
      // The coarse permission is checked only when the fine one returns false, because of the
      // short-circuit.
      if (requestPermission("android.permission.ACCESS_FINE_LOCATION", 7)
            || requestPermission("android.permission.ACCESS_COARSE_LOCATION", 9)) {
         // Once a permission passes, the footer stops responding to taps, since there is nothing
         // left to ask for.
         binding.footerLayout.setClickable(false);
         String city = getCity();
         // With no city yet, the hint is hidden and a location fetch starts. Its result sets the
         // text and shows the hint.
         if (TextUtils.isEmpty(city)) {
            binding.hintText.setVisibility(View.GONE);
            LocationHelper.requestLocation(new ResultCallback2<Object>() {

               @Override
               public void onResult(Object obj) {
                  // The callback's result object is unused; the city is re-read from the cached
                  // user.
                  String city2 = getCity();
                  if (binding.hintText != null) {
                     binding.hintText.setText(city2);
                     binding.hintText.setVisibility(View.VISIBLE);
                  }
               }

               public void onError(Throwable th) {
               }
            });
            return;
         }
         binding.hintText.setText(city);
         binding.hintText.setVisibility(View.VISIBLE);
         return;
      }
      // Reached when neither permission check returns true.
      binding.hintText.setVisibility(View.GONE);
      binding.footerLayout.setClickable(true);
   }

   /**
    * Reports whether the name, birthday or constellation differs from the cached user. An empty
    * name never counts as a change; for example, clearing "Ann" to "" returns false on the name
    * check.
    */
   private boolean hasChanges() {
      String currentInput = binding.editText.getText().toString();
      if (user != null && !TextUtils.isEmpty(currentInput)
            && !currentInput.equals(user.getFirstName())) {
         return true;
      }
      if (user != null && birthday != null && !birthday.equals(user.getBirthday())) { // 生日
         return true;
      }
      if (constellation != null && user != null && !constellation.equals(user.getConstellation())) { // 星座
         return true;
      }
      return false;
   }

   /**
    * Counts a picked avatar as a change on top of hasChanges, so Done and back both react to an
    * avatar-only edit.
    */
   private boolean hasPendingChanges() {
      if (!TextUtils.isEmpty(avatarPath)) {
         return true;
      }
      return hasChanges();
   }

   /**
    * 刷新任务数据后关闭页面
    *
    * @param finishAfterSync 是否在任务更新后执行关闭Activity
    */
   private void syncProfileAndFinish(boolean finishAfterSync) { // 任务未完成刷新一遍任务数据
      // Unfinished guide tasks are refreshed first so that a task completed by this edit posts
      // TaskCompletedEvent; either callback still finishes, so a failed fetch does not trap the
      // user on the screen.
      if (!CurrentUserManager.getInstance().isGuideTasksFinished()) {
         CurrentUserManager.getInstance().fetchGuideTasks(true, true,
               new ResultCallback2<GuideTasks>() {
                  @Override
                  public void onResult(GuideTasks guideTasks) {
                     TaskCompletedEvent.post(); // 发送任务完成事件
                     if (finishAfterSync) {
                        finish();
                     }
                  }

                  @Override
                  public void onError(Throwable th) {
                     if (finishAfterSync) {
                        finish();
                     }
                  }
               });
      } else {
         finish();
      }
   }

   private void submitProfile() { // 点击 Done
      if (!hasPendingChanges()) { // 没有修改
         finish();
         return;
      }
      // An empty name or birthday stops the submit silently with no message.
      if (TextUtils.isEmpty(binding.editText.getText().toString().trim())) {// 真正提交审核的用户名
         return;
      }
      if (TextUtils.isEmpty(birthday)) { // 生日
         return;
      }
      // Both branches below end by calling hideLoading, on success or failure.
      showLoadingDialog();
      if (TextUtils.isEmpty(avatarPath)) { // 不需要上传头像
         saveProfile();
      } else {
         fetchUserAndSave();
      }
   }

   /**
    * Builds a detached User for preview that mixes cached fields with unsaved edits: the typed
    * name, a pending avatar path and a picked constellation. Returns null when no user is cached.
    */
   private User buildProfileData() {
      if (user == null) return null;

      User profile = new User();
      profile.setUserId(user.getUserId());
      profile.setGoldenBanana(user.isGoldenBanana());
      profile.setCharacter(user.getCharacter()); // 性别
      profile.setCity(user.getCity());
      profile.setState(user.getState());
      profile.setCountry(user.getCountry());
      profile.setSnapchatUserName(user.getSnapchatUserName());
      profile.setFirstName(binding.editText.getText().toString());
      profile.setAge(user.getAge());

      if (!TextUtils.isEmpty(avatarPath)) { // 更新头像
         profile.setBigAvatar(avatarPath);
      } else {
         profile.setBigAvatar(user.getBigAvatar());
      }

      if (constellation != null) {
         profile.setConstellation(constellation);
      } else {
         profile.setConstellation(user.getConstellation());
      }
      return profile;
   }

   /**
    * The detector and listener are created once and reused across resumes; onPause detaches the
    * listener and onResume attaches it again.
    */
   private void registerKeyboardListener() {
      if (keyboardHelper == null) {
         keyboardHelper = new KeyboardVisibilityDetector(this);
      }
      if (keyboardListener == null) {
         final EditProfilePlusActivity activity = this;
         keyboardListener = new KeyboardVisibilityDetector.KeyboardVisibilityListener() {
            @Override
            public void onKeyboardStateChanged(boolean isShown) {
               if (activity.binding.valueText == null) return;
               logger.debug("detectKeyboard: " + isShown);
               // While the keyboard is up, Done is made invisible rather than gone, so the layout
               // keeps its space.
               if (isShown) {
                  activity.binding.valueText.setVisibility(View.INVISIBLE);
               } else {
                  activity.binding.valueText.setVisibility(View.VISIBLE);
               }
            }
         };
      }
      keyboardHelper.setListener(keyboardListener);
      keyboardHelper.notifyKeyboardState();
   }

   /**
    * Reads the cached user without a null check; callers run only after onCreate has confirmed
    * that a user exists.
    */
   @NonNull
   private String getCity() {
      return user.getCity();
   }

   /**
    * Creation and show failures are swallowed, so a missing dialog never blocks the submit flow.
    */
   public void showLoadingDialog() {
      try {
         if (loadingDialog == null) {
            loadingDialog
                  = DialogFactory.getInstance().createSquareDialog(this);
         }
         if (!this.isDestroyed() && loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
         }
      } catch (Exception e) {
      }
   }

   /**
    * The dialog is not dismissed while the activity is finishing, and any exception is swallowed.
    */
   public void hideLoading() {
      try {
         Dialog dialog = loadingDialog;
         if (dialog != null && dialog.isShowing() && !isFinishing()) {
            loadingDialog.dismiss();
         }
      } catch (Exception e) {
      }
   }

   @Override
   public boolean dispatchTouchEvent(MotionEvent motionEvent) {
      NBSGestureInstrument.dispatchTouchEvent(motionEvent);
      if (gestureDetector != null) {
         gestureDetector.onTouchEvent(motionEvent);
      }
      return super.dispatchTouchEvent(motionEvent);
   }

   /**
    * Double clicks are dropped so that one tap cannot start two submits.
    */
   public void doneClick(View view) {
      if (!ClickGuard.isDoubleClick()) {
         submitProfile();
      }
   }

   @Override
   public void finish() {
      super.finish();
      overridePendingTransition(R.anim.activity_up_in_2, R.anim.activity_do_out);
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onAvatarSelected(EditProfileSelectResultEvent eventData) {
      if (eventData == null || eventData.getType() != 2
            || ActivityNavigator.isActivityGone(this) || binding == null) {
         return;
      }
      List<LocalImage> list = eventData.getLocalImageList();
      if ((list != null && !list.isEmpty()) && list.get(0) != null && !TextUtils.isEmpty(list
            .get(0)
            .getCropPath())) {
         avatarPath = list.get(0).getCropPath();
         ImageLoader.getInstance().load(binding.shapeableImageView, avatarPath);
         updateDoneButton();
      }
   }

   @Override
   protected void onCreate(Bundle bundle) {
      NBSAppInstrumentation.activityCreateBeginIns(this);
      super.onCreate(bundle);
      binding = ActivityEditProfilePlusBinding.inflate(getLayoutInflater());
      setContentView(binding.getRoot());
      user = CurrentUserManager.getInstance().getCurrentUser();
      if (user == null) { // 安全保护
         finish();
         // The early return still closes the create instrumentation so that the begin and end
         // calls stay paired.
         NBSAppInstrumentation.activityCreateEndIns();
         return;
      }
      if (!TextUtils.isEmpty(user.getBigAvatar())) {
         ImageLoader.getInstance().load(binding.shapeableImageView, user.getBigAvatar());
      } // 头像
      updatePhotoVisibility(); // 照片更新
      binding.frameLayout.setOnClickListener(view -> {
         NBSActionInstrumentation.onClickEventEnter(view);
         requestPhotoUpload();// 选头像
         NBSActionInstrumentation.onClickEventExit();
      });
      refreshPreFilledStatus();
      String typeLabel = ImageUtils.getTypeLabel(this, user.getConstellation());
      binding.editText.setText(user.getFirstName());
      // ByteLengthFilter(16) caps how long a typed name can be.
      binding.editText.setFilters(new InputFilter[] {
            new ByteLengthFilter(16)});
      birthday = user.getBirthday();
      // An empty birthday is shown as it is.
      if (TextUtils.isEmpty(birthday)) {
         binding.subtitleText.setText(birthday);
      } else {
         // Assumes a year-month-day string split on "-"; for example "2001-07-15" is shown as
         // "07/15/2001".
         String[] split = birthday.split("-");
         binding.subtitleText.setText(split[1] + "/" + split[2] + "/" + split[0]);
      }

      binding.valueText.setOnClickListener(view -> {
         NBSActionInstrumentation.onClickEventEnter(view);
         doneClick(view);
         NBSActionInstrumentation.onClickEventExit();
      });

      binding.footerLayout.setOnClickListener(view -> {
         NBSActionInstrumentation.onClickEventEnter(view);
         requestLocationPermission(); // 请求定位权限
         NBSActionInstrumentation.onClickEventExit();
      });
      // The picker row is disabled; constellation picking goes through sectionLayout instead.
      binding.pickerLayout.setClickable(false);
      // With no known constellation, the select-constellation prompt is shown.
      binding.labelText.setText(typeLabel == null ? ResourceUtils.getStringById(
            R.string.mtme_select_const) : typeLabel);
      refreshLocation(); // 请求定位权限
      setupGestureDetector();
      binding.editText.addTextChangedListener(new TextWatcher() {
         public void afterTextChanged(Editable editable) {
         }

         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         public void onTextChanged(CharSequence s, int start, int before, int count) {
            binding.contentLayout.setVisibility(View.INVISIBLE); // 隐藏错误提示
            updateDoneButton();
         }
      });
      binding.sectionLayout.setOnClickListener(view -> {
         NBSActionInstrumentation.onClickEventEnter(view);
         showConstellationPicker();// 选择星座
         NBSActionInstrumentation.onClickEventExit();
      });
      binding.backImage.setOnClickListener(view -> {
         NBSActionInstrumentation.onClickEventEnter(view);
         // Back routes through finishSelf so that pending edits trigger the leave confirmation.
         finishSelf();
         NBSActionInstrumentation.onClickEventExit();
      });
      binding.linearLayout.setOnClickListener(view -> {
         NBSActionInstrumentation.onClickEventEnter(view);
         onPreviewClicked(view);
         NBSActionInstrumentation.onClickEventExit();
      });
      NBSAppInstrumentation.activityCreateEndIns();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      keyboardHelper = null;
      PhotoReviewGate.getInstance().reset();
      if (EventBus.getDefault().isRegistered(this)) {
         EventBus.getDefault().unregister(this);
      }
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      NBSActionInstrumentation.onKeyDownAction(keyCode);
      return super.onKeyDown(keyCode, event);
   }

   @Override
   public LifecycleListener getLifecycleListener() {
      return null;
   }

   @Override
   protected void onPause() {
      super.onPause();
      stopKeyboardListener();
      KeyboardUtils.hideSoftInput(this);
   }

   /**
    * Opens the preview with the unsaved edits from buildProfileData; double clicks are dropped.
    */
   public void onPreviewClicked(View view) {
      if (!ClickGuard.isDoubleClick()) {
         ActivityNavigator.openPreview(this, buildProfileData());
      }
   }

   /**
    * For a prefilled profile, sends preFilledStatus 3 once on create and stores the returned
    * profile; a failure is ignored.
    */
   public void refreshPreFilledStatus() {
      if (user != null && user.isPreFilled()) {
         UpdateProfileRequest updateProfileRequest = new UpdateProfileRequest();
         updateProfileRequest.setPreFilledStatus(3);
         ApiEndpointClient.getApiService().updateProfile(updateProfileRequest)
               .enqueue(new ApiEndpointClient.MonkeyCallback<User>() {
                  public void onResponseSuccess(Call<User> call, User user) {
                     CurrentUserManager.getInstance().updateCurrentProfile(user);
                  }

                  public void onResponseFail(Call<User> call, Throwable th) {
                  }
               });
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
      user = CurrentUserManager.getInstance().getCurrentUser();
      if (user != null && binding != null) {
         if (!TextUtils.isEmpty(avatarPath)) { // 更新头像
            ImageLoader.getInstance().load(binding.shapeableImageView, avatarPath);
         } else if (!TextUtils.isEmpty(user.getBigAvatar())) {
            ImageLoader.getInstance().load(binding.shapeableImageView, user.getBigAvatar());
         }
         updatePhotoVisibility();
      }
      registerKeyboardListener();
      // Guarded so that repeated resumes do not register twice.
      if (!EventBus.getDefault().isRegistered(this)) {
         EventBus.getDefault().register(this);
      }
      NBSAppInstrumentation.activityResumeEndIns();
   }

   @Override
   public void finishSelf() {
      if (showCommitDialogIfChanged()) { // 改过都 return true
         return;
      }
      super.finishSelf();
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

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void receiveProfileUpdated(UserProfileUpdateEvent eventData) {
      user = CurrentUserManager.getInstance().getCurrentUser();
      if (ActivityNavigator.isActivityGone(this)) {
         return;
      }
      if (user != null && binding != null && TextUtils.isEmpty(avatarPath)
            && !TextUtils.isEmpty(user.getBigAvatar())) {
         ImageLoader.getInstance().load(binding.shapeableImageView, user.getBigAvatar());
      }
      updatePhotoVisibility();
   }

   public void showConstellationPicker() { //选择星座
      SelectConstellationDialog constellationDialog = new SelectConstellationDialog();
      // The picker starts at the sign picked on this screen, if any, otherwise at the user's
      // stored sign.
      if (constellation != null) {
         constellationDialog.setInitialPosition(constellation);
      } else {
         constellationDialog.setInitialPosition(user.getConstellation());
      }
      final EditProfilePlusActivity editProfilePlusActivity = this;
      constellationDialog.setListener(constallation -> {
         // Only values 1 to 12 are applied; anything else leaves the label and field unchanged.
         if (constallation > 0 && constallation <= 12) {
            editProfilePlusActivity.binding.labelText.setText(ImageUtils.getTypeLabel(editProfilePlusActivity, Integer.valueOf(constallation)));
            editProfilePlusActivity.constellation = constallation;
            editProfilePlusActivity.updateDoneButton();
         }
      });
      if (ActivityNavigator.isActive(this)) {
         constellationDialog.showInternal(getSupportFragmentManager());
      }
   }

   /**
    * Hides the soft keyboard on mostly vertical flings; the detector is fed from
    * dispatchTouchEvent.
    */
   public void setupGestureDetector() {
      gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {

         public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (null == e1 || e2 == null) {
               return false;
            }

            float downX = e1.getX();
            float upX = e2.getX();
            float downY = e1.getY();
            float upY = e2.getY();

            // Flings with horizontal speed below 80 are ignored.
            if (Math.abs(velocityX) < 80) {
               return false;
            }

            // A gesture that moves farther sideways than up or down is ignored.
            if (Math.abs(downX - upX) > Math.abs(downY - upY)) {
               return false;
            }

            // A downward move over 20 or an upward move over 30 hides the keyboard; for example
            // downY 100 and upY 150 moves down 50 and hides it, while upY 80 moves up only 20 and
            // does not.
            if (upY - downY > 20 || downY - upY > 30) {
               KeyboardUtils.hideSoftInput(EditProfilePlusActivity.this);
            }

            return super.onFling(e1, e2, velocityX, velocityY);
         }
      });
   }

   /**
    * Asks for the location permission group when the footer is tapped; a grant fetches a location
    * and then re-runs refreshLocation.
    */
   public void requestLocationPermission() {
      PermissionUtils.permission("LOCATION")
            .callback(new PermissionUtils.FullCallback() {
               public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                  // Permanently denied permissions can only be changed in app settings, so the
                  // settings screen is opened for them.
                  if (!permissionsDeniedForever.isEmpty()) {
                     PermissionUtils.launchAppDetailsSettings();
                  }
                  // The refusal is reported whether or not settings were opened.
                  HomeStats.reportLocationAccess("refuse", "edit_profile");
               }

               public void onGranted(List<String> permissionsGranted) {
                  LocationHelper.requestLocation(new ResultCallback2<Object>() {
                     @Override
                     public void onResult(Object obj) {
                        // Re-run after the fetch so the permission checks pass and the city is
                        // shown.
                        refreshLocation(); // 重新获取
                        updateDoneButton();
                     }

                     @Override
                     public void onError(Throwable th) {
                     }
                  });
                  // Allow is reported right away, without waiting for the location result.
                  HomeStats.reportLocationAccess("allow", "edit_profile");
               }
            })
            .request();
   }
}
