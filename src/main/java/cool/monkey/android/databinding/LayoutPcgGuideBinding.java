/*
 * Holds typed references to the views of a layout with a RelativeLayout root: a LinearLayout, a
 * ProfileGalleryView and three TextViews. The static bind method looks up each child by id in a
 * fixed order. It stops at the first child it cannot find and throws, naming that id's resource.
 * Only when all five children are found does it cast the root and call the private constructor.
 * Callers then read the public final fields and getRoot instead of calling findViewById
 * themselves.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.mvp.widget.profile.ProfileGalleryView;

public final class LayoutPcgGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ProfileGalleryView galleryView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * Private, so bind is the only way to get an instance, and every field is set once from views
   * that bind has already checked for null.
   */
  private LayoutPcgGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull ProfileGalleryView galleryView,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.galleryView = galleryView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPcgGuideBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id that
    // failed, which the code after the block turns into a resource name.
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = 2131363293;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131363776;
      ProfileGalleryView galleryView = ViewBindings.findChildViewById(rootView, id);
      if (galleryView == null) {
        break missingId;
      }

      id = 2131364495;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131364591;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131364598;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a RelativeLayout, even
      // when every child was found.
      return new LayoutPcgGuideBinding((RelativeLayout) rootView, linearLayout, galleryView,
          firstText, secondText, thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
