/*
 * Prompts the user to add a profile picture and carries the chosen image through crop, upload and
 * profile refresh. The gallery and camera buttons start a picker or a capture into cameraFile, and
 * their results come back through onActivityResult, which hands either image to UCrop at a 1:1
 * ratio with cropFile as the output. The crop result shows a loading dialog, sets avatarFile and
 * calls uploadAvatar, which gets an upload link, sends the file and then calls fetchUserProfile to
 * read the new avatar URLs. The upload path closes the dialog only after a successful profile
 * refresh; failed network steps hide the loading dialog and leave this one open.
 */
package cool.monkey.android.dialog;

import debug.Logger2;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.yalantis.ucrop.UCrop;

import org.greenrobot.eventbus.EventBus;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.data.User;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.response.ResponseException;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.data.response.AvatarUploadLink;
import cool.monkey.android.databinding.DialogMissingProFilePicBinding;
import cool.monkey.android.event.UploadAvatarSuccess;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ResponseChecks;
import cool.monkey.android.util.PermissionUtils2;
import cool.monkey.android.util.ScreenshotUploader;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.SharedPrefs;
import cool.monkey.android.util.DialogFactory;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.List;

import retrofit2.Call;

@NBSInstrumented
public class MissingProfilePicDialog extends BaseFragmentDialog {
    /**
     * Inflated in onCreateView and read by bindClickListeners, so it must exist before
     * onViewCreated runs.
     */
    private DialogMissingProFilePicBinding binding;
    private CurrentUser user;
    /**
     * The cropped image that uploadAvatar sends; set from the crop result just before the upload
     * starts.
     */
    File avatarFile;
    /**
     * Created lazily on the first crop result and reused after that; released in onDestroyView.
     */
    private Dialog loadingDialog;
    /**
     * Temp file created once per view in onViewCreated; every crop, from gallery or camera, writes
     * to this same path.
     */
    private File cropFile;
    private RequestBuilder imageRequest;
    /**
     * Target of the camera capture and then the source for the crop.
     */
    private File cameraFile;
    private boolean cancelable;

    /**
     * Shared exit path for back, skip and close: it logs and dismisses the dialog.
     */
    @Override
    protected void onBackPressedHook() {
        Logger2.log("MissingProfilePicDialog onBackPressed ");
        dismissInternal();
    }

    /**
     * If camera permission is held, it captures into cameraFile. Otherwise it asks with request
     * code 3 through ActivityCompat and the activity, so the permission result goes to the hosting
     * activity's onRequestPermissionsResult and not to this dialog.
     */
    public void onCameraClick(View view) {
        if (PermissionUtils2.hasPermission(Manifest.permission.CAMERA)) {
            ActivityNavigator.capturePhoto(this, cameraFile);
        } else {
            ActivityCompat.requestPermissions(getActivity(),
                  new String[]{Manifest.permission.CAMERA}, 3);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.log(" MissingProfilePicDialog onActivityResult  requestCode = " + requestCode
                    + "   resultCode = " + resultCode + "   data  = " + data);

        // Checked before and apart from the resultCode test, so this branch runs whatever result
        // the returning screen reports. When camera permission is now granted, it stores the
        // CAMERA_PERMISSION_NEVER_ASK flag and starts the capture.
        if (requestCode == 109) {
            if (PermissionUtils2.hasPermission(Manifest.permission.CAMERA)) {
                SharedPrefs.getInstance().putBoolean("CAMERA_PERMISSION_NEVER_ASK", true);
                ActivityNavigator.capturePhoto(this, cameraFile);
            }
        }

        // Picks, captures and crops act only on RESULT_OK; a cancelled step falls through with no
        // change.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == UCrop.REQUEST_CROP) {
                try {
                    // Reused across crops; the isShowing check stops a second show when a crop
                    // result arrives while it is already up.
                    if (loadingDialog == null) {
                        loadingDialog = DialogFactory.getInstance().createSquareDialog(getActivity());
                    }
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    // The crop output Uri is turned into a File through java.net.URI. File(URI)
                    // accepts only absolute file-scheme URIs, and a failure here, or a null data
                    // intent, is caught below, so uploadAvatar is not reached.
                    Uri uri = UCrop.getOutput(data);
                    avatarFile = new File(new URI(uri.toString()));
                    // Caching is off because every crop reuses the cropFile path, so a cached
                    // entry for that file could hold the previous picture.
                    imageRequest = Glide.with(this)
                          .load(avatarFile)
                          .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true));
                    uploadAvatar();
                } catch (Exception e) {
                    Logger2.log("MissingProfilePicDialog failed to upload image Exception  = " + e);
                }
            } else if (requestCode == 105) {
                // Image picked from the gallery
                if (data != null && data.getData() != null) {
                    // The gallery Uri is cropped square into cropFile. UCrop is started with this
                    // fragment, so its result returns here as UCrop.REQUEST_CROP.
                    UCrop.of(data.getData(), Uri.fromFile(cropFile))
                          .withAspectRatio(1, 1)
                          .start(getActivity(), this);
                }
            } else if (requestCode == 106) {
                // Image captured with the camera
                UCrop.of(Uri.fromFile(cameraFile), Uri.fromFile(cropFile))
                      .withAspectRatio(1, 1)
                      .start(getActivity(),this);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(
          @NonNull LayoutInflater inflater,
          @Nullable ViewGroup container,
          @Nullable Bundle savedInstanceState) {
        binding = DialogMissingProFilePicBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_missing_pro_file_pic;
    }

    public interface DialogCallback {
    }

    /**
     * The loading dialog is dismissed and dropped, so a crop result after the view is rebuilt
     * creates a fresh one from the current activity.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This user object is captured once per view, and fetchUserProfile later updates it in
        // place.
        user = CurrentUserManager.getInstance().getCurrentUser();
        // Both temp files go in the app's external pictures folder. Each view creation makes two
        // new files with the "destination" prefix and a random suffix.
        File pictureFile = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            cropFile = File.createTempFile("destination", ".jpg",pictureFile);
            cameraFile = File.createTempFile("destination", ".jpg",pictureFile);
        } catch (IOException e) {
        }
        setDismissOnBack(true);
        bindClickListeners();
    }

    public void onSkipClick(View view) {
        onBackPressedHook();
    }

    public void onCloseClick(View view) {
        onBackPressedHook();
    }

    /**
     * Uses utilcode's PermissionUtils for the STORAGE group. The rationale always asks again, a
     * grant opens the image picker (result 105), a permanent denial opens the app settings, and a
     * plain denial does nothing.
     */
    public void onGalleryClick(View view) {
        PermissionUtils.permission("STORAGE")
              .rationale(new PermissionUtils.OnRationaleListener() {
                  @Override
                  public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                    shouldRequest.again(true);
                  }
              })
              .callback(new PermissionUtils.FullCallback() {
                  @Override
                  public void onGranted(List<String> permissionsGranted) {
                      ActivityNavigator.pickImage(MissingProfilePicDialog.this);
                  }

                  @Override
                  public void onDenied(List<String> permissionsDeniedForever,
                        List<String> permissionsDenied) {
                      if (!permissionsDeniedForever.isEmpty()) {
                          PermissionUtils.launchAppDetailsSettings();
                      }
                  }
              })
              .request();
    }

    /**
     * Skip and close both lead to onBackPressedHook, so they behave like back.
     */
    private void bindClickListeners() {
        binding.closeView.setOnClickListener(this::onCloseClick);
        binding.galleryView.setOnClickListener(this::onGalleryClick);
        binding.cameraView.setOnClickListener(this::onCameraClick);
        binding.skipView.setOnClickListener(this::onSkipClick);
    }

    /**
     * Hides the loading dialog but keeps the instance for the next crop.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Last step of the upload. On valid data it copies the thumb and big avatar URLs and the ban
     * info onto the cached user, saves it, and posts UploadAvatarSuccess with the thumb URL. It
     * then hides loading and closes the dialog. A null user or invalid data only hides loading.
     */
    public void fetchUserProfile() {
        ApiEndpointClient.getApiService()
              .getCurrentUser(ApiEndpointClient.getAuthorizationHeader(), "userProfile")
              .enqueue(new ApiEndpointClient.MonkeyCallback<HttpResponse<User>>() {
                  @Override
                  public void onResponseFail(Call<HttpResponse<User>> call, Throwable t) {
                      dismissLoading();
                      // Every failure hides loading. Only a ResponseException with error code
                      // 101109 also opens ChildrenProtectionDialog.
                      if (t instanceof ResponseException) {
                          ResponseException exception = (ResponseException) t;
                          if (exception != null && exception.getErrorCode() == 101109) {
                              showChildrenProtectionDialog();
                          }
                      }
                  }

                  @Override
                  public void onResponseSuccess(
                        Call<HttpResponse<User>> call, HttpResponse<User> model) {
                      if (user != null && ResponseChecks.hasValidData(model)) {
                          user.setThumbAvatar(model.getData().getThumbAvatar());
                          user.setBigAvatar(model.getData().getBigAvatar());
                          user.setBanInfo(model.getData().getBanInfo());
                          CurrentUserManager.getInstance().saveUser(user);
                          EventBus.getDefault()
                                .post(new UploadAvatarSuccess(model.getData().getThumbAvatar()));
                          if (loadingDialog != null && loadingDialog.isShowing()) {
                              loadingDialog.dismiss();
                          }
                          dismissInternal();
                      } else {
                          dismissLoading();
                      }
                  }
              });
    }

    /**
     * avatarFile must be set before this call. A null response or an empty link stops the upload
     * early after hiding loading. A successful file upload hands fetchUserProfile to the dialog's
     * post method instead of calling it directly inside the upload callback.
     */
    public void uploadAvatar() {
        ApiEndpointClient.getApiService()
                    .getAvatarUploadLink()
                    .enqueue(new ApiEndpointClient.MonkeyCallback<AvatarUploadLink>() {
                        @Override
                        public void onResponseSuccess(Call<AvatarUploadLink> call,
                              AvatarUploadLink avatarUploadModel) {
                            if (avatarUploadModel == null) {
                                dismissLoading();
                                return;
                            }

                            String link = avatarUploadModel.getData();
                            if (TextUtils.isEmpty(link)) {
                                dismissLoading();
                                return;
                            }
                            ScreenshotUploader.uploadImage(link, avatarFile,
                                  new ScreenshotUploader.UploadResultCallback() {
                                      @Override
                                      public void onSuccess() {
                                          post(() -> fetchUserProfile());
                                      }

                                      @Override
                                      public void onFailure() {
                                          dismissLoading();
                                      }
                                  });
                }

                @Override
                public void onResponseFail(Call<AvatarUploadLink> call, Throwable t) {
                    dismissLoading();
                }
            });
    }

    /**
     * Shown through this dialog's child fragment manager, so it belongs to this dialog, and only
     * when ActivityNavigator reports the activity as active.
     */
    private void showChildrenProtectionDialog() {
        final ChildrenProtectionDialog dialog = new ChildrenProtectionDialog();
        FragmentActivity activity = getActivity();
        if (ActivityNavigator.isActive(activity)) {
            dialog.showInternal(getChildFragmentManager());
        }
    }

    @Override
    protected boolean isHostStateSaved() {
        return cancelable;
    }
}
