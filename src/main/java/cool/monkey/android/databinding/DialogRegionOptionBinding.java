/*
 * Binds a RelativeLayout-rooted layout to seven required children, among them a
 * StoryLikeSlideGroup and a divider held as a plain View. bind searches for each id in sequence
 * and stores the found views in final fields through the private constructor. If any view is
 * missing, it throws a NullPointerException naming the first missing id. No setters exist, so the
 * references stay fixed for the life of the binding.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.mvp.widget.StoryLikeSlideGroup;

public final class DialogRegionOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final StoryLikeSlideGroup group;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  private DialogRegionOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container, @NonNull StoryLikeSlideGroup group, @NonNull View divider,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView cancelButton,
      @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.container = container;
    this.group = group;
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRegionOptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = 2131363188;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131364061;
      // findChildViewById is generic and takes its return type from this assignment. A view that
      // has this id but is not a StoryLikeSlideGroup therefore raises ClassCastException here, not
      // the missing-view error.
      StoryLikeSlideGroup group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = 2131364201;
      // Typed as View, so any widget with this id satisfies the lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131364530;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364532;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131364534;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = 2131364654;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Reached only with all seven views non-null; the root itself must be a RelativeLayout for
      // the cast to succeed.
      return new DialogRegionOptionBinding((RelativeLayout) rootView, container, group, divider,
          titleText, subtitleText, cancelButton, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
