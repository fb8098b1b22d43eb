/*
 * Binds a small dialog layout rooted in a RelativeLayout that holds a text view and a settings
 * text view. inflate creates the layout and passes its root to bind, which finds both children by
 * ID and throws a NullPointerException naming whichever is missing first.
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

public final class DialogCameraSettingPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView settingsButton;

  private DialogCameraSettingPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textView,
      @NonNull TextView settingsButton) {
    this.rootView = rootView;
    this.textView = textView;
    this.settingsButton = settingsButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it; with
   * false, parent only supplies layout params for the inflated root.
   */
  @NonNull
  public static DialogCameraSettingPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558695, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCameraSettingPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131364611;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The settings view is found under the ok ID, so the layout must define that ID for bind to
      // succeed.
      id = R.id.ok;
      TextView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      return new DialogCameraSettingPermissionBinding((RelativeLayout) rootView, textView,
          settingsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
