/*
 * Binds ChangeAvatarDialog's camera and photo-library options and its container. Each view is
 * stored in a dialog field, and debounced clicks are forwarded with the clicked view to
 * onCameraClicked, onPhotoLibraryClicked and onHideSettingDialogClicked. unbind undoes this
 * exactly once.
 */
package cool.monkey.android.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cool.monkey.android.R;

public class ChangeAvatarDialog_ViewBinding implements Unbinder {
    private ChangeAvatarDialog target;

    private View cameraView;

    private View photoLibraryView;

    private View dialogView;

    @UiThread
    public ChangeAvatarDialog_ViewBinding(final ChangeAvatarDialog target, View source) {
        this.target = target;

        View view;
        // This throws IllegalStateException, naming the field and method, if the id is missing,
        // and castView then requires a TextView.
        view = Utils.findRequiredView(source, R.id.str_camera, "field 'mCamera' and method 'onCameraClicked'");
        target.mCamera = Utils.castView(view, R.id.str_camera, "field 'mCamera'", TextView.class);
        cameraView = view;
        // The debounce means a fast double tap runs onCameraClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCameraClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.str_photo_library, "field 'mPhotoLibrary' and method 'onPhotoLibraryClicked'");
        target.mPhotoLibrary = Utils.castView(view, R.id.str_photo_library, "field 'mPhotoLibrary'", TextView.class);
        photoLibraryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPhotoLibraryClicked(v);
            }
        });
        // This is bound last, so if the lookup fails, the camera and photo-library listeners are
        // already attached when the exception leaves the constructor.
        view = Utils.findRequiredView(source, R.id.change_avatar_dialog, "field 'mChangeAvatarDialog' and method 'onHideSettingDialogClicked'");
        target.mChangeAvatarDialog = Utils.castView(view, R.id.change_avatar_dialog, "field 'mChangeAvatarDialog'", RelativeLayout.class);
        dialogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHideSettingDialogClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeAvatarDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCamera = null;
        target.mPhotoLibrary = null;
        target.mChangeAvatarDialog = null;

        // The stored views are needed here because the dialog's own fields were already nulled
        // above.
        cameraView.setOnClickListener(null);
        cameraView = null;
        photoLibraryView.setOnClickListener(null);
        photoLibraryView = null;
        dialogView.setOnClickListener(null);
        dialogView = null;
    }
}
