/*
 * Binds a FrameLayout screen with a banner image, a Lottie animation view, a RecyclerView and a
 * ViewStub. inflate loads the layout and passes the root to bind. bind resolves the four children
 * in order and throws a NullPointerException naming the first one not found.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class ActivityBananaPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageBanner;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Refers to the stub itself, not to the layout it inflates later; after ViewStub.inflate
   * replaces it, this field still points at the removed stub.
   */
  @NonNull
  public final ViewStub stubView;

  private ActivityBananaPageBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageBanner,
      @NonNull LottieAnimationView animationView, @NonNull RecyclerView recyclerView,
      @NonNull ViewStub stubView) {
    this.rootView = rootView;
    this.imageBanner = imageBanner;
    this.animationView = animationView;
    this.recyclerView = recyclerView;
    this.stubView = stubView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBananaPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBananaPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps bind's lookups ahead of any addView, so a failed bind
    // never leaves a half-bound view inside the parent.
    View root = inflater.inflate(2131558436, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBananaPageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = 2131362869;
      ImageView imageBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageBanner == null) {
        break missingId;
      }

      id = 2131363402;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = 2131363820;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131364781;
      // The stub must still be in the hierarchy when bind runs; if it was already inflated, this
      // lookup fails and bind throws.
      ViewStub stubView = ViewBindings.findChildViewById(rootView, id);
      if (stubView == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; the four children go into the constructor in its
      // declared order.
      return new ActivityBananaPageBinding((FrameLayout) rootView, imageBanner, animationView,
          recyclerView, stubView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
