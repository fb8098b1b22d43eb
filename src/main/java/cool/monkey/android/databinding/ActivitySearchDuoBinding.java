/*
 * Wraps a layout whose LinearLayout root holds a circular avatar image, a text input, a frame
 * container, several images, rows and labels, and exposes each as a typed final field. Callers
 * either inflate the fixed layout resource through the inflate overloads or pass an existing root
 * to bind. bind looks up every required child by view ID in a set order, and only when all 19 are
 * found does it call the private constructor. A missing view ends the lookups at once and raises a
 * NullPointerException carrying the resource name of that ID. Unlike the other bindings with a
 * LinearLayout root, the root is not stored in a public field; it is reachable only through
 * getRoot.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivitySearchDuoBinding implements ViewBinding {
  /**
   * Root view passed to bind, cast to LinearLayout when the binding is built.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CircleImageView, so the view under this ID must be that class, or the assignment in
   * bind fails.
   */
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final EditText searchInput;

  /**
   * Typed only as FrameLayout; bind does not check what this container holds.
   */
  @NonNull
  public final FrameLayout resultContainer;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final ImageView fifthImage;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final TextView fifthLabel;

  @NonNull
  public final TextView sixthLabel;

  @NonNull
  public final TextView seventhLabel;

  /**
   * Receives views that bind has already checked for null, in the same order the fields are
   * declared.
   */
  private ActivitySearchDuoBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarImage, @NonNull EditText searchInput,
      @NonNull FrameLayout resultContainer, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull ImageView fourthImage, @NonNull LinearLayout firstRow,
      @NonNull LinearLayout secondRow, @NonNull LinearLayout thirdRow,
      @NonNull ImageView fifthImage, @NonNull RelativeLayout contentLayout,
      @NonNull TextView firstLabel, @NonNull TextView secondLabel, @NonNull TextView thirdLabel,
      @NonNull TextView fourthLabel, @NonNull TextView fifthLabel, @NonNull TextView sixthLabel,
      @NonNull TextView seventhLabel) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.searchInput = searchInput;
    this.resultContainer = resultContainer;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fifthImage = fifthImage;
    this.contentLayout = contentLayout;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.sixthLabel = sixthLabel;
    this.seventhLabel = seventhLabel;
  }

  /**
   * Returns the exact object given to bind, so it is the same view the inflate overloads created.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the result is a detached view tree.
   */
  @NonNull
  public static ActivitySearchDuoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise parent.addView is called on
   * it.
   */
  @NonNull
  public static ActivitySearchDuoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is the layout's own root, which bind then
    // casts; the parent is still passed so the inflater can use it for layout parameters.
    View root = inflater.inflate(2131558473, parent, false);
    // Attaches after inflation and before binding, so a missing-view exception from bind leaves
    // the view already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout whose subtree contains each required ID; anything less
   * ends in an exception.
   */
  @NonNull
  public static ActivitySearchDuoBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup first stores its ID in id, so whichever lookup fails leaves id set to the ID
      // of the view that was not found.
      id = 2131362546;
      // The found view is cast to the declared type on assignment, so a view of the wrong class
      // under this ID throws ClassCastException instead of reaching the null check.
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131362645;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = 2131362679;
      FrameLayout resultContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultContainer == null) {
        break missingId;
      }

      id = 2131362773;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131362847;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131362898;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = 2131362901;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = 2131363159;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = 2131363325;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = 2131363328;
      LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      // Lookups are not grouped by view type; fifthImage comes after the rows, and the first
      // absent view in this sequence is the one reported.
      id = 2131363725;
      ImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
      if (fifthImage == null) {
        break missingId;
      }

      id = 2131363960;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131364372;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = 2131364456;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = 2131364475;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = 2131364570;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = 2131364573;
      TextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      id = 2131364574;
      TextView sixthLabel = ViewBindings.findChildViewById(rootView, id);
      if (sixthLabel == null) {
        break missingId;
      }

      id = 2131364602;
      TextView seventhLabel = ViewBindings.findChildViewById(rootView, id);
      if (seventhLabel == null) {
        break missingId;
      }

      // The root cast happens only here, after every lookup has passed, so a non-LinearLayout root
      // with all children present fails here with ClassCastException.
      return new ActivitySearchDuoBinding((LinearLayout) rootView, avatarImage, searchInput,
          resultContainer, firstImage, secondImage, thirdImage, fourthImage, firstRow, secondRow,
          thirdRow, fifthImage, contentLayout, firstLabel, secondLabel, thirdLabel, fourthLabel,
          fifthLabel, sixthLabel, seventhLabel);
    }
    // Reached only through a break, with id still holding the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
