/*
 * Binds a gallery layout with four required child views: a ClipProgressView, left and right images
 * and a StaticViewPager. inflate adds the layout's views into a given parent and passes that
 * parent to bind, so both paths end in bind. bind looks up each child under a root and wraps them,
 * or throws a NullPointerException naming the missing resource, so a binding exists only when
 * every view was found.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.mvp.widget.ClipProgressView;
import cool.monkey.android.mvp.widget.StaticViewPager;

public final class LtProfileGalleryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ClipProgressView clipProgressView;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final StaticViewPager viewPager;

  /**
   * Private so instances come only from bind, after each view has been checked as non-null.
   */
  private LtProfileGalleryBinding(@NonNull View rootView,
      @NonNull ClipProgressView clipProgressView, @NonNull ImageView leftImage,
      @NonNull ImageView rightImage, @NonNull StaticViewPager viewPager) {
    this.rootView = rootView;
    this.clipProgressView = clipProgressView;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  // The layout is inflated straight into the parent, which then serves as the root.
  @NonNull
  public static LtProfileGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast on a null parent, since the inflated views are reachable only through it and bind
    // is handed parent rather than the inflated view.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(2131558941, parent);
    return bind(parent);
  }

  @NonNull
  public static LtProfileGalleryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before testing, and the first null breaks out, so id names exactly
    // that view; a missing left image, for example, stops at its id and skips the last two
    // lookups.
    missingId: {
      id = 2131362806;
      ClipProgressView clipProgressView = ViewBindings.findChildViewById(rootView, id);
      if (clipProgressView == null) {
        break missingId;
      }

      id = 2131363680;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = 2131363779;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = 2131364774;
      StaticViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new LtProfileGalleryBinding(rootView, clipProgressView, leftImage, rightImage,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
