/*
 * Binds the media preview dialog's views under a FrameLayout root: close and cover images, top and
 * bottom bars, a RecyclerView, a ProfileVideoView and a mute layout. inflate creates the layout
 * and passes its root to bind. bind resolves seven children in a fixed order and throws on the
 * first missing one. No child aliases the root, so every field comes from a lookup.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.mvp.profile.paidcontent.ProfileVideoView;
import cool.monkey.android.R;

public final class DialogPreviewMediaLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * The field has the type ProfileVideoView, so findChildViewById's generic result is cast to it.
   * A view of another type under that ID fails with ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  public final ProfileVideoView videoView;

  @NonNull
  public final RelativeLayout rlMute;

  /**
   * Takes topLayout before recyclerView, which differs from the field order; the body assigns each
   * by name, so only the call site has to match.
   */
  private DialogPreviewMediaLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeImage, @NonNull ImageView coverImage,
      @NonNull RelativeLayout bottomLayout, @NonNull RelativeLayout topLayout,
      @NonNull RecyclerView recyclerView, @NonNull ProfileVideoView videoView,
      @NonNull RelativeLayout rlMute) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.coverImage = coverImage;
    this.bottomLayout = bottomLayout;
    this.recyclerView = recyclerView;
    this.topLayout = topLayout;
    this.videoView = videoView;
    this.rlMute = rlMute;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPreviewMediaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, letting bind search
    // below it.
    View root = inflater.inflate(2131558736, parent, false);
    // parent is annotated @Nullable, yet addView is called on it here. Passing true therefore
    // requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPreviewMediaLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks to the error path, with id left at the ID just tried.
    missingId: {
      id = 2131362362;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = 2131363009;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = 2131363912;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131363921;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = 2131363992;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131364778;
      ProfileVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The mute layout uses an R.id constant, while the other six lookups use numeric literals;
      // both kinds resolve the same way.
      id = R.id.preview_media_mute_layout;
      RelativeLayout rlMute = ViewBindings.findChildViewById(rootView, id);
      if (rlMute == null) {
        break missingId;
      }

      // The FrameLayout cast comes only after all seven lookups succeed. A root of another type
      // fails here with ClassCastException, after every child has been found.
      return new DialogPreviewMediaLayoutBinding((FrameLayout) rootView, closeImage, coverImage,
          bottomLayout, topLayout, recyclerView, videoView,
          rlMute);
    }
    // The exception names the first missing child's resource, for example the mute layout's name
    // if only rlMute is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
