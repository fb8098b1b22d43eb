/*
 * Binds a LinearLayout-rooted waiting dialog in which the root also serves as the container. bind
 * finds a rounded avatar image and title and subtitle TextViews by ID. A missing child stops
 * binding with a NullPointerException that names its resource.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogSquadCodeWaitingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; both are set from the one view given to bind.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private DialogSquadCodeWaitingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull RoundedImageView avatar,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.container = container;
    this.avatar = avatar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSquadCodeWaitingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Cast first, so a root of another class fails here with ClassCastException before any child
      // is searched.
      LinearLayout container = (LinearLayout) rootView;

      id = 2131362637;
      // The lookup is typed by assignment, so a view under this ID that is not a RoundedImageView
      // throws ClassCastException rather than returning null.
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131364349;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364601;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new DialogSquadCodeWaitingBinding((LinearLayout) rootView, container, avatar,
          titleText, subtitleText);
    }
    // Builds the message from the resource name of the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
