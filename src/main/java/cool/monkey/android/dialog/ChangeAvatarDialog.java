/*
 * Presents a bottom dialog for picking a new avatar, either by taking a photo or by choosing one
 * from the gallery. Each path first checks its permission. The camera path uses the fragment's own
 * permission request with code 3 and finishes in onRequestPermissionsResult. The gallery path uses
 * the utility library's request flow with callbacks. A successful path hands off to
 * ActivityNavigator and then dismisses the dialog, and onCreateDialog gives the window a bottom
 * slide animation.
 */
package cool.monkey.android.dialog;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.databinding.DialogChangeAvatarBinding;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.PermissionUtils2;
import cool.monkey.android.util.SharedPrefs;

import java.io.File;
import java.util.List;

@NBSInstrumented
public class ChangeAvatarDialog extends BaseFragmentDialog {

    private DialogChangeAvatarBinding binding;
    /**
     * Set by setDismissible and returned by isHostStateSaved; false by default.
     */
    private boolean allowBack;
    /**
     * Target file for the camera capture; it stays null until setFiles is called.
     */
    private File avatarFile;

    public void setDismissible(boolean dismissible) {
        this.allowBack = dismissible;
    }

    /**
     * The camera writes its photo into cameraFile, the file the host crops when the capture
     * returns; cropFile and avatarFile stay with the host.
     */
    public void setFiles(File cameraFile, File cropFile, File avatarFile) {
        this.avatarFile = cameraFile;
    }


    private void bindListeners() {
        binding.cancelButton.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            onCancelClick(v);
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.cameraButton.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            onCameraClick(v);
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.galleryButton.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            onGalleryClick(v);
            NBSActionInstrumentation.onClickEventExit();
        });
    }

    @Override
    protected boolean isHostStateSaved() {
        return allowBack;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_change_avatar;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        binding = DialogChangeAvatarBinding.inflate(inflater, container, false);
        RelativeLayout root = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindListeners();
    }

    public void onCameraClick(View view) {

        // When the permission is already granted, the capture starts at once. Otherwise request
        // code 3 routes the answer to onRequestPermissionsResult.
        if (PermissionUtils2.hasPermission("android.permission.CAMERA")) {
            ActivityNavigator.capturePhoto(this, avatarFile);
            dismissInternal();
        } else {
            requestPermissions(new String[]{"android.permission.CAMERA"}, 3);
        }
        // Without the permission, the dialog closes once the permission answer arrives.

    }

    public void onCancelClick(View view) {
        dismissInternal();
    }

    public void onGalleryClick(View view) {
        // "STORAGE" names a permission group in the utility library. When a rationale is due, the
        // request is simply repeated. On grant the image picker opens and the dialog closes.
        PermissionUtils.permission("STORAGE").rationale(new PermissionUtils.OnRationaleListener() {
            @Override
            public void rationale(@NonNull UtilsTransActivity transActivity, @NonNull ShouldRequest shouldRequest) {
                shouldRequest.again(true);
            }
        }).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                ActivityNavigator.pickImage(ChangeAvatarDialog.this);
                dismissInternal();
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                // Only a permanent denial sends the user to the app's settings page. An ordinary
                // denial does nothing, and in both cases the dialog stays open.
                if (!permissionsDeniedForever.isEmpty()) {
                    PermissionUtils.launchAppDetailsSettings();
                }
            }
        }).request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Must match the code used in onCameraClick; other codes are ignored here.
        if (requestCode == 3) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ActivityNavigator.capturePhoto(this, avatarFile);
                dismissInternal();
                return;
            }
            // After a denial, a false rationale answer means the system will not ask again, and
            // this is recorded under CAMERA_PERMISSION_NEVER_ASK. The dialog closes whether or not
            // that flag is written.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), "android.permission.CAMERA")) {
                SharedPrefs.getInstance().putBoolean("CAMERA_PERMISSION_NEVER_ASK", true);
            }
            dismissInternal();
        }
    }



    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The result of getWindow is dereferenced directly, and the animation style is set on the
        // window's existing attributes.
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.windowAnimations = R.style.dialog_bottom_animation;
        return dialog;
    }

}
