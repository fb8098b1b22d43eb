/*
 * Binds the activity_preview layout, whose RelativeLayout root holds two preview images and a
 * profile view, to typed final fields. The inflate overloads build the tree and defer to bind,
 * which looks up the three children in order. bind throws a NullPointerException naming the first
 * id it cannot find.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;
import cool.monkey.android.mvp.widget.profile.ProfileView;

public final class ActivityPreviewBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ProfileView profileView;

  private ActivityPreviewBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ProfileView profileView) {
    this.rootLayout = rootLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.profileView = profileView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by hand, and it needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The field names drop the word "preview": firstImage is filled from first_preview_image and
      // secondImage from second_preview_image.
      id = R.id.first_preview_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_preview_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.profile_view;
      ProfileView profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      // The cast happens only after all three lookups pass, so a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new ActivityPreviewBinding((RelativeLayout) rootView, firstImage, secondImage,
          profileView);
    }
    // id holds the failed lookup; for example, a missing profile_view yields its
    // package:type/entry name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
