/*
 * Binds a LinearLayout-rooted status layout into typed fields: three icons, a nested status
 * LinearLayout, a status TextView and three dot ImageViews. inflate inflates a numeric layout id
 * and hands the root to bind. bind resolves the eight children in order and builds the binding
 * only when all are present. The first missing child stops the lookup, and its id is turned into a
 * resource name for the thrown NullPointerException.
 */
package cool.monkey.android.databinding;

import cool.monkey.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoMachineStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView statusText;


  @NonNull
  public final android.widget.ImageView dotOne;

  @NonNull
  public final android.widget.ImageView dotTwo;

  @NonNull
  public final android.widget.ImageView dotThree;
  /**
   * Called only from bind, once all eight lookups have returned non-null views.
   */
  private VideoMachineStatusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView firstIcon, @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon,
      @NonNull LinearLayout statusLayout, @NonNull TextView statusText, @NonNull android.widget.ImageView dotOne, @NonNull android.widget.ImageView dotTwo, @NonNull android.widget.ImageView dotThree) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.statusLayout = statusLayout;
    this.statusText = statusText;
    this.dotOne = dotOne;
    this.dotTwo = dotTwo;
    this.dotThree = dotThree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoMachineStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the explicit addView below attaches the root only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(2131559112, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoMachineStatusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below while id
    // still holds the failing id.
    missingId: {
      id = 2131362589;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = 2131362590;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = 2131362591;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = 2131362592;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = 2131364628;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The dot lookups take ids from the R class instead of literals, but they still go through
      // id, so a missing dot is reported like any other child.
      id = R.id.dotOne;
      android.widget.ImageView dotOne = ViewBindings.findChildViewById(rootView, id);
      if (dotOne == null) {
        break missingId;
      }

      id = R.id.dotTwo;
      android.widget.ImageView dotTwo = ViewBindings.findChildViewById(rootView, id);
      if (dotTwo == null) {
        break missingId;
      }

      id = R.id.dotThree;
      android.widget.ImageView dotThree = ViewBindings.findChildViewById(rootView, id);
      if (dotThree == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout; the dot views are
      // passed last, matching the constructor order.
      return new VideoMachineStatusBinding((LinearLayout) rootView, firstIcon, secondIcon,
          thirdIcon, statusLayout, statusText, dotOne, dotTwo, dotThree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
