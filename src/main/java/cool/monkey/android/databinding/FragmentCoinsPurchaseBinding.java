/*
 * Binds a FrameLayout-rooted purchase screen: a Lottie animation, a RecyclerView, four
 * LinearLayout sections and four TextViews. bind searches for each required child by ID in a set
 * order that differs from the field order, and throws on the first one that is absent. The root is
 * cast to FrameLayout only when the binding is built, after every lookup has passed.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

import com.airbnb.lottie.LottieAnimationView;

public final class FragmentCoinsPurchaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextView secondPayTv;

  @NonNull
  public final TextView thirdPayTv;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView thirdText;

  private FragmentCoinsPurchaseBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull LinearLayout firstLayout,
      @NonNull TextView firstText,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout secondLayout,
      @NonNull TextView secondPayTv, @NonNull TextView thirdPayTv,
      @NonNull LinearLayout thirdLayout,
      @NonNull LinearLayout llContent,
      @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.firstLayout = firstLayout;
    this.firstText = firstText;
    this.recyclerView = recyclerView;
    this.secondLayout = secondLayout;
    this.secondPayTv = secondPayTv;
    this.thirdPayTv = thirdPayTv;
    this.thirdLayout = thirdLayout;
    this.llContent = llContent;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups go firstLayout, secondLayout, thirdLayout, animation, list, then the text views; when
   * several views are missing, this order decides which ID the exception names. A root that is not
   * a FrameLayout passes every lookup and then fails the cast with ClassCastException.
   */
  @NonNull
  public static FragmentCoinsPurchaseBinding bind(@NonNull View view) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = 2131362182;
      LinearLayout firstLayout = ViewBindings.findChildViewById(view, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131362968;
      LinearLayout secondLayout = ViewBindings.findChildViewById(view, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131362988;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(view, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = 2131363196;
      LottieAnimationView animationView = ViewBindings.findChildViewById(view, id);
      if (animationView == null) {
        break missingId;
      }

      id = 2131363617;
      RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131364135;
      TextView firstText = ViewBindings.findChildViewById(view, id);
      if (firstText == null) {
        break missingId;
      }

      // The same numeric ID is used for different TextViews in other bindings here. Each lookup
      // searches only this tree and takes the first match, so the ID needs to be unique only
      // within this layout.
      id = 2131364543;
      TextView secondPayTv = ViewBindings.findChildViewById(view, id);
      if (secondPayTv == null) {
        break missingId;
      }

      id = 2131364559;
      TextView thirdPayTv = ViewBindings.findChildViewById(view, id);
      if (thirdPayTv == null) {
        break missingId;
      }

      // The last two lookups use named R constants, and a failure on either is reported under that
      // constant's resource name.
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(view, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.coins_purchase_third_text;
      TextView thirdText = ViewBindings.findChildViewById(view, id);
      if (thirdText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order. The root comes
      // first, cast to FrameLayout.
      return new FragmentCoinsPurchaseBinding((FrameLayout) view, animationView, firstLayout,
          firstText, recyclerView, secondLayout, secondPayTv, thirdPayTv,
          thirdLayout,
          llContent, thirdText);
    }
    // Runs only after a break, with id left at the lookup that returned null.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
