/*
 * Binds a ConstraintLayout match-game image item to typed references for two ShapeableImageViews
 * and three TextViews. inflate builds the item from a fixed layout without attaching it, adds it
 * to parent on request, and passes it to bind. bind resolves each child in order and throws,
 * naming the first one absent, or else hands everything to the private constructor.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import cool.monkey.android.R;

public final class ItemMatchGameImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView iv;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvPoint2;

  @NonNull
  public final TextView matchGameImgName;

  @NonNull
  public final ShapeableImageView image;

  /**
   * Stores what bind resolved; the constructor checks nothing itself.
   */
  private ItemMatchGameImgBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView iv,
      @NonNull TextView tvPoint, @NonNull TextView tvPoint2,
      @NonNull TextView matchGameImgName,
      @NonNull ShapeableImageView image) {
    this.rootView = rootView;
    this.iv = iv;
    this.tvPoint = tvPoint;
    this.tvPoint2 = tvPoint2;
    this.matchGameImgName = matchGameImgName;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchGameImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false makes inflate return the item itself, which is the root that bind
    // expects.
    View root = inflater.inflate(2131558845, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchGameImgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break exits with id holding the failing lookup, so the error path can name it.
    missingId: {
      id = 2131362936;
      ShapeableImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = 2131364258;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = 2131364374;
      TextView tvPoint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint2 == null) {
        break missingId;
      }

      id = R.id.match_game_img_name;
      TextView matchGameImgName = ViewBindings.findChildViewById(rootView, id);
      if (matchGameImgName == null) {
        break missingId;
      }

      id = 2131362936;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ItemMatchGameImgBinding((ConstraintLayout) rootView, iv, tvPoint, tvPoint2,
          matchGameImgName,
          image);
    }
    // getResourceName gives the package:id/entry form of the failing id and throws
    // Resources.NotFoundException if the resources do not know it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
