/*
 * Binds a CardView root holding a cover ImageView and a progress group made of a LinearLayout, a
 * ProgressBar and a TextView. bind resolves the four children by R.id constants in order and
 * throws a NullPointerException with the resource name of the first one missing. Otherwise it
 * casts the root and hands every view to the private constructor.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

public final class LayoutUploadingMediaBinding implements ViewBinding {
  @NonNull
  private CardView rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  /**
   * Only bind calls this, after every child has passed its null check.
   */
  private LayoutUploadingMediaBinding(@NonNull CardView rootView, @NonNull ImageView coverImage,
      @NonNull LinearLayout progressLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView progressText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.progressLayout = progressLayout;
    this.progressBar = progressBar;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUploadingMediaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step writes id before searching, so a break leaves id on the exact view that was not
    // found; for example, a missing progress bar yields a message naming the progress_bar id.
    missingId: {
      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }
      id = R.id.progress_layout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }
      // The CardView cast throws ClassCastException if the root passed in is some other view type.
      return new LayoutUploadingMediaBinding((CardView) rootView, coverImage, progressLayout,
          progressBar, progressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
