/*
 * Gives typed access to the six children of view_bottom_widget under its LinearLayout root: four
 * TextViews and two ImageViews. inflate builds the layout and hands it to bind. bind looks up each
 * child by ID and throws on the first one that is missing. An instance only stores what bind
 * found, in final fields.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

/**
 * Views of the view_bottom_widget layout.
 */
public final class ViewBottomWidgetBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast to LinearLayout, and it is what getRoot returns.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tipText;

  @NonNull
  public final android.widget.TextView messageText;

  @NonNull
  public final android.widget.TextView stickerText;

  @NonNull
  public final android.widget.TextView countryText;

  @NonNull
  public final android.widget.ImageView skipButton;

  @NonNull
  public final android.widget.ImageView reportButton;

  private ViewBottomWidgetBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView tipText, @NonNull android.widget.TextView messageText, @NonNull android.widget.TextView stickerText, @NonNull android.widget.TextView countryText, @NonNull android.widget.ImageView skipButton, @NonNull android.widget.ImageView reportButton) {
    this.rootView = rootView;
    this.tipText = tipText;
    this.messageText = messageText;
    this.stickerText = stickerText;
    this.countryText = countryText;
    this.skipButton = skipButton;
    this.reportButton = reportButton;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it still supplies the root's LayoutParams,
    // while attaching is left to the line below and bind gets the widget root.
    View root = inflater.inflate(R.layout.view_bottom_widget, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order and break at the first null, leaving id on that view. If
    // skipButton is missing, for example, the four TextViews are found and the message names
    // skipButton.
    missingId: {
      id = R.id.tipText;
      android.widget.TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.messageText;
      android.widget.TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.stickerText;
      android.widget.TextView stickerText = ViewBindings.findChildViewById(rootView, id);
      if (stickerText == null) {
        break missingId;
      }

      id = R.id.countryText;
      android.widget.TextView countryText = ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      id = R.id.skipButton;
      android.widget.ImageView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.reportButton;
      android.widget.ImageView reportButton = ViewBindings.findChildViewById(rootView, id);
      if (reportButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
      return new ViewBottomWidgetBinding((android.widget.LinearLayout) rootView, tipText, messageText, stickerText, countryText, skipButton, reportButton);
    }
    // The int ID is turned into its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
