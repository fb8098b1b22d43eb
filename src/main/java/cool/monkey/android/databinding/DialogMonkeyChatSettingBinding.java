/*
 * Binds a RelativeLayout-rooted settings layout to typed fields. These are three ImageViews, two
 * nested RelativeLayouts, a ToggleButton, two plain views, another ImageView and a CheckBox.
 * inflate creates the tree from a layout resource and calls bind. bind looks up each child in a
 * fixed order, then either builds the binding or throws a NullPointerException naming the first
 * missing id. The root is exposed both through getRoot() and through the relativeLayout field.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import android.widget.CheckBox;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

public final class DialogMonkeyChatSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final ToggleButton toggleButton;

  @NonNull
  public final View closeView;

  @NonNull
  public final View talkToView;

  @NonNull
  public final ImageView genderImage;

  @NonNull
  public final CheckBox unsolicitedToggle;

  private DialogMonkeyChatSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout1,
      @NonNull RelativeLayout relativeLayout2, @NonNull ToggleButton toggleButton,
      @NonNull View closeView, @NonNull View talkToView, @NonNull ImageView genderImage, @NonNull CheckBox unsolicitedToggle) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.relativeLayout = relativeLayout;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.toggleButton = toggleButton;
    this.closeView = closeView;
    this.talkToView = talkToView;
    this.genderImage = genderImage;
    this.unsolicitedToggle = unsolicitedToggle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMonkeyChatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558726, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMonkeyChatSettingBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the view that was not found.
    int id;
    // Ten lookups run in order, and id is overwritten before each one. After a break, id names the
    // failing view, and the views after it are not searched.
    missingId: {
      id = 2131362946;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = 2131362947;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131363020;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      // relativeLayout is the root cast, taken between the ImageView and RelativeLayout lookups. A
      // root that is not a RelativeLayout throws ClassCastException here, before relativeLayout1
      // is checked.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = 2131363923;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = 2131363928;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = 2131364150;
      // Assigning the result to ToggleButton casts it. A view with this id but of another class
      // throws ClassCastException rather than taking the missing-id path.
      ToggleButton toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      id = R.id.close_view;
      View closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.talk_to_view;
      View talkToView = ViewBindings.findChildViewById(rootView, id);
      if (talkToView == null) {
        break missingId;
      }

      // genderImage must be an ImageView or a subclass. closeView and talkToView above accept any
      // view class because they are typed as View.
      id = R.id.gender_image;
      ImageView genderImage = ViewBindings.findChildViewById(rootView, id);
      if (genderImage == null) {
        break missingId;
      }

      id = R.id.unsolicited_toggle;
      // unsolicitedToggle is typed as CheckBox, not ToggleButton. The view with this id must be a
      // CheckBox or a subclass, or the assignment throws ClassCastException.
      CheckBox unsolicitedToggle = ViewBindings.findChildViewById(rootView, id);
      if (unsolicitedToggle == null) {
        break missingId;
      }

      // rootView appears twice in the binding, as the private root and as relativeLayout. All ten
      // lookups have succeeded by this point.
      return new DialogMonkeyChatSettingBinding((RelativeLayout) rootView, imageView1, imageView2,
          imageView3, relativeLayout, relativeLayout1, relativeLayout2, toggleButton,
          closeView, talkToView, genderImage, unsolicitedToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
