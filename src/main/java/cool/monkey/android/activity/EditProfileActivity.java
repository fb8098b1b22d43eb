/*
 * Shows the signed-in user's profile and lets each field be edited in its own dialog. A save
 * callback writes the new value into the row's view, updates the cached CurrentUser, persists it
 * through CurrentUserManager and closes that dialog. onCreate binds views, fills them via
 * loadUserProfile and requests storage permission; the grant creates the temp files the avatar
 * flow needs. Avatar results come back through onActivityResult: the camera or gallery image is
 * cropped square by UCrop, uploaded to a link issued by the server, and only then shown, with the
 * profile refreshed from the server. isStateSaved follows the save-state lifecycle and is passed
 * to every dialog's dismissible setter.
 */
package cool.monkey.android.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.yalantis.ucrop.UCrop;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.data.User;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.response.AvatarUploadLink;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.data.response.ResponseException;
import cool.monkey.android.dialog.ChangeAvatarDialog;
import cool.monkey.android.dialog.ChildrenProtectionDialog;
import cool.monkey.android.dialog.EditBioDialog;
import cool.monkey.android.dialog.EditBirthdayDialog;
import cool.monkey.android.dialog.EditFirstNameDialog;
import cool.monkey.android.dialog.EditSnapchatDialog;
import cool.monkey.android.dialog.EditUserNameDialog;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.DialogFactory;
import cool.monkey.android.util.ScreenshotUploader;
import cool.monkey.android.util.PermissionUtils2;
import cool.monkey.android.util.SharedPrefs;
import cool.monkey.android.util.ResourceUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import cool.monkey.android.helper.CurrentUserManager;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import debug.Logger2;

import retrofit2.Call;

import cool.monkey.android.base.LifecycleListener;

public class EditProfileActivity extends BaseInviteCallActivity implements
        EditFirstNameDialog.SaveListener, EditBirthdayDialog.BirthdayListener,
        EditSnapchatDialog.SaveListener, EditUserNameDialog.NameChangeListener, EditBioDialog.BioListener {

    private static final Logger log = LoggerFactory.getLogger(EditProfileActivity.class.getSimpleName());

    /**
     * ButterKnife.bind in onCreate fills these fields. They are null before that, which is why
     * loadUserProfile and the save callbacks check for null.
     */
    @BindView(R.id.first_name_value)
    TextView mFirstNameValue;

    @BindView(R.id.birthday_value)
    TextView mBirthdayValue;

    @BindView(R.id.gender_value)
    ImageView mGenderValue;

    @BindView(R.id.snapchat_user_name_value)
    TextView mSnapchatValue;

    @BindView(R.id.bio_value)
    TextView mBioValue;

    @BindView(R.id.user_name_value)
    TextView mUserNameValue;

    @BindView(R.id.avatar)
    CircleImageView mAvatar;

    @BindView(R.id.user_name_empty)
    ImageView mUserNameEmptyImageView;

    @BindView(R.id.first_name_layout)
    RelativeLayout mFirstNameRelativeLayout;

    @BindView(R.id.birthday_layout)
    RelativeLayout mBirthDayRelativeLayout;

    @BindView(R.id.gender_layout)
    RelativeLayout mGenderRelativeLayout;

    @BindView(R.id.snapchat_layout)
    RelativeLayout mSnapchatRelativeLayout;

    @BindView(R.id.bio_layout)
    LinearLayout mBioLinearLayout;

    @BindView(R.id.user_name_layout)
    RelativeLayout mUserNameRelativeLayout;

    @BindView(R.id.back)
    ImageView mBack;

    @BindView(R.id.change_avatar)
    FrameLayout mChangAvatar;

    /**
     * Each dialog is created on first use and reused afterwards. Every show re-applies the
     * dismissible flag and listener, and for most dialogs the profile too.
     */
    private EditFirstNameDialog firstNameDialog;
    private EditBirthdayDialog birthdayDialog;
    private EditSnapchatDialog snapchatDialog;
    private EditUserNameDialog userNameDialog;
    private EditBioDialog bioDialog;
    private ChangeAvatarDialog avatarDialog;

    /**
     * The cached user from CurrentUserManager. While it is null, the save callbacks update only
     * the views and skip persisting.
     */
    private CurrentUser userProfile;
    /**
     * True from onSaveInstanceState until the next onResume, false otherwise.
     */
    private boolean isStateSaved;

    /**
     * Temp JPEGs created only when storage permission is granted. While they are null, the camera
     * and gallery branches of onActivityResult do nothing.
     */
    private File cameraFile;
    private File cropFile;
    /**
     * The cropped image file returned by UCrop; it is both what gets uploaded and the source of
     * avatarRequest.
     */
    private File avatarFile;
    /**
     * Built before the upload starts but applied to mAvatar only after the upload succeeds, so the
     * new picture never shows for a failed upload.
     */
    private RequestBuilder avatarRequest;
    private Dialog loadingDialog;

    @Override
    public LifecycleListener getLifecycleListener() {

        return null;
    }

    /**
     * The edit dialogs' failure callbacks and onDismiss do nothing here. The views and cached
     * profile stay as they were, and this activity does not dismiss the dialog.
     */
    @Override
    public void onBirthdaySaveFailed() {

    }

    @Override
    public void onSaveFailed() {

    }

    @Override
    public void onFirstNameSaveFailed() {

    }

    @Override
    public void onBioSaveFailed() {

    }

    @Override
    public void onDismiss() {

    }

    /**
     * A new dialog is built on each call and shown only while ActivityNavigator reports this
     * activity as active; refreshUserProfile calls this for error code 101109.
     */
    private void showChildrenProtectionDialog() {
        ChildrenProtectionDialog childrenProtectionDialog = new ChildrenProtectionDialog();
        if (ActivityNavigator.isActive(EditProfileActivity.this)) {
            childrenProtectionDialog.showInternal(getSupportFragmentManager());
        }
    }

    /**
     * Requests the storage permission group. The rationale handler always asks again, a grant
     * creates the temp files, and only a permanent denial opens the app's system settings page.
     */
    public void requestStoragePermission() {
        PermissionUtils.permission(PermissionConstants.STORAGE)
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                        shouldRequest.again(true);
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        // createTempFile adds a unique part to the shared prefix, so the two files
                        // differ. If getExternalFilesDir returns null, it uses the system temp
                        // directory. On IOException the stack trace is printed and any file not
                        // yet created keeps its earlier value.
                        File dcimDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                        try {
                            cropFile = File.createTempFile("destination", ".jpg", dcimDir);
                            cameraFile = File.createTempFile("destination", ".jpg", dcimDir);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permanentlyDenied, List<String> denied) {
                        // An ordinary denial does nothing, so cameraFile and cropFile stay unset
                        // until a later grant.
                        if (!permanentlyDenied.isEmpty()) {
                            PermissionUtils.launchAppDetailsSettings();
                        }
                    }
                })
                .request();
    }

    /**
     * Opens the user-name dialog only while the profile has no unique name. Once onNameSaved sets
     * one, tapping this row does nothing.
     */
    @OnClick(R.id.user_name_layout)
    public void onEditUserNameClicked(View v) {
        if (userProfile == null) {
            return;
        }
        if (TextUtils.isEmpty(userProfile.getUniqueName())) {
            showEditUserNameDialog();
        }
    }

    /**
     * Unlike the user-name and birthday rows, this row opens even when userProfile is null and
     * passes it to the dialog as it is.
     */
    @OnClick(R.id.first_name_layout)
    public void onEditFirstNameClicked(View v) {
        if (this.firstNameDialog == null) {
            this.firstNameDialog = new EditFirstNameDialog();
        }
        this.firstNameDialog.setTouchOutsideDismissible(this.isStateSaved);
        this.firstNameDialog.setUser(userProfile);
        this.firstNameDialog.setListener(this);
        if (ActivityNavigator.isActive(EditProfileActivity.this)) {
            this.firstNameDialog.showInternal(getSupportFragmentManager());
        }
    }

    /**
     * Opens only when a profile is loaded and its isUpdateBirthDate flag is true. onBirthdaySaved
     * clears that flag, so after one successful save this row stops responding.
     */
    @OnClick(R.id.birthday_layout)
    public void onEditBirthdayClicked(View v) {
        if (userProfile == null) {
            return;
        }
        if (userProfile.isUpdateBirthDate() == false) {
            return;
        }
        if (this.birthdayDialog == null) {
            this.birthdayDialog = new EditBirthdayDialog();
        }
        this.birthdayDialog.setDismissible(this.isStateSaved);
        this.birthdayDialog.setProfile(userProfile);
        this.birthdayDialog.setListener(this);
        if (ActivityNavigator.isActive(EditProfileActivity.this)) {
            this.birthdayDialog.showInternal(getSupportFragmentManager());
        }
    }

    /**
     * Same flow as the first-name row: lazy creation, setup, then show only while the activity is
     * active.
     */
    @OnClick(R.id.snapchat_layout)
    public void onEditSnapchatClicked(View v) {
        if (this.snapchatDialog == null) {
            this.snapchatDialog = new EditSnapchatDialog();
        }
        this.snapchatDialog.setTouchOutsideDismissible(this.isStateSaved);
        this.snapchatDialog.setUser(userProfile);
        this.snapchatDialog.setListener(this);
        if (ActivityNavigator.isActive(EditProfileActivity.this)) {
            this.snapchatDialog.showInternal(getSupportFragmentManager());
        }
    }

    /**
     * Each dismiss helper does nothing if its dialog was never created.
     */
    public void dismissFirstNameDialog() {
        if (this.firstNameDialog != null) {
            this.firstNameDialog.dismissInternal();
        }
    }

    public void dismissBirthdayDialog() {
        if (this.birthdayDialog != null) {
            this.birthdayDialog.dismissInternal();
        }
    }

    public void dismissSnapchatDialog() {
        if (this.snapchatDialog != null) {
            this.snapchatDialog.dismissInternal();
        }
    }

    public void dismissBioDialog() {
        if (this.bioDialog != null) {
            this.bioDialog.dismissInternal();
        }
    }


    public void dismissUserNameDialog() {
        if (this.userNameDialog != null) {
            this.userNameDialog.dismissInternal();
        }
    }

    /**
     * userProfile is assigned before the early returns. If views are not bound yet, only the cache
     * is filled; mFirstNameValue is the only view checked as the sign that binding happened.
     */
    public void loadUserProfile() {
        this.userProfile = CurrentUserManager.getInstance().getCurrentUser();
        if (this.userProfile == null) {
            return;
        }
        if (this.mFirstNameValue == null) {
            return;
        }
        this.mFirstNameValue.setText(this.userProfile.getFirstName());
        this.mBirthdayValue.setText(this.userProfile.getBirthday());
        // isMale picks one of two drawable resource ids for the gender icon.
        this.mGenderValue.setImageDrawable(ResourceUtils.getDrawableById(this.userProfile.isMale()
                ? 2131231702 : 2131231703));
        this.mSnapchatValue.setText(this.userProfile.getSnapchatUserName());
        this.mBioValue.setText(this.userProfile.getBio());

        // A null or empty unique name shows the placeholder image in place of the name text.
        if (TextUtils.isEmpty(this.userProfile.getUniqueName())) {
            this.mUserNameEmptyImageView.setVisibility(View.VISIBLE);
            this.mUserNameValue.setVisibility(View.GONE);
        } else {
            this.mUserNameEmptyImageView.setVisibility(View.GONE);
            this.mUserNameValue.setVisibility(View.VISIBLE);
            this.mUserNameValue.setText(this.userProfile.getUniqueName());
        }

        // Loads the thumbnail as a bitmap, with a placeholder that depends on gender. Any
        // exception while setting up the request is caught and ignored, and the text fields filled
        // above stay as they are.
        try {
            Glide.with(EditProfileActivity.this)
                    .asBitmap()
                    .load(this.userProfile.getThumbAvatar())
                    .apply(new RequestOptions()
                            .placeholder(this.userProfile.isMale() ? 2131231632
                                    : 2131231630)
                            .fitCenter()
                            .dontAnimate())
                    .into(this.mAvatar);
        } catch (Exception e) {
        }
    }

    /**
     * Clears the reference as well as dismissing, so the next showLoadingDialog asks DialogFactory
     * for a new dialog; with no dialog it does nothing.
     */
    public void dismissLoadingDialog() {
        if (this.loadingDialog != null) {
            if (this.loadingDialog.isShowing()) {
                this.loadingDialog.dismiss();
            }
            this.loadingDialog = null;
        }
    }

    /**
     * Used by the bio row; passes the cached profile, which may be null, and shows only while the
     * activity is active.
     */
    public void showEditBioDialog() {
        if (bioDialog == null) {
            bioDialog = new EditBioDialog();
        }
        bioDialog.setDismissible(this.isStateSaved);
        bioDialog.setProfile(userProfile);
        bioDialog.setListener(this);
        if (ActivityNavigator.isActive(EditProfileActivity.this)) {
            bioDialog.showInternal(getSupportFragmentManager());
        }
    }

    /**
     * Fetches the current user from the server and copies only the thumbnail avatar, big avatar
     * and ban info into the cached profile before saving it. Fields edited locally are not
     * overwritten, and nothing changes when no profile is cached or the response has no data.
     */
    public void refreshUserProfile() {
        ApiEndpointClient.getApiService().getCurrentUser(ApiEndpointClient.getAuthorizationHeader(),"userProfile").enqueue(new ApiEndpointClient.MonkeyCallback<HttpResponse<User>>() {
            @Override
            public void onResponseSuccess(Call<HttpResponse<User>> call, HttpResponse<User> response) {
                User u = response != null ? response.getData() : null;
                if (userProfile != null && u != null) {
                    EditProfileActivity.this.userProfile.setThumbAvatar(u.getThumbAvatar());
                    EditProfileActivity.this.userProfile.setBigAvatar(u.getBigAvatar());
                    EditProfileActivity.this.userProfile.setBanInfo(u.getBanInfo());
                    CurrentUserManager.getInstance().saveUser(EditProfileActivity.this.userProfile);
                }
            }

            @Override
            public void onResponseFail(Call<HttpResponse<User>> call, Throwable throwable) {
                // Only a ResponseException with error code 101109 gets a reaction, the children
                // protection dialog; every other failure is ignored.
                if (throwable instanceof ResponseException){
                    ResponseException apiException = (ResponseException) throwable;
                    if(apiException == null){
                        return;
                    }
                    if(apiException.getErrorCode() == 101109){
                        showChildrenProtectionDialog();
                    }
                }
            }
        });
    }

    /**
     * Two-step upload: ask the API for an upload URL, then send avatarFile to it through
     * ScreenshotUploader. Each failure path (null response, empty URL, request failure, upload
     * failure) dismisses the loading dialog opened in onActivityResult.
     */
    public void uploadAvatar() {
        ApiEndpointClient.getApiService().getAvatarUploadLink().enqueue(new ApiEndpointClient.MonkeyCallback<AvatarUploadLink>() {
            @Override
            public void onResponseSuccess(Call<AvatarUploadLink> call, AvatarUploadLink response) {
                if (response == null) {
                    dismissLoadingDialog();
                    return;
                }
                String uploadUrl = response.getData();
                if (TextUtils.isEmpty(uploadUrl)) {
                    dismissLoadingDialog();
                    return;
                }
                ScreenshotUploader.uploadImage(uploadUrl, avatarFile, new ScreenshotUploader.UploadResultCallback() {
                    @Override
                    public void onSuccess() {
                        // Glide's into and the dialog calls must run on the main thread, so the
                        // success work is posted with runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Showing the new image, refreshing the profile and dismissing the
                                // loading dialog all happen only when both avatarRequest and
                                // mAvatar are set.
                                if (avatarRequest != null && mAvatar != null) {
                                    avatarRequest.into(mAvatar);
                                    // The refresh pulls the server's new avatar URLs into the
                                    // cached profile and persists them.
                                    refreshUserProfile();
                                    dismissLoadingDialog();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure() {
                        dismissLoadingDialog();
                    }
                });
            }

            @Override
            public void onResponseFail(Call<AvatarUploadLink> call, Throwable throwable) {
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is logged, and then the request code is checked.
        log.info("onActivityResult  requestCode = " + requestCode + "   resultCode = " + resultCode + "   data  = " + data);


        // 109: returned from the camera permission request
        if (requestCode == 109) {
            // When the camera permission is now held, a flag is stored in SharedPrefs and the
            // camera starts with cameraFile as output. This runs before the RESULT_OK check, so it
            // does not depend on the result code.
            if (PermissionUtils2.hasPermission("android.permission.CAMERA")) {
                SharedPrefs.getInstance().putBoolean("CAMERA_PERMISSION_NEVER_ASK", true);
                ActivityNavigator.capturePhoto(this, cameraFile);
            }
        }

        // Everything below needs RESULT_OK, so a cancelled camera, gallery or crop leaves the
        // current avatar unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        // 106: photo taken with the camera, 105: image picked from the gallery
        if (requestCode == 106) {
            // The camera output in cameraFile is cropped into cropFile at a 1:1 aspect ratio, and
            // UCrop returns with UCrop.REQUEST_CROP.
            if (cropFile != null && cameraFile != null) {
                UCrop.of(Uri.fromFile(cameraFile), Uri.fromFile(cropFile))
                        .withAspectRatio(1.0F, 1.0F)
                        .start(EditProfileActivity.this);
            }
        } else if (requestCode == 105) {
            // The picked content Uri is cropped into cropFile in the same way. If the Uri or
            // cropFile is missing, the pick is dropped without notice.
            if (data != null && data.getData() != null) {
                if (cropFile != null) {
                    UCrop.of(data.getData(), Uri.fromFile(cropFile))
                            .withAspectRatio(1.0F, 1.0F)
                            .start(EditProfileActivity.this);
                }
            }
        } else if (requestCode == UCrop.REQUEST_CROP) {
            // Shows the loading dialog, turns the crop output Uri into a File through
            // java.net.URI, then starts the upload. Any exception thrown here is only logged.
            try {
                showLoadingDialog();
                final Uri resultUri = UCrop.getOutput(data);
                avatarFile = new File(new URI(resultUri.toString()));

                // Disk and memory caching are off because later crops reuse the same cropFile
                // path; without this, Glide could return an earlier cached decode for that path.
                avatarRequest = Glide.with(this)
                        .asBitmap()
                        .load(avatarFile)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true));
                uploadAvatar();

            } catch (Exception e) {
                Logger2.error("failed to upload image Exception  = " + e);
            }
        }

    }

    /**
     * Creates the dialog lazily through DialogFactory and shows it; if the factory returns null,
     * no dialog is shown.
     */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.getInstance().createDialog(this);
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }


    /**
     * Passes the current temp files to the avatar dialog. cameraFile and cropFile are null without
     * storage permission, and avatarFile stays null until a crop finishes.
     */
    @OnClick(R.id.change_avatar)
    public void onAvatarClicked(View v) {
        if (this.avatarDialog == null) {
            this.avatarDialog = new ChangeAvatarDialog();
        }
        this.avatarDialog.setDismissible(this.isStateSaved);
        this.avatarDialog.setFiles(this.cameraFile, this.cropFile, this.avatarFile);
        if (ActivityNavigator.isActive(EditProfileActivity.this)) {
            this.avatarDialog.showInternal(getSupportFragmentManager());
        }
    }

    @OnClick(R.id.back)
    public void onBackClicked(View v) {
        onBackPressed();
    }

    /**
     * The back icon calls this too. It finishes the activity and replaces the exit transition with
     * two custom animations.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_keep);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before loadUserProfile runs; otherwise it would only cache the user
        // and leave the views empty.
        setContentView(2131558448);
        ButterKnife.bind(this);
        loadUserProfile();
        requestStoragePermission();

    }

    @OnClick(R.id.bio_layout)
    public void onEditBioClicked(View v) {
        showEditBioDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared on each resume, so dialogs shown from here on get false for their dismissible
        // setting.
        this.isStateSaved = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stays true until the next onResume.
        this.isStateSaved = true;
    }

    /**
     * Besides the name, this passes 60 to setUpdateUsernameTime on the cached profile before
     * saving it.
     */
    @Override
    public void onFirstNameSaved(String name) {
        if (this.mFirstNameValue != null) {
            this.mFirstNameValue.setText(name);
        }
        if (this.userProfile != null) {
            this.userProfile.setFirstName(name);
            this.userProfile.setUpdateUsernameTime(60L);
            CurrentUserManager.getInstance().saveUser(this.userProfile);
        }
        dismissFirstNameDialog();
    }

    @Override
    public void onNameSaved(String name) {
        // Only mUserNameValue is null-checked, but mUserNameEmptyImageView is bound in the same
        // pass. After this the unique name is non-empty, so the user-name row no longer opens its
        // dialog.
        if (this.mUserNameValue != null) {
            this.mUserNameEmptyImageView.setVisibility(View.GONE);
            this.mUserNameValue.setVisibility(View.VISIBLE);
            this.mUserNameValue.setText(name);
        }
        if (this.userProfile != null) {
            this.userProfile.setUniqueName(name);
            CurrentUserManager.getInstance().saveUser(this.userProfile);
        }
        dismissUserNameDialog();
    }

    @Override
    public void onSnapchatNameSaved(String name) {
        if (this.mSnapchatValue != null) {
            this.mSnapchatValue.setText(name);
        }
        if (this.userProfile != null) {
            this.userProfile.setSnapchatUserName(name);
            CurrentUserManager.getInstance().saveUser(this.userProfile);
        }
        dismissSnapchatDialog();
    }

    @Override
    public void onBioSaved(String bio) {
        if (this.mBioValue != null) {
            this.mBioValue.setText(bio);
        }
        if (this.userProfile != null) {
            this.userProfile.setBio(bio);
            CurrentUserManager.getInstance().saveUser(this.userProfile);
        }
        dismissBioDialog();
    }

    /**
     * Clearing isUpdateBirthDate here blocks any later birthday edit through
     * onEditBirthdayClicked.
     */
    @Override
    public void onBirthdaySaved(String birthday) {
        if (this.mBirthdayValue != null) {
            this.mBirthdayValue.setText(birthday);
        }
        if (this.userProfile != null) {
            this.userProfile.setBirthday(birthday);
            this.userProfile.setUpdateBirthDate(false);
            CurrentUserManager.getInstance().saveUser(this.userProfile);
        }
        dismissBirthdayDialog();
    }

    /**
     * Unlike the other edit dialogs, this one gets no profile, only the dismissible flag and the
     * listener.
     */
    public void showEditUserNameDialog() {
        if (this.userNameDialog == null) {
            this.userNameDialog = new EditUserNameDialog();
        }
        this.userNameDialog.setDismissible(this.isStateSaved);
        this.userNameDialog.setListener(this);
        if (ActivityNavigator.isActive(EditProfileActivity.this)) {
            this.userNameDialog.showInternal(getSupportFragmentManager());
        }
    }
}
