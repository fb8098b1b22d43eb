/*
 * Binds the contacts-permission settings dialog: a RelativeLayout root, two TextViews and three
 * plain Views. inflate creates the root and passes it to bind. bind looks up five children in
 * order and throws a NullPointerException naming the first one that is missing.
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

public final class DialogContactsSettingPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Despite its name, this field is the RelativeLayout root itself, assigned by a cast in bind. It
   * is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout linearLayout;

  @NonNull
  public final TextView tvGotoSetting;

  @NonNull
  public final TextView tvIUnderstand;

  @NonNull
  public final View firstTextView;

  @NonNull
  public final View secondTextView;

  /**
   * This field is a child found by R.id.relative_layout, not the root. Its type is plain View.
   */
  @NonNull
  public final View relativeLayout;

  private DialogContactsSettingPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout linearLayout, @NonNull TextView tvGotoSetting,
      @NonNull TextView tvIUnderstand,
      @NonNull View firstTextView, @NonNull View secondTextView, @NonNull View relativeLayout) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.tvGotoSetting = tvGotoSetting;
    this.tvIUnderstand = tvIUnderstand;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactsSettingPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. Attaching happens in the addView branch.
    View root = inflater.inflate(R.layout.dialog_contacts_setting_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactsSettingPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes before any lookup, so a root of the wrong type throws
      // ClassCastException before any child is searched.
      RelativeLayout linearLayout = (RelativeLayout) rootView;

      id = 2131364274;
      TextView tvGotoSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoSetting == null) {
        break missingId;
      }

      id = 2131364612;
      TextView tvIUnderstand = ViewBindings.findChildViewById(rootView, id);
      if (tvIUnderstand == null) {
        break missingId;
      }

      // The three Views typed as plain View accept any view class with their ids. Only a missing
      // id makes bind fail.
      id = R.id.first_text_view;
      View firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.second_text_view;
      View secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.relative_layout;
      View relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      return new DialogContactsSettingPermissionBinding((RelativeLayout) rootView, linearLayout,
          tvGotoSetting, tvIUnderstand,
          firstTextView, secondTextView, relativeLayout);
    }
    // Each step sets id before searching, so the message names the exact child whose lookup broke
    // out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
