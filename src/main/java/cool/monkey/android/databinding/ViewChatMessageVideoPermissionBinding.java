package cool.monkey.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a LinearLayout root with lock and unlock icons and four text views. It offers bind
 * only, and all six child views are required.
 */
public final class ViewChatMessageVideoPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final TextView otherUnlockTxt;

  @NonNull
  public final TextView permissionTxt;

  @NonNull
  public final ImageView unlock;

  @NonNull
  public final TextView youUnlockTxt;

  @NonNull
  public final TextView youUnlockTxtTop;

  private ViewChatMessageVideoPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView lock, @NonNull TextView otherUnlockTxt, @NonNull TextView permissionTxt,
      @NonNull ImageView unlock, @NonNull TextView youUnlockTxt,
      @NonNull TextView youUnlockTxtTop) {
    this.rootView = rootView;
    this.lock = lock;
    this.otherUnlockTxt = otherUnlockTxt;
    this.permissionTxt = permissionTxt;
    this.unlock = unlock;
    this.youUnlockTxt = youUnlockTxt;
    this.youUnlockTxtTop = youUnlockTxtTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatMessageVideoPermissionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = 2131362402;
      // The six lookups run in field order. The first missing view stops the sequence and is the
      // only one reported.
      ImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = 2131362404;
      TextView otherUnlockTxt = ViewBindings.findChildViewById(rootView, id);
      if (otherUnlockTxt == null) {
        break missingId;
      }

      id = 2131362407;
      TextView permissionTxt = ViewBindings.findChildViewById(rootView, id);
      if (permissionTxt == null) {
        break missingId;
      }

      id = 2131362412;
      ImageView unlock = ViewBindings.findChildViewById(rootView, id);
      if (unlock == null) {
        break missingId;
      }

      id = 2131362413;
      TextView youUnlockTxt = ViewBindings.findChildViewById(rootView, id);
      if (youUnlockTxt == null) {
        break missingId;
      }

      id = 2131364602;
      TextView youUnlockTxtTop = ViewBindings.findChildViewById(rootView, id);
      if (youUnlockTxtTop == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found. A different root type
      // throws ClassCastException.
      return new ViewChatMessageVideoPermissionBinding((LinearLayout) rootView, lock,
          otherUnlockTxt, permissionTxt, unlock, youUnlockTxt, youUnlockTxtTop);
    }
    // The missing id is resolved to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
