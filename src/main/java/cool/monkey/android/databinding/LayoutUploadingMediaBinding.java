package cool.monkey.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout whose root view is a CardView.
 */
public final class LayoutUploadingMediaBinding implements ViewBinding {
  @NonNull
  private CardView rootView;

  private LayoutUploadingMediaBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUploadingMediaBinding bind(@NonNull View rootView) {
    return new LayoutUploadingMediaBinding((CardView) rootView);
  }
}
