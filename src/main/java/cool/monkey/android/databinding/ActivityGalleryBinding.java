/*
 * Binds a layout with a LinearLayout root to typed references for a crop area (a FrameLayout, a
 * GestureCropImageView and an OverlayView), a RecyclerView, an empty-state LinearLayout, three
 * TextViews and a back image. Both inflate overloads end in bind, and so does direct binding of an
 * existing root. bind looks up each view by id in order and throws a NullPointerException naming
 * the first id it cannot find. All nine views are required, so even the empty-state container must
 * be present in the layout.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.mvp.widget.crop.GestureCropImageView;
import cool.monkey.android.mvp.widget.crop.OverlayView;

/**
 * Every field is final and non-null once built; the private constructor is reached only through
 * bind, after all lookups have succeeded.
 */
public final class ActivityGalleryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout cropLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final GestureCropImageView cropImageView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView selectTitle;

  @NonNull
  public final TextView useButton;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final OverlayView overlayView;

  /**
   * Stores the references as given; the non-null guarantee comes from bind, not from checks here.
   */
  private ActivityGalleryBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout cropLayout,
      @NonNull ImageView backButton, @NonNull GestureCropImageView cropImageView,
      @NonNull LinearLayout emptyView, @NonNull RecyclerView recyclerView,
      @NonNull TextView selectTitle, @NonNull TextView useButton, @NonNull TextView thirdText,
      @NonNull OverlayView overlayView) {
    this.rootView = rootView;
    this.cropLayout = cropLayout;
    this.backButton = backButton;
    this.cropImageView = cropImageView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.selectTitle = selectTitle;
    this.useButton = useButton;
    this.thirdText = thirdText;
    this.overlayView = overlayView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent and false, the returned root has no parent LayoutParams and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false so that a non-null parent only supplies
    // LayoutParams; the manual addView below does the attaching and needs that parent to be
    // non-null.
    View root = inflater.inflate(2131558451, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id left at the missing value; only a complete set of views
    // reaches the return inside the block.
    missingId: {
      id = 2131362693;
      FrameLayout cropLayout = ViewBindings.findChildViewById(rootView, id);
      if (cropLayout == null) {
        break missingId;
      }

      id = 2131362861;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131363066;
      // findChildViewById is generic, so its result is assigned to the custom crop type without an
      // explicit cast; a view of another type under this id fails with ClassCastException at this
      // assignment rather than returning null.
      GestureCropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = 2131363208;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = 2131363883;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131364421;
      TextView selectTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectTitle == null) {
        break missingId;
      }

      id = 2131364635;
      TextView useButton = ViewBindings.findChildViewById(rootView, id);
      if (useButton == null) {
        break missingId;
      }

      id = 2131364677;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131364753;
      OverlayView overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      // The cast requires the passed root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityGalleryBinding((LinearLayout) rootView, cropLayout, backButton,
          cropImageView, emptyView, recyclerView, selectTitle, useButton, thirdText, overlayView);
    }
    // Reached only through a break; the numeric id is turned into its resource name so the
    // exception message points to the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
