/*
 * Binds the activity_video_chat_setting layout. inflate builds the view tree and passes it to
 * bind, which looks up five required child views by id. bind stores them, with the LinearLayout
 * root, in final fields of a new instance, and callers reach the views through those fields and
 * getRoot. A layout that lacks any of the five ids fails in bind with a NullPointerException
 * naming the first missing id, so the failure shows up at binding time instead of at first use.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

public final class ActivityVideoChatSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEnd;

  @NonNull
  public final LinearLayout llShowWhenStart;

  @NonNull
  public final LinearLayout llShowWhenChanged;

  @NonNull
  public final ToggleButton toggleButtonStart;

  @NonNull
  public final ToggleButton toggleButtonEnd;

  /**
   * Private so that instances come only from bind, after every required view has been found and is
   * non-null.
   */
  private ActivityVideoChatSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEnd, @NonNull LinearLayout llShowWhenStart,
      @NonNull LinearLayout llShowWhenChanged, @NonNull ToggleButton toggleButtonStart,
      @NonNull ToggleButton toggleButtonEnd) {
    this.rootView = rootView;
    this.ivEnd = ivEnd;
    this.llShowWhenStart = llShowWhenStart;
    this.llShowWhenChanged = llShowWhenChanged;
    this.toggleButtonStart = toggleButtonStart;
    this.toggleButtonEnd = toggleButtonEnd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoChatSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoChatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here and
    // attaching is done by hand below. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_video_chat_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoChatSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block leaves it holding the first id
    // that was not found. Later lookups are skipped, and only that one id is reported.
    missingId: {
      id = R.id.ivEnd;
      ImageView ivEnd = ViewBindings.findChildViewById(rootView, R.id.ivEnd);
      if (ivEnd == null) {
        break missingId;
      }

      id = R.id.ll_show_when_start;
      LinearLayout llShowWhenStart = ViewBindings.findChildViewById(rootView, R.id.ll_show_when_start);
      if (llShowWhenStart == null) {
        break missingId;
      }

      id = R.id.ll_show_when_changed;
      LinearLayout llShowWhenChanged = ViewBindings.findChildViewById(rootView, R.id.ll_show_when_changed);
      if (llShowWhenChanged == null) {
        break missingId;
      }

      id = R.id.tbStart;
      ToggleButton toggleButtonStart = ViewBindings.findChildViewById(rootView, R.id.tbStart);
      if (toggleButtonStart == null) {
        break missingId;
      }

      id = R.id.tbEnd;
      ToggleButton toggleButtonEnd = ViewBindings.findChildViewById(rootView, R.id.tbEnd);
      if (toggleButtonEnd == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other view type throws
      // ClassCastException here.
      return new ActivityVideoChatSettingBinding((LinearLayout) rootView, ivEnd,
          llShowWhenStart, llShowWhenChanged, toggleButtonStart, toggleButtonEnd);
    }
    // getResourceName turns the numeric id into its full resource name, for example a string of
    // the form package:id/ivEnd, so the message names the view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
