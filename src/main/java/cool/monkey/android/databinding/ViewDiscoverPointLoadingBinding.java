/*
 * Binds a LinearLayout-rooted loading layout with three point TextViews and three more text views
 * into typed fields. bind finds the six children in order, three by literal id and three by R.id
 * constants. It throws with the resource name of the first one it cannot find. Otherwise the
 * binding exposes the six views and the root unchanged.
 */
package cool.monkey.android.databinding;

import cool.monkey.android.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewDiscoverPointLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView point;

  @NonNull
  public final TextView point1;

  @NonNull
  public final TextView point2;


  @NonNull
  public final android.widget.TextView firstText;

  @NonNull
  public final android.widget.TextView secondText;

  @NonNull
  public final android.widget.TextView thirdText;
  /**
   * Only bind constructs this, once all six lookups have returned views.
   */
  private ViewDiscoverPointLoadingBinding(@NonNull LinearLayout rootView, @NonNull TextView point,
      @NonNull TextView point1, @NonNull TextView point2, @NonNull android.widget.TextView firstText, @NonNull android.widget.TextView secondText, @NonNull android.widget.TextView thirdText) {
    this.rootView = rootView;
    this.point = point;
    this.point1 = point1;
    this.point2 = point2;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDiscoverPointLoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // The three point lookups use consecutive literal ids and come first, so a missing point
      // view is reported before any of the text views.
      id = 2131364340;
      TextView point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = 2131364341;
      TextView point1 = ViewBindings.findChildViewById(rootView, id);
      if (point1 == null) {
        break missingId;
      }

      id = 2131364342;
      TextView point2 = ViewBindings.findChildViewById(rootView, id);
      if (point2 == null) {
        break missingId;
      }

      // These ids come from R.id; if one is absent after the point views were found, its name is
      // what the exception reports.
      id = R.id.firstText;
      android.widget.TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.secondText;
      android.widget.TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.thirdText;
      android.widget.TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ViewDiscoverPointLoadingBinding((LinearLayout) rootView, point, point1, point2, firstText, secondText, thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
