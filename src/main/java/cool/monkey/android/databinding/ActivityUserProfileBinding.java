/*
 * Gives the user profile screen typed access to its cover and avatar images, gallery, profile
 * view, refresh container, scroll view and toolbar, all under a FrameLayout root. The inflate
 * methods build activity_user_profile and hand the root to bind, and bind can also wrap a tree
 * built elsewhere. bind checks the required views in a fixed order and throws on the first one
 * that is absent. If all are present, it passes them to the private constructor, which only stores
 * them.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import cool.monkey.android.R;
import cool.monkey.android.mvp.widget.profile.ProfileGalleryView;
import cool.monkey.android.mvp.widget.profile.ProfileView;

public final class ActivityUserProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ProfileGalleryView galleryView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ProfileView profileView;

  @NonNull
  public final TwinklingRefreshLayout refreshLayout;

  /**
   * Refers to the same FrameLayout as rootView; bind takes it by casting the root instead of
   * looking it up.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RelativeLayout toolbarLayout;

  /**
   * Called only from bind, with every looked-up argument already checked for null.
   */
  private ActivityUserProfileBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView coverImage, @NonNull ProfileGalleryView galleryView,
      @NonNull ImageView avatarImage, @NonNull ProfileView profileView,
      @NonNull TwinklingRefreshLayout refreshLayout, @NonNull FrameLayout contentFrame,
      @NonNull NestedScrollView scrollView, @NonNull RelativeLayout toolbarLayout) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.galleryView = galleryView;
    this.avatarImage = avatarImage;
    this.profileView = profileView;
    this.refreshLayout = refreshLayout;
    this.contentFrame = contentFrame;
    this.scrollView = scrollView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build LayoutParams; attaching happens through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserProfileBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // Any break lands at the throw after this block, with id set to the view that was not found;
    // the return inside the block is the only way to exit successfully.
    missingId: {
      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.gallery_view;
      ProfileGalleryView galleryView = ViewBindings.findChildViewById(rootView, id);
      if (galleryView == null) {
        break missingId;
      }

      // Three lookups in this method use numeric literals in place of R.id names; they fail and
      // report in the same way as the named ones.
      id = 2131363648;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.profile_view;
      ProfileView profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      // The view under this id must be a TwinklingRefreshLayout, or the typed assignment throws
      // ClassCastException instead of the missing-view error.
      id = 2131363821;
      TwinklingRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // If the root is not a FrameLayout, this cast throws before scrollView and toolbarLayout are
      // checked, so the failure is a ClassCastException rather than the missing-view error.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131364189;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Passes the cast root twice, once as rootView and once as contentFrame.
      return new ActivityUserProfileBinding((FrameLayout) rootView, coverImage, galleryView,
          avatarImage, profileView, refreshLayout, contentFrame, scrollView, toolbarLayout);
    }
    // getResourceName gives the package:type/entry form of id, so the message names the id
    // resource of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
