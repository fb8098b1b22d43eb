/*
 * Binds the edit-media layout, including a nested binding for an included uploading section, and
 * refuses to build when any required view is absent. inflate inflates the layout without
 * attaching, attaches it by hand if asked, and passes the root to bind. bind looks up each view in
 * a fixed order inside a labelled block; the first lookup that comes back null breaks out, and the
 * resource name of the id it was seeking goes into a NullPointerException. Only when all five
 * lookups succeed does the private constructor run, so a built binding holds every view.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

public final class ActivityEditmediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding for the included view found under uploading_media, built by
   * LayoutUploadingMediaBinding.bind rather than held as a plain view.
   */
  @NonNull
  public final LayoutUploadingMediaBinding uploadingMedia;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout mediaContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout toolbar;

  private ActivityEditmediaBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutUploadingMediaBinding uploadingMedia, @NonNull ImageView imageView,
      @NonNull LinearLayout mediaContainer, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.uploadingMedia = uploadingMedia;
    this.imageView = imageView;
    this.mediaContainer = mediaContainer;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditmediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditmediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_editmedia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditmediaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      View uploadingMedia;
      id = R.id.uploading_media;
      uploadingMedia = ViewBindings.findChildViewById(rootView, id);
      if (uploadingMedia == null) {
        break missingId;
      }
      // Runs right after the included view is found and before the remaining lookups, so the
      // nested binding is built even if a later view turns out to be missing.
      LayoutUploadingMediaBinding binding_uploadingMedia = LayoutUploadingMediaBinding.bind(uploadingMedia);

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.media_container;
      LinearLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      // The recyclerView field is looked up by the id media_recycler_view.
      id = R.id.media_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityEditmediaBinding((LinearLayout) rootView, binding_uploadingMedia, imageView,
          mediaContainer, recyclerView, toolbar);
    }
    // id still holds the last id tried, which is the one found missing; getResourceName turns it
    // into the full name in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
