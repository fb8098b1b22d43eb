/*
 * Binds a profile card gallery made of a page indicator, two images, an overlay view and a
 * StaticViewPager. inflate inflates the layout straight into the given parent and then binds that
 * parent. The children therefore sit directly under it, and the binding's root is the parent
 * itself. bind can also take a view that already contains them.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.mvp.widget.StaticViewPager;
import cool.monkey.android.mvp.widget.profile.ProfileCardPageIndicator;

public final class ViewProfileCardGalleryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProfileCardPageIndicator pageIndicator;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final View overlayView;

  @NonNull
  public final StaticViewPager viewPager;

  private ViewProfileCardGalleryBinding(@NonNull View rootView,
      @NonNull ProfileCardPageIndicator pageIndicator, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull View overlayView, @NonNull StaticViewPager viewPager) {
    this.rootView = rootView;
    this.pageIndicator = pageIndicator;
    this.image1 = image1;
    this.image2 = image2;
    this.overlayView = overlayView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileCardGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, which is why bind is given
    // parent rather than the returned view.
    inflater.inflate(2131559107, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewProfileCardGalleryBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = 2131362583;
      ProfileCardPageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = 2131363476;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = 2131363575;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      // overlayView is typed as a plain View, so any view class at this id passes the lookup.
      id = 2131364088;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = 2131364686;
      StaticViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any View may serve as root here.
      return new ViewProfileCardGalleryBinding(rootView, pageIndicator, image1, image2, overlayView,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
