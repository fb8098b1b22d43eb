/*
 * Holds typed references to the eight required views of activity_monkey_chat_match under a
 * RelativeLayout root. inflate builds the view tree and delegates to bind. bind looks up each view
 * in a fixed order and either passes all of them to the private constructor or stops at the first
 * one that is absent and throws a NullPointerException naming it.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;
import cool.monkey.android.mvp.widget.MonkeyChatMatchTipsView;

/**
 * Typed view references for activity_monkey_chat_match, the text-chat match waiting page; every
 * view is required.
 */
public final class ActivityMonkeyChatMatchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView settingButton;

  @NonNull
  public final MonkeyChatMatchTipsView tipsView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout matchLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvAction;

  /**
   * Private, so the only instances are those that bind creates after every lookup has returned a
   * view.
   */
  private ActivityMonkeyChatMatchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton, @NonNull ImageView closeButton, @NonNull ImageView settingButton, @NonNull MonkeyChatMatchTipsView tipsView, @NonNull LinearLayout contentLayout, @NonNull LinearLayout matchLayout, @NonNull TextView tvTitle, @NonNull TextView tvAction) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.settingButton = settingButton;
    this.tipsView = tipsView;
    this.contentLayout = contentLayout;
    this.matchLayout = matchLayout;
    this.tvTitle = tvTitle;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMonkeyChatMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout params
    // until the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMonkeyChatMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is always false here, so bind runs on the new root whatever the flag says. When
    // attachToParent is true the root is added by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_monkey_chat_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMonkeyChatMatchBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after any break, it still holds the id that was not found.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the error path.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.setting_button;
      ImageView settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.tips_view;
      MonkeyChatMatchTipsView tipsView = ViewBindings.findChildViewById(rootView, id);
      if (tipsView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.match_layout;
      LinearLayout matchLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all eight lookups succeed, so a missing view is
      // reported as missing even when the root has another type.
      return new ActivityMonkeyChatMatchBinding((RelativeLayout) rootView, backButton, closeButton, settingButton, tipsView, contentLayout, matchLayout, tvTitle, tvAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If tv_title were the first missing view, getResourceName would give a name of the form
    // package:id/tv_title, and the message would end with it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
