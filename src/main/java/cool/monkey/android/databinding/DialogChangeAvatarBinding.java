/*
 * Binds the change-avatar dialog: a RelativeLayout root, two TextViews and three plain Views for
 * the camera, cancel and gallery controls. inflate creates the root and hands it to bind. bind
 * resolves the children in a fixed order and either builds the binding or throws, naming the first
 * child it could not find.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

public final class DialogChangeAvatarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind fills this with the root itself rather than looking it up by id, so this field and
   * getRoot are one object.
   */
  @NonNull
  public final RelativeLayout linerLayout;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final View cameraButton;

  @NonNull
  public final View cancelButton;

  @NonNull
  public final View galleryButton;

  private DialogChangeAvatarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout linerLayout, @NonNull TextView tvClose, @NonNull TextView tvCommit,
      @NonNull View cameraButton, @NonNull View cancelButton, @NonNull View galleryButton) {
    this.rootView = rootView;
    this.linerLayout = linerLayout;
    this.tvClose = tvClose;
    this.tvCommit = tvCommit;
    this.cameraButton = cameraButton;
    this.cancelButton = cancelButton;
    this.galleryButton = galleryButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching the root is left to the explicit
    // addView that follows.
    View root = inflater.inflate(R.layout.dialog_change_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeAvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast runs first, so a root of the wrong type fails with ClassCastException before
      // any child is searched.
      RelativeLayout linerLayout = (RelativeLayout) rootView;

      id = 2131364264;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = 2131364502;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      // The three controls are typed as View, so a view of any class with these ids is accepted.
      // Only a missing view makes bind fail.
      id = R.id.camera_button;
      View cameraButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      View cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.gallery_button;
      View galleryButton = ViewBindings.findChildViewById(rootView, id);
      if (galleryButton == null) {
        break missingId;
      }

      return new DialogChangeAvatarBinding((RelativeLayout) rootView, linerLayout, tvClose, tvCommit
      ,
          cameraButton, cancelButton, galleryButton);
    }
    // If, for example, the camera button is absent, id still holds R.id.camera_button here, and
    // the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
